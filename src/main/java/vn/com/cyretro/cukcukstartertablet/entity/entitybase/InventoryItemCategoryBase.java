/*
 * Holds one inventory item category as a mutable bean: audit fields, ID, code, name, icon path and
 * type, sort order, a leaf flag, a category type, an inactive flag, and device and branch IDs.
 * Most accessors pass values straight through. The category type is the exception: the getter
 * returns the constant 2 and never reads the CategoryType field. IsLeaf, IconType and CategoryType
 * are public fields, so they can be written directly as well as through their setters. The
 * database annotations take effect only through code that reads them by reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class InventoryItemCategoryBase {

    /**
     * IconType is public and starts at 0; this getter and setter read and write it unchanged.
     */
    public int getIconType() {
        return IconType;
    }

    public void setIconType(int iconType) {
        IconType = iconType;
    }

    // The category type is always 2, whatever value is passed in.
    public void setCategoryType(int categoryType) {
        CategoryType = 2;
    }

    @PrimaryKey
    public boolean IsLeaf;
    public int IconType;
    /**
     * The field starts at 0 and is only changed by setCategoryType (to 2) or by a direct write.
     * getCategoryType ignores it, so the field and the getter can disagree: after a direct write
     * of 5, the field holds 5 while getCategoryType still returns 2.
     */
    @PrimaryKey
    public int CategoryType;

    public boolean isLeaf() {
        return IsLeaf;
    }

    public void setLeaf(boolean leaf) {
        IsLeaf = leaf;
    }

    protected Date CreatedDate;
    protected String CreatedBy;
    protected Date ModifiedDate;
    protected String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
    @Indexed
    protected String InventoryItemCategoryID;
    protected String ItemCategoryCode;
    protected String ItemCategoryName;
    protected String IconPath;
    /**
     * SortOrder is a plain int with no range check; it starts at 0, and the setter accepts
     * negatives.
     */
    protected int SortOrder;
    protected boolean Inactive;
    protected String DeviceID;
    protected String BranchID;

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.CreatedDate = createdDate;
    }


    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }


    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.ModifiedDate = modifiedDate;
    }


    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }


    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        this.EditMode = editMode;
    }


    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        this.InventoryItemCategoryID = inventoryItemCategoryID;
    }


    public String getItemCategoryCode() {
        return ItemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        this.ItemCategoryCode = itemCategoryCode;
    }


    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.ItemCategoryName = itemCategoryName;
    }


    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        this.IconPath = iconPath;
    }


    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.SortOrder = sortOrder;
    }


    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        this.Inactive = inactive;
    }


    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        this.DeviceID = deviceID;
    }


    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        this.BranchID = branchID;
    }


    /**
     * Returns the constant 2 without reading CategoryType, so the reported type stays 2 no matter
     * how the field was set.
     */
    public int getCategoryType() {
        return 2;
    }
}
