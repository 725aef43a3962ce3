/*
 * Holds one invoice summary from the list reply. Each of its fields has a getter and none has a
 * setter, so instances get their values only through reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

import java.util.Date;

/**
 * An invoice of the list that APICommon/GetListSAInvoice returns.
 */
public class Invoice {
    private String RefID;
    /**
     * The dates are mutable java.util.Date objects, and the getters return the stored instances,
     * so changing a returned Date changes this invoice.
     */
    private Date RefDate;
    private String RefNo;
    /**
     * TotalAmount is a double, so round it for display rather than printing the raw value.
     */
    private double TotalAmount;
    /**
     * EditMode here is protected and has no annotations, unlike the entitybase rows.
     */
    protected int EditMode;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    private int PaymentStatus;

    public String getRefID() {
        return RefID;
    }

    public Date getRefDate() {
        return RefDate;
    }

    public String getRefNo() {
        return RefNo;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public int getEditMode() {
        return EditMode;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }
}
