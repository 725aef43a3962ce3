/*
 * Holds one printing setting as a stored record: OptionID says which setting it is, OptionValue
 * carries the value as text, and ValueType is an int tag for the kind of that value. Each record
 * is tied to a BranchID and a DeviceID, and has a PrintType, an IsSync int flag and audit fields
 * for who created or changed it and when. The class holds data only. Every member is a plain
 * getter or setter with no checks, so null IDs and any int codes pass through unchanged.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/***
 * Mô tả các tham số dùng để in ấn
 */
public class PrintOption {
    /**
     * PrintOptionID is this record's own ID. It is separate from OptionID, which names the setting
     * that this record gives a value to.
     */
    @Indexed
    private String PrintOptionID;

    /**
     * ID của tùy chọn muốn gán giá trị
     */
    private String OptionID;

    /**
     * Giá trị của tùy chọn
     */
    private String OptionValue;

    /**
     * Phân loại kiểu giá trị
     */
    private int ValueType;

    private String BranchID;
    private String DeviceID;
    private String Description;
    /**
     * IsSync is kept as an int, not a boolean. This class defines no named values for it, so any
     * int is accepted.
     */
    private int IsSync;

    /**
     * Kiểu in
     */
    private int PrintType;

    /**
     * The created pair and the modified pair are independent. Nothing here fills ModifiedDate or
     * ModifiedBy when a value changes, so callers must set them.
     */
    private java.util.Date CreatedDate;
    private String CreatedBy;
    private java.util.Date ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;

    public String getPrintOptionID() {
        return PrintOptionID;
    }

    public void setPrintOptionID(String printOptionID) {
        PrintOptionID = printOptionID;
    }

    public String getOptionID() {
        return OptionID;
    }

    public void setOptionID(String optionID) {
        OptionID = optionID;
    }

    /**
     * OptionValue is always a String, so a numeric or boolean setting has to be parsed by whoever
     * reads it, guided by ValueType.
     */
    public String getOptionValue() {
        return OptionValue;
    }

    public void setOptionValue(String optionValue) {
        OptionValue = optionValue;
    }

    public int getValueType() {
        return ValueType;
    }

    public void setValueType(int valueType) {
        ValueType = valueType;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getIsSync() {
        return IsSync;
    }

    public void setIsSync(int isSync) {
        IsSync = isSync;
    }

    public int getPrintType() {
        return PrintType;
    }

    public void setPrintType(int printType) {
        PrintType = printType;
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

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
