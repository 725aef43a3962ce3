/*
 * Mutable record for one unit of measure: an indexed UnitID, a name, an Inactive flag, a device
 * ID, an EditMode integer and audit fields. Most fields are protected so subclasses can read and
 * write them directly, while DeviceID is private and reachable only through its getter and setter.
 * Accessors do no validation.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class UnitBase {

    //Đơn vị tính
    @Indexed
    protected String UnitID; //ID đơn vị tính
    protected String UnitName; //Tên đơn vị tính
    /**
     * Defaults to false on a new instance, the same as an explicit setInactive(false).
     */
    protected boolean Inactive; // có sử dụng hay không
    private String DeviceID; //Thiết bị
    @Transient
    @PrimaryKey
    protected int EditMode;
    protected Date CreatedDate; //ngày tạo
    protected String CreatedBy; //người tạo
    protected Date ModifiedDate; //ngày sửa
    protected String ModifiedBy; //người sửa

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

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    /**
     * Bean-style getter, so the flag is exposed as the property inactive.
     */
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
}
