/*
 * Unit-of-measure record that exposes only UnitID, through its getter and setter, and UnitName,
 * through its getter.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Unit of measure; same fields as UnitBase, declared here so ObjectFieldCopier copies them.
 */
public class Unit {
    private String UnitID;
    private String UnitName;
    /**
     * Inactive, DeviceID and the audit fields have no accessors. Only code that works on the
     * fields directly can set or read them.
     */
    private boolean Inactive;
    private String DeviceID;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }
}
