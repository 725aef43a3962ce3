/*
 * Holds one Branch row as private fields; getBranchID is the only accessor, so reflection is the
 * one way to fill them or to read any other value.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Row of the Branch table; same fields as Branch.
 */
public class BranchBase {
    @Indexed
    private String BranchID;
    private String BranchCode;
    private String BranchName;
    private String RestaurantType;
    private String RestaurantName;
    private String Tel;
    private String Address;
    private String Country;
    private String ProvinceOrCity;
    private String District;
    private String WardOrCommune;
    private String Street;
    private String TaxCode;
    private String TimeZoneCode;
    private String PostalCode;
    /**
     * Inactive is an int, not a boolean, so whatever fills it must give a number; an unfilled row
     * reads 0.
     */
    private int Inactive;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;

    /**
     * Nothing in this class sets BranchID, so this returns null until the row is filled by
     * reflection.
     */
    public String getBranchID() {
        return BranchID;
    }
}
