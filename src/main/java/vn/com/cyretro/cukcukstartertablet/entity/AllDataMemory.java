/*
 * Holds ten lists of base entity records in one object, one list per kind: items, sizes, size
 * maps, additions, category additions, categories, addition maps, units, areas and map objects.
 * There is no constructor, so every list is null until its setter runs, and callers must check for
 * null. Each getter hands back the stored list itself, so adding to that list changes this
 * object's data.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AreaBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemAdditionBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemAdditionMapBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeMapBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.MapObjectBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.UnitBase;

public class AllDataMemory {
    /**
     * Field names start with a capital letter and are package-private, so classes in the entity
     * package can read or assign them directly without the setters.
     */
    List<InventoryItemBase> InventoryItemList;
    List<ItemSizeBase> ItemSizeList;
    List<ItemSizeMapBase> ItemSizeMapList;
    List<InventoryItemAdditionBase> InventoryItemAdditionList;
    List<InventoryItemCategoryAdditionBase> InventoryItemCategoryAdditionList;
    List<InventoryItemCategoryBase> InventoryItemCategoryList;
    List<ItemAdditionMapBase> ItemAdditionMapList;
    List<UnitBase> UnitList;
    /**
     * Nothing here links records across lists, so any matching by ID is left to callers.
     */
    List<AreaBase> AreaList;
    List<MapObjectBase> MapObjectList;

    /**
     * Returns the stored list, or null if setInventoryItemList was never called.
     */
    public List<InventoryItemBase> getInventoryItemList() {
        return InventoryItemList;
    }

    /**
     * Replaces the reference only; the previous list is not merged with the new one.
     */
    public void setInventoryItemList(List<InventoryItemBase> inventoryItemList) {
        InventoryItemList = inventoryItemList;
    }

    public List<ItemSizeBase> getItemSizeList() {
        return ItemSizeList;
    }

    public void setItemSizeList(List<ItemSizeBase> itemSizeList) {
        ItemSizeList = itemSizeList;
    }

    public List<ItemSizeMapBase> getItemSizeMapList() {
        return ItemSizeMapList;
    }

    public void setItemSizeMapList(List<ItemSizeMapBase> itemSizeMapList) {
        ItemSizeMapList = itemSizeMapList;
    }

    public List<InventoryItemAdditionBase> getInventoryItemAdditionList() {
        return InventoryItemAdditionList;
    }

    public void setInventoryItemAdditionList(List<InventoryItemAdditionBase> inventoryItemAdditionList) {
        InventoryItemAdditionList = inventoryItemAdditionList;
    }

    public List<InventoryItemCategoryAdditionBase> getInventoryItemCategoryAdditionList() {
        return InventoryItemCategoryAdditionList;
    }

    public void setInventoryItemCategoryAdditionList(List<InventoryItemCategoryAdditionBase> inventoryItemCategoryAdditionList) {
        InventoryItemCategoryAdditionList = inventoryItemCategoryAdditionList;
    }

    public List<InventoryItemCategoryBase> getInventoryItemCategoryList() {
        return InventoryItemCategoryList;
    }

    public void setInventoryItemCategoryList(List<InventoryItemCategoryBase> inventoryItemCategoryList) {
        InventoryItemCategoryList = inventoryItemCategoryList;
    }

    public List<ItemAdditionMapBase> getItemAdditionMapList() {
        return ItemAdditionMapList;
    }

    public void setItemAdditionMapList(List<ItemAdditionMapBase> itemAdditionMapList) {
        ItemAdditionMapList = itemAdditionMapList;
    }

    public List<UnitBase> getUnitList() {
        return UnitList;
    }

    public void setUnitList(List<UnitBase> unitList) {
        UnitList = unitList;
    }

    public List<AreaBase> getAreaList() {
        return AreaList;
    }

    public void setAreaList(List<AreaBase> areaList) {
        AreaList = areaList;
    }

    public List<MapObjectBase> getMapObjectList() {
        return MapObjectList;
    }

    /**
     * Like every setter here, it accepts null and stores it as is.
     */
    public void setMapObjectList(List<MapObjectBase> mapObjectList) {
        MapObjectList = mapObjectList;
    }
}
