/*
 * Represents one numbering record: a prefix, an integer value with a stated length and a suffix,
 * plus the employee, device, user, book and branch tied to it and audit fields. The identifier
 * comes from the JSON key AutoID into the field ID through Gson's SerializedName; no other field
 * carries that annotation. The class only stores values and builds no formatted number itself.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class AutoID {
    /**
     * Gson maps the JSON key "AutoID" to this field in both directions, while the Java accessors
     * are getID and setID.
     */
    @SerializedName("AutoID")
    private String ID;
    /**
     * Stored as an int, but getRefType returns a long; the value widens unchanged, and setRefType
     * still takes an int.
     */
    private int RefType;
    private String RefTypeName;
    private String Prefix;
    /**
     * Primitive int, so it reads 0 when never set and can't be null.
     */
    private int Value;
    /**
     * Same shape as RefType: int storage, long getter, int setter.
     */
    private int LengthOfValue;
    private String Suffix;
    private String EmployeeID;
    private String LastDeviceID;
    private String LastDeviceName;
    private String LastUserName;
    private String BookName;
    private int BookNumber;
    /**
     * Primitive boolean, false until set; its getter is named getIsUsed, not isUsed.
     */
    private boolean IsUsed;
    private String BranchID;
    /**
     * java.util.Date is mutable and the getters return the stored object, so a caller changing it
     * changes this record.
     */
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    /**
     * EditMode has both the PrimaryKey and the Transient annotations and defaults to 0.
     */
    @PrimaryKey
    @Transient
    protected int EditMode;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public long getRefType() {
        return RefType;
    }

    public void setRefType(int refType) {
        RefType = refType;
    }

    public String getRefTypeName() {
        return RefTypeName;
    }

    public void setRefTypeName(String refTypeName) {
        RefTypeName = refTypeName;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public long getLengthOfValue() {
        return LengthOfValue;
    }

    public void setLengthOfValue(int lengthOfValue) {
        LengthOfValue = lengthOfValue;
    }

    public String getSuffix() {
        return Suffix;
    }

    public void setSuffix(String suffix) {
        Suffix = suffix;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public String getLastDeviceID() {
        return LastDeviceID;
    }

    public void setLastDeviceID(String lastDeviceID) {
        LastDeviceID = lastDeviceID;
    }

    public String getLastDeviceName() {
        return LastDeviceName;
    }

    public void setLastDeviceName(String lastDeviceName) {
        LastDeviceName = lastDeviceName;
    }

    public String getLastUserName() {
        return LastUserName;
    }

    public void setLastUserName(String lastUserName) {
        LastUserName = lastUserName;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public int getBookNumber() {
        return BookNumber;
    }

    public void setBookNumber(int bookNumber) {
        BookNumber = bookNumber;
    }

    public boolean getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(boolean isUsed) {
        IsUsed = isUsed;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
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

    public void setCreatedBy(String  createdBy) {
        CreatedBy = createdBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date  modifiedDate) {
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


    /**
     * Empty constructor: numbers start at 0, IsUsed at false and references at null.
     */
    public AutoID() {
    }
}
