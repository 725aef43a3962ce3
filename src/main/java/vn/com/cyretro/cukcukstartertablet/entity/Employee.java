/*
 * Holds one employee record: identity and contact details, a PIN, a role number, a system flag and
 * status, device and branch IDs, and created and modified audit fields. Each private field has one
 * getter and one setter that read or write it with no checks, so null and any int value pass
 * through unchanged.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

public class Employee {
    private String EmployeeID;
    private String EmployeeCode;

    private String EmployeeName;
    private String Mobile;
    private String Email;
    /**
     * BirthDay and the two audit dates are java.util.Date objects; the getter and setter pass the
     * same mutable object, so changing it elsewhere alters this record too.
     */
    private Date BirthDay;

    /**
     * The PIN is held as a String, so leading zeros survive, as in 0042, which an int would store
     * as 42.
     */
    private String PinCode;

    /**
     * RoleID and Status are plain ints with no range check; a new instance has 0 in both until a
     * setter runs.
     */
    private int RoleID;
    private String UserID;
    /**
     * The boolean accessors are named isSystem and setSystem, without the Is prefix the field
     * keeps.
     */
    private boolean IsSystem;
    private int Status;

    /**
     * DeviceID and BranchID are free text with no format check here.
     */
    private String DeviceID;
    private String BranchID;

    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String EmployeeCode) {
        this.EmployeeCode = EmployeeCode;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public Date getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(Date BirthDay) {
        this.BirthDay = BirthDay;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String PinCode) {
        this.PinCode = PinCode;
    }

    public int getRoleID() {
        return RoleID;
    }

    public void setRoleID(int RoleID) {
        this.RoleID = RoleID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public boolean isSystem() {
        return IsSystem;
    }

    public void setSystem(boolean system) {
        IsSystem = system;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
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
}
