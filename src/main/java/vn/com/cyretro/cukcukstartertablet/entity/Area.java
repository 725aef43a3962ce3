/*
 * Describes one area record: text ID, name, sort order, device and branch references and audit
 * fields, plus an int EditMode. Every value except EditMode is held as a String, dates included,
 * and nothing is parsed or checked.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class Area {
    private String AreaID;
    private String AreaName;
    /**
     * Kept as text, so plain string comparison puts "10" before "9"; a numeric order needs parsing
     * first.
     */
    private String SortOrder;
    private String DeviceID;
    private String BranchID;
    /**
     * Created and modified dates are strings in whatever format they were set with.
     */
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    /**
     * EditMode carries both the PrimaryKey and the Transient annotations; as an int it reads 0
     * until set.
     */
    @PrimaryKey
    @Transient
    protected int EditMode;

    /**
     * No-argument constructor; every string starts null.
     */
    public Area() {
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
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

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
