/*
 * Holds one payment row of an invoice. RefID can be read, and the SAInvoicePaymentID key is
 * exposed through the shorter accessor names getPaymentID and setPaymentID.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Row of the SAInvoicePayment table; same fields as SAInvoicePayment.
 */
public class SAInvoicePaymentBase {
    @Indexed
    private String SAInvoicePaymentID;
    private String RefID;
    private int PaymentType;
    private String PaymentName;
    /**
     * Amount is a double; no method reads it, so it is reached only by reflection.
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

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * The accessor is named PaymentID, not SAInvoicePaymentID, so bean-style lookups by field name
     * will not find it.
     */
    public String getPaymentID() {
        return SAInvoicePaymentID;
    }

    public void setPaymentID(String paymentID) {
        SAInvoicePaymentID = paymentID;
    }
}
