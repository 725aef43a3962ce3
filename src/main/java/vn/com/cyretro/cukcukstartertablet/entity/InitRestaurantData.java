/*
 * Bundles a restaurant type and service type with the lists of items, sizes, additions,
 * categories, units and their maps as one block of starting data. Each field has one getter and
 * one setter that hand over the same list object, so edits through a returned list change this
 * object too; every list is null until set.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class InitRestaurantData {
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    int RestaurantType;

    /**
     * RestaurantType and ServiceType are plain ints with no range check and default to 0.
     */
    int ServiceType;
    /**
     * No list is created here, so callers must check for null before looping over any getter's
     * result.
     */
    List<InventoryItem> InventoryItemList;
    List<ItemSize> ItemSizeList;
    List<ItemSizeMap> ItemSizeMapList;
    List<InventoryItemAddition> InventoryItemAdditionList;
    List<InventoryItemCategory> InventoryItemCategoryList;
    /**
     * Nothing here checks that entries in the two map lists or the category addition list match
     * entries in the other lists.
     */
    List<ItemAdditionMap> ItemAdditionMapList;
    List<Unit> UnitList;
    List<InventoryItemCategoryAddition> InventoryItemCategoryAdditionList;

    public int getRestaurantType() {
        return RestaurantType;
    }

    public void setRestaurantType(int restaurantType) {
        RestaurantType = restaurantType;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public void setServiceType(int serviceType) {
        ServiceType = serviceType;
    }

    public List<InventoryItem> getInventoryItemList() {
        return InventoryItemList;
    }

    public void setInventoryItemList(List<InventoryItem> inventoryItemList) {
        InventoryItemList = inventoryItemList;
    }

    public List<ItemSize> getItemSizeList() {
        return ItemSizeList;
    }

    public void setItemSizeList(List<ItemSize> itemSizeList) {
        ItemSizeList = itemSizeList;
    }

    public List<ItemSizeMap> getItemSizeMapList() {
        return ItemSizeMapList;
    }

    public void setItemSizeMapList(List<ItemSizeMap> itemSizeMapList) {
        ItemSizeMapList = itemSizeMapList;
    }

    public List<InventoryItemAddition> getInventoryItemAdditionList() {
        return InventoryItemAdditionList;
    }

    public void setInventoryItemAdditionList(List<InventoryItemAddition> inventoryItemAdditionList) {
        InventoryItemAdditionList = inventoryItemAdditionList;
    }

    public List<InventoryItemCategory> getInventoryItemCategoryList() {
        return InventoryItemCategoryList;
    }

    public void setInventoryItemCategoryList(List<InventoryItemCategory> inventoryItemCategoryList) {
        InventoryItemCategoryList = inventoryItemCategoryList;
    }

    public List<ItemAdditionMap> getItemAdditionMapList() {
        return ItemAdditionMapList;
    }

    public void setItemAdditionMapList(List<ItemAdditionMap> itemAdditionMapList) {
        ItemAdditionMapList = itemAdditionMapList;
    }

    public List<Unit> getUnitList() {
        return UnitList;
    }

    public void setUnitList(List<Unit> unitList) {
        UnitList = unitList;
    }

    public List<InventoryItemCategoryAddition> getInventoryItemCategoryAdditionList() {
        return InventoryItemCategoryAdditionList;
    }

    public void setInventoryItemCategoryAdditionList(List<InventoryItemCategoryAddition> inventoryItemCategoryAdditionList) {
        InventoryItemCategoryAdditionList = inventoryItemCategoryAdditionList;
    }
}
