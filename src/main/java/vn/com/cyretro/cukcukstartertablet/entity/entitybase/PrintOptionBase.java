/*
 * Holds one print setting as a mutable bean: an option identifier paired with a value stored as
 * text and an int value type, scoped by branch and device, plus a print type, a sync flag and
 * audit stamps. Every getter and setter is a plain field access that neither converts nor
 * validates, so the caller must interpret OptionValue according to ValueType.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/**
 * entity base bảng cài đặt in
 */
public class PrintOptionBase {
    /**
     * id cài đặt
     */
	@Indexed
    private String PrintOptionID;

    public String getPrintOptionID() {
        return PrintOptionID;
    }

    public void setPrintOptionID(String printOptionID) {
        PrintOptionID = printOptionID;
    }

    /**
     * id tùy chọn
     */
    private String OptionID;

    public String getOptionID() {
        return OptionID;
    }

    public void setOptionID(String optionID) {
        OptionID = optionID;
    }

    /**
     * giá trị tùy chọn
     */
    private String OptionValue;

    public String getOptionValue() {
        return OptionValue;
    }

    /**
     * Stores the text unchanged; nothing checks it against ValueType, so a value whose text does
     * not fit the declared type is still accepted.
     */
    public void setOptionValue(String optionValue) {
        OptionValue = optionValue;
    }

    /**
     * kiểu giá trị của tùy chọn
     */
    private int ValueType;

    public int getValueType() {
        return ValueType;
    }

    public void setValueType(int valueType) {
        ValueType = valueType;
    }

    /**
     * id chi nhánh
     */
    private String BranchID;

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    /**
     * device ID
     */
    private String DeviceID;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    /**
     * mô tả
     */
    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * trạng thái đồng bộ
     */
    private int IsSync;

    /**
     * The sync state is an int rather than a boolean, so any int, not just 0 or 1, can be stored
     * and returned; a new bean reports 0.
     */
    public int getIsSync() {
        return IsSync;
    }

    public void setIsSync(int isSync) {
        IsSync = isSync;
    }

    /**
     * kiểu in của cài đặt
     */
    private int PrintType;

    public int getPrintType() {
        return PrintType;
    }

    public void setPrintType(int printType) {
        PrintType = printType;
    }

    /**
     * ngày tạo
     */
    private Date CreatedDate;

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * người tạo
     */
    private String CreatedBy;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * ngày sửa
     */
    private Date ModifiedDate;

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * người sửa
     */
    private String ModifiedBy;

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * trường thuộc tính để xác định sửa hay thêm mới dữ liệu
     */
    @Transient
    @PrimaryKey
    protected int EditMode;
    /**
     * Returns 0 until setEditMode is called; subclasses can also write this protected field
     * directly.
     */
    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
