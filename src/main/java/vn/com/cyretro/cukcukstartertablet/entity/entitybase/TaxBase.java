/*
 * Mutable record for one tax rate entry: an indexed string TaxID, a double rate, a description, a
 * device ID and creation and modification audit fields. Accessors read and write each field
 * directly with no range or null checks.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

public class TaxBase {

    //Thuế suất
    @Indexed
    private String TaxID; //ID thuế suất
    /**
     * No bounds are enforced; a new instance holds 0.0 until setTaxRate is called, and negative or
     * NaN values are stored as given.
     */
    private double TaxRate;
    private String Description; //Mô tả
    private String DeviceID; //Thiết bị
    /**
     * Audit dates and users start as null; this class never fills them itself, so they change only
     * through their setters.
     */
    private Date CreatedDate; //ngày tạo
    private String CreatedBy; //người tạo
    private Date ModifiedDate; //ngày sửa
    private String ModifiedBy; //người sửa

    public String getTaxID() {
        return TaxID;
    }

    public void setTaxID(String taxID) {
        TaxID = taxID;
    }

    public double getTaxRate() {
        return TaxRate;
    }

    public void setTaxRate(double taxRate) {
        TaxRate = taxRate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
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
}
