/*
 * Groups a list of additions under one addition-category identifier and name, together with an int
 * position. The list is held by reference: the getter returns, and the setter stores, the caller's
 * own list. Adding to or removing from that list on either side therefore changes the group.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class ItemAdditionGroup {
    private String InventoryItemCategoryAdditionName;
    private String InventoryItemCategoryAdditionID;

    /**
     * Package-private and null until setInventoryItemAdditionList is called, so callers must check
     * it before iterating.
     */
    List<InventoryItemAddition> inventoryItemAdditionList;

    /**
     * Package-private and 0 until setPosition is called.
     */
    int position;

    public String getInventoryItemCategoryAdditionName() {
        return InventoryItemCategoryAdditionName;
    }

    public void setInventoryItemCategoryAdditionName(String inventoryItemCategoryAdditionName) {
        InventoryItemCategoryAdditionName = inventoryItemCategoryAdditionName;
    }

    public String getInventoryItemCategoryAdditionID() {
        return InventoryItemCategoryAdditionID;
    }

    public void setInventoryItemCategoryAdditionID(String inventoryItemCategoryAdditionID) {
        InventoryItemCategoryAdditionID = inventoryItemCategoryAdditionID;
    }

    public List<InventoryItemAddition> getInventoryItemAdditionList() {
        return inventoryItemAdditionList;
    }

    public void setInventoryItemAdditionList(List<InventoryItemAddition> inventoryItemAdditionList) {
        this.inventoryItemAdditionList = inventoryItemAdditionList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
