/*
 * Holds one addition category as a plain mutable bean: audit fields, its ID and name, the device
 * and branch it belongs to, and an inactive flag. Each getter returns its field as stored and each
 * setter assigns its argument without checks, so null values pass through. Fields start at Java
 * defaults: null for strings and dates, 0 for EditMode, false for Inactive. The @Transient,
 * @PrimaryKey and @Indexed annotations only take effect through code that reads them by
 * reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class InventoryItemCategoryAdditionBase {


    protected Date CreatedDate;
    protected String CreatedBy;
    protected Date ModifiedDate;
    protected String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
    @Indexed
    protected String InventoryItemCategoryAdditionID;
    protected String InventoryItemCategoryAdditionName;
    protected String DeviceID;
    protected String BranchID;

    /**
     * Inactive starts false, so a new category counts as active until setInactive(true) is called.
     */
    protected boolean Inactive;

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


    public String getInventoryItemCategoryAdditionID() {
        return InventoryItemCategoryAdditionID;
    }

    public void setInventoryItemCategoryAdditionID(String inventoryItemCategoryAdditionID) {
        this.InventoryItemCategoryAdditionID = inventoryItemCategoryAdditionID;
    }


    public String getInventoryItemCategoryAdditionName() {
        return InventoryItemCategoryAdditionName;
    }

    public void setInventoryItemCategoryAdditionName(String inventoryItemCategoryAdditionName) {
        this.InventoryItemCategoryAdditionName = inventoryItemCategoryAdditionName;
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


    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }
}
