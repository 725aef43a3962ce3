/*
 * Holds one addition category: its identifier and name, an inactive flag, device and branch
 * identifiers and four audit fields. Each accessor reads or writes one field directly. Dates are
 * kept as strings, and nothing validates or derives any value, so null and empty strings pass
 * through unchanged.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class InventoryItemCategoryAddition {

    private String InventoryItemCategoryAdditionID;

    private String InventoryItemCategoryAdditionName;

    /**
     * Defaults to false, so a new instance counts as active until setInactive(true) is called. The
     * bean property is named inactive.
     */
    private boolean Inactive;

    private String DeviceID;

    private String BranchID;

    /**
     * Kept as text. Ordering two dates compares characters, which matches time order only if every
     * value uses the same fixed-width format.
     */
    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    public String getInventoryItemCategoryAdditionID() {
        return InventoryItemCategoryAdditionID;
    }

    public void setInventoryItemCategoryAdditionID(String inventoryItemCategoryAdditionID) {
        InventoryItemCategoryAdditionID = inventoryItemCategoryAdditionID;
    }

    public String getInventoryItemCategoryAdditionName() {
        return InventoryItemCategoryAdditionName;
    }

    public void setInventoryItemCategoryAdditionName(String inventoryItemCategoryAdditionName) {
        InventoryItemCategoryAdditionName = inventoryItemCategoryAdditionName;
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
