/*
 * Holds one Employee row; its setters cover only the ID, code, name and role. An employee built
 * through them keeps null for the other strings and dates, 0 for Status and false for IsSystem
 * until reflection fills the rest.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Row of the Employee table; same fields as Employee.
 */
public class EmployeeBase {
    @Indexed
    private String EmployeeID;
    private String EmployeeCode;
    private String EmployeeName;
    private String Mobile;
    private String Email;
    private Date BirthDay;
    /**
     * PinCode is a String, so a PIN such as "0123" keeps its leading zero, which an int field
     * would drop.
     */
    private String PinCode;
    private int RoleID;
    private String UserID;
    private boolean IsSystem;
    private int Status;
    private String DeviceID;
    private String BranchID;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    /**
     * setRoleID is the only writer of RoleID in code, and nothing here limits the int to any
     * range.
     */
    public void setRoleID(int roleID) {
        RoleID = roleID;
    }
}
