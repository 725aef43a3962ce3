/*
 * Holds one stored option record: a key in OptionID, its value kept as text in OptionValue beside
 * an int ValueType, flags for default, branch, user and sync scope, owner IDs and created and
 * modified audit fields. Each private field has one getter and one setter that read or write it
 * directly, with no checks or conversion, so null and any int pass through unchanged. A new
 * instance starts with every String and Date null, every boolean false and both ints 0.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Thiết lập lưu dữ liệu
 */

public class DBOption {
    /**
     * The Indexed marker from the project's database annotations sits on the ID field only; no
     * other field here carries it.
     */
    @Indexed
    private String DBOptionID;
    private String OptionID;
    /**
     * The value is always a String whatever ValueType says; nothing in this class parses it or
     * checks that the two agree, so callers must convert it themselves.
     */
    private String OptionValue;
    /**
     * Kiểu dữ liệu
     */
    private int ValueType;
    private String Description;
    private boolean IsDefault;
    private boolean IsBranchOption;
    private boolean IsUserOption;
    private boolean IsSync;
    private String BranchID;
    private String UserID;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;

    /**
     * Protected rather than private, so subclasses and classes in this package can reach it
     * without going through the accessors.
     */
    @Transient
    @PrimaryKey
    protected int EditMode;


    public String getDBOptionID() {
        return DBOptionID;
    }

    public void setDBOptionID(String DBOptionID) {
        this.DBOptionID = DBOptionID;
    }

    public String getOptionID() {
        return OptionID;
    }

    public void setOptionID(String OptionID) {
        this.OptionID = OptionID;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public void setOptionValue(String OptionValue) {
        this.OptionValue = OptionValue;
    }

    public int getValueType() {
        return ValueType;
    }

    public void setValueType(int ValueType) {
        this.ValueType = ValueType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * The boolean accessors drop the Is prefix of their fields, so isDefault and setDefault map to
     * IsDefault; the same holds for the branch, user and sync pairs.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public boolean isBranchOption() {
        return IsBranchOption;
    }

    public void setBranchOption(boolean branchOption) {
        IsBranchOption = branchOption;
    }

    public boolean isUserOption() {
        return IsUserOption;
    }

    public void setUserOption(boolean userOption) {
        IsUserOption = userOption;
    }

    public boolean isSync() {
        return IsSync;
    }

    public void setSync(boolean sync) {
        IsSync = sync;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

}
