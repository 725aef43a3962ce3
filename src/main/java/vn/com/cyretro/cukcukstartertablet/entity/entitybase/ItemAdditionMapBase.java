/*
 * Holds one record linking an item category to an addition: audit fields, the map's own ID, the
 * two linked IDs, device and branch IDs, and an inactive flag. Each getter returns its field
 * unchanged and each setter stores its argument with no checks, so a map can hold null or
 * mismatched IDs. Fields start at Java defaults: null for strings and dates, 0 for EditMode, false
 * for Inactive. The @Indexed, @Transient and @PrimaryKey markers only take effect through code
 * that reads them by reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class ItemAdditionMapBase {


    protected Date CreatedDate;
    protected String CreatedBy;
    protected Date ModifiedDate;
    protected String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
    @Indexed
    protected String ItemAdditionMapID;
    /**
     * The two link fields are plain strings with no check against existing categories or
     * additions, so a pair can point at records that do not exist.
     */
    protected String ItemCategoryID;
    protected String ItemAdditionID;
    protected String DeviceID;
    protected String BranchID;
    /**
     * Inactive starts false, so a new link counts as active until setInactive(true) is called.
     */
    protected boolean  Inactive;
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


    public String getItemAdditionMapID() {
        return ItemAdditionMapID;
    }

    public void setItemAdditionMapID(String itemAdditionMapID) {
        this.ItemAdditionMapID = itemAdditionMapID;
    }


    public String getItemAdditionID() {
        return ItemAdditionID;
    }

    public void setItemAdditionID(String itemAdditionID) {
        this.ItemAdditionID = itemAdditionID;
    }


    public String getItemCategoryID() {
        return ItemCategoryID;
    }

    public void setItemCategoryID(String itemCategoryID) {
        this.ItemCategoryID = itemCategoryID;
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
