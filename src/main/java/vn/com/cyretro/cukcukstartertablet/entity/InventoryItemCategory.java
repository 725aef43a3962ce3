/*
 * Holds one item category as a mutable bean with an identifier, a code, a name, icon data, a sort
 * order, state flags and audit fields. Unlike the other entities in this package, which keep dates
 * as strings, this class stores the created and modified times as Date objects. The two-argument
 * constructor fills only the identifier and the name, leaving every other field at its Java
 * default.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;

public class InventoryItemCategory {

    /**
     * Leaves every field at its Java default: null for references, 0 for ints and false for
     * booleans.
     */
    public InventoryItemCategory() {
    }

    public InventoryItemCategory(String inventoryItemCategoryID, String itemCategoryName) {
        InventoryItemCategoryID = inventoryItemCategoryID;
        ItemCategoryName = itemCategoryName;
    }

    // Mode
    @PrimaryKey
    private int EditMode;

    private String InventoryItemCategoryID;


    /**
     * This field is public as well as reachable through getIconType/setIconType, so it can change
     * without passing through the setter.
     */
    public int IconType;

    private String ItemCategoryCode;

    private String ItemCategoryName;

    private String IconPath;

    /**
     * An int that defaults to 0, so all categories with no sort order set share the same value.
     */
    private int SortOrder;

    /**
     * Has a reader, isServing, but no setter in this class, so it stays false unless the field is
     * written directly.
     */
    private boolean IsServing;

    private boolean Inactive;

    private String DeviceID;

    private String BranchID;

    /**
     * Date objects are mutable, and the getter and setter pass the same reference through.
     * Changing a returned Date therefore changes this category's stored value too.
     */
    private Date CreatedDate;

    private String CreatedBy;

    private Date ModifiedDate;

    private String ModifiedBy;

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        InventoryItemCategoryID = inventoryItemCategoryID;
    }

    public int getIconType() {
        return IconType;
    }

    public void setIconType(int iconType) {
        IconType = iconType;
    }

    public String getItemCategoryCode() {
        return ItemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        ItemCategoryCode = itemCategoryCode;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        ItemCategoryName = itemCategoryName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * Returns the flag that has no matching setter in this class.
     */
    public boolean isServing() {
        return IsServing;
    }
}
