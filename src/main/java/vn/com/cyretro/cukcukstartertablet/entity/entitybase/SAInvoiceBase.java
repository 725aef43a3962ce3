/*
 * Holds one invoice header row with its money values as doubles. Getters expose RefID,
 * IsCancelInvoice, Amount, the promotion, discount, pre-tax, tax and service amounts, and
 * EditMode. Setters exist only for DiscountAmount, TotalAmount, SaleAmount and EditMode. Other
 * fields, such as ReceiveAmount or RemainAmount, can be reached only by reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Row of the SAInvoice table: the fields of SAInvoice plus SaleAmount and ServiceAmount.
 */
public class SAInvoiceBase {
    @Indexed
    private String RefID;
    private String RefNo;
    private Date RefDate;
    /**
     * Money values are doubles, so sums of many amounts can carry binary rounding error; compare
     * totals within a tolerance rather than with ==.
     */
    private double Amount;
    private double PromotionItemsAmount;
    private double TotalItemAmount;
    private double PromotionRate;
    private double PromotionAmount;
    private double DiscountAmount;
    private double PreTaxAmount;
    private double TaxRate;
    private double TaxAmount;
    private double TotalAmount;
    private double ReceiveAmount;
    private double RemainAmount;
    private double ReturnAmount;
    private double SaleAmount;
    private double ServiceAmount;
    private int PaymentStatus;
    private String CancelReason;
    private String CustomerID;
    private String CustomerName;
    private String CustomerTel;
    private int NumberOfPeople;
    private String OrderID;
    private String OrderNo;
    private String TableID;
    private String TableName;
    private String ReferenceRefID;
    private String ReferenceRefNo;
    private String EmployeeID;
    private String ShiftRecordID;
    private String BranchID;
    private Date CreatedDate;
    private String DeviceID;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    private int OrderType;
    private int RefType;
    /**
     * HasCancel and IsCancelInvoice are two separate flags; only IsCancelInvoice has a getter, and
     * neither has a setter.
     */
    private boolean HasCancel;
    private boolean IsCancelInvoice;
    @Transient
    @PrimaryKey
    protected int EditMode;

    public String getRefID() {
        return RefID;
    }

    /**
     * The getter is named isCancelInvoice, so bean-style tools see a property cancelInvoice, not
     * the field name IsCancelInvoice.
     */
    public boolean isCancelInvoice() {
        return IsCancelInvoice;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public double getPromotionAmount() {
        return PromotionAmount;
    }

    public double getPromotionItemsAmount() {
        return PromotionItemsAmount;
    }

    /**
     * This stores the value as given and does not recompute it from Amount, the promotion,
     * discount or tax fields; the caller must supply the derived total.
     */
    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getPreTaxAmount() {
        return PreTaxAmount;
    }

    public double getTaxAmount() {
        return TaxAmount;
    }

    public double getAmount() {
        return Amount;
    }

    public double getServiceAmount() {
        return ServiceAmount;
    }

    /**
     * SaleAmount has a setter but no getter, so code can read it back only through reflection.
     */
    public void setSaleAmount(double saleAmount) {
        SaleAmount = saleAmount;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
