/*
 * Bundles one category with its list of items and, separately, a list of additions, holding each
 * list by reference rather than copying it.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class MergeCategoryItem {
    InventoryItemCategory category;
    List<InventoryItem> inventoryItemList;

    List<InventoryItemAddition> inventoryItemAdditionList;

    /**
     * Leaves all three fields null.
     */
    public MergeCategoryItem() {
    }

    /**
     * Sets only the category and the item list. The addition list stays null until
     * setInventoryItemAdditionList is called, so readers must check it.
     */
    public MergeCategoryItem(InventoryItemCategory category, List<InventoryItem> inventoryItemList) {
        this.category = category;
        this.inventoryItemList = inventoryItemList;
    }

    public InventoryItemCategory getCategory() {
        return category;
    }

    public void setCategory(InventoryItemCategory category) {
        this.category = category;
    }

    public List<InventoryItem> getInventoryItemList() {
        return inventoryItemList;
    }

    public void setInventoryItemList(List<InventoryItem> inventoryItemList) {
        this.inventoryItemList = inventoryItemList;
    }

    public List<InventoryItemAddition> getInventoryItemAdditionList() {
        return inventoryItemAdditionList;
    }

    public void setInventoryItemAdditionList(List<InventoryItemAddition> inventoryItemAdditionList) {
        this.inventoryItemAdditionList = inventoryItemAdditionList;
    }
}
