/*
 * Record for one payment of a sales invoice. CreatedDate, CreatedBy, ModifiedDate and ModifiedBy
 * have setters but no getters, so code outside this class can write them but not read them back.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Payment of a sales invoice.
 */
public class SAInvoicePayment {
    /**
     * The ID field is reached through getPaymentID and setPaymentID, whose names differ from the
     * field name.
     */
    private String SAInvoicePaymentID;
    private String RefID;
    /**
     * PaymentType is an int code that starts at 0. The class gives no meaning to its values.
     */
    private int PaymentType;
    private String PaymentName;
    /**
     * Amount is stored as given, with no sign check, range check or rounding.
     */
    private double Amount;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public String getPaymentName() {
        return PaymentName;
    }

    public void setPaymentName(String paymentName) {
        PaymentName = paymentName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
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

    public String getPaymentID() {
        return SAInvoicePaymentID;
    }

    public void setPaymentID(String paymentID) {
        SAInvoicePaymentID = paymentID;
    }
}
