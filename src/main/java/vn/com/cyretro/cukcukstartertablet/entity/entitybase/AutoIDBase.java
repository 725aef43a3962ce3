/*
 * Holds one AutoID row as private fields that only reflection can fill or read; setEditMode is its
 * one method.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Row of the AutoID table; same fields as AutoID. The key column is ID, sent as "AutoID" like in AutoID.
 */
public class AutoIDBase {
    /**
     * Gson reads and writes this field only under the key "AutoID", so a payload keyed "ID" leaves
     * it null.
     */
    @Indexed
    @SerializedName("AutoID")
    private String ID;
    private int RefType;
    private String RefTypeName;
    private String Prefix;
    private int Value;
    private int LengthOfValue;
    private String Suffix;
    private String EmployeeID;
    private String LastDeviceID;
    private String LastDeviceName;
    private String LastUserName;
    private String BookName;
    private int BookNumber;
    private boolean IsUsed;
    private String BranchID;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;

    /**
     * Besides reflection, this is the one way to change EditMode from outside the package and
     * subclasses. None of the other fields has a setter.
     */
    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
