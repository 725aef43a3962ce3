/*
 * Links an addition identifier to an item category identifier under its own map identifier. It
 * also holds an inactive flag, device and branch identifiers and string audit fields. Each
 * accessor reads or writes one field directly.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class ItemAdditionMap {

    private String ItemAdditionMapID;

    /**
     * The two linked identifiers are plain strings. Nothing here checks that they point at
     * existing records or that a given pair appears only once.
     */
    private String ItemAdditionID;

    private String ItemCategoryID;

    /**
     * False by default, so a new link reads as active until set otherwise.
     */
    private boolean Inactive;

    private String DeviceID;

    private String BranchID;

    /**
     * Dates are strings, as in the other entities of this package except InventoryItemCategory,
     * which uses Date.
     */
    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    public String getItemAdditionMapID() {
        return ItemAdditionMapID;
    }

    public void setItemAdditionMapID(String itemAdditionMapID) {
        ItemAdditionMapID = itemAdditionMapID;
    }

    public String getItemAdditionID() {
        return ItemAdditionID;
    }

    public void setItemAdditionID(String itemAdditionID) {
        ItemAdditionID = itemAdditionID;
    }

    public String getItemCategoryID() {
        return ItemCategoryID;
    }

    public void setItemCategoryID(String itemCategoryID) {
        ItemCategoryID = itemCategoryID;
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

    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
