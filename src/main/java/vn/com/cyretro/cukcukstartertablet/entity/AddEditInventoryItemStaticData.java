/*
 * Groups four lists into one object so they can be passed together: units, inventory item
 * categories, item sizes and item size maps. Getters return the stored lists themselves, so a
 * change made by one holder is seen by every other.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class AddEditInventoryItemStaticData {
    /**
     * Package-private, so classes in the entity package can read or replace these lists without
     * the setters.
     */
    List<Unit> unitList;
    List<InventoryItemCategory> inventoryItemCategoryList;
    List<ItemSizeMap> saleBySizeList;
    List<ItemSize> sizeList;

    /**
     * The size list is the third argument and the size-map list the fourth, which is not the field
     * order.
     */
    public AddEditInventoryItemStaticData(List<Unit> unitList, List<InventoryItemCategory> inventoryItemCategoryList, List<ItemSize> sizeList, List<ItemSizeMap> saleBySizeList) {
        this.unitList = unitList;
        this.inventoryItemCategoryList = inventoryItemCategoryList;
        this.sizeList = sizeList;
        this.saleBySizeList = saleBySizeList;
    }

    public List<ItemSize> getSizeList() {
        return sizeList;
    }

    public void setSizeList(List<ItemSize> sizeList) {
        this.sizeList = sizeList;
    }

    public List<Unit> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<Unit> unitList) {
        this.unitList = unitList;
    }

    public List<InventoryItemCategory> getInventoryItemCategoryList() {
        return inventoryItemCategoryList;
    }

    public void setInventoryItemCategoryList(List<InventoryItemCategory> inventoryItemCategoryList) {
        this.inventoryItemCategoryList = inventoryItemCategoryList;
    }

    public List<ItemSizeMap> getSaleBySizeList() {
        return saleBySizeList;
    }

    public void setSaleBySizeList(List<ItemSizeMap> saleBySizeList) {
        this.saleBySizeList = saleBySizeList;
    }
}
