/*
 * Holds one sales invoice record: its own ID, number and date, a set of money amounts, the payment
 * status, customer, order and table details, a link to another invoice, and audit fields. Nearly
 * every member is a plain accessor. The money fields are set independently, so nothing here keeps
 * TotalAmount, TaxAmount and the other amounts consistent with each other. The one computed
 * method, isInvoiceNegative, reads IsCancelInvoice, three of the amounts and ReferenceRefID. It
 * uses Android's TextUtils, which ties this class to the Android framework.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import android.text.TextUtils;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;

public class SAInvoice {
    /**
     * RefID is this invoice's own ID and RefNo its number. ReferenceRefID and ReferenceRefNo,
     * further down, point at another invoice instead.
     */
    private String RefID;
    private String RefNo;
    private java.util.Date RefDate;
    /**
     * The money amounts are doubles with no rounding or bounds applied here, so negative values
     * are allowed. isInvoiceNegative treats a negative Amount, TotalAmount or DiscountAmount as
     * one possible sign of a negative invoice.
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
    /**
     * ReceiveAmount, RemainAmount and ReturnAmount are stored as given. No method here derives
     * RemainAmount or ReturnAmount from ReceiveAmount and TotalAmount.
     */
    private double ReceiveAmount;
    private double RemainAmount;
    private double ReturnAmount;

    /**
     * Trạng thái thanh toán của Hóa đơn
     */
    private int PaymentStatus;

    /**
     * Lý do hủy hóa đơn
     */
    private String CancelReason;

    /**
     * The customer name and phone are held as plain strings next to CustomerID, and nothing here
     * ties them to each other.
     */
    private String CustomerID;
    private String CustomerName;
    private String CustomerTel;

    /**
     * Số người ăn (int)
     */
    private int NumberOfPeople;
    /**
     * The order and table IDs and their display values are set separately and are not checked
     * against each other.
     */
    private String OrderID;
    private String OrderNo;
    private String TableID;
    private String TableName;

    /**
     * ID phiếu tham chiếu
     */
    private String ReferenceRefID;

    /**
     * Số phiếu tham chiếu
     */
    private String ReferenceRefNo;
    private String EmployeeID;

    /**
     * Số ca làm việc
     */
    private String ShiftRecordID;
    /**
     * BranchID and DeviceID say where the invoice belongs. The created and modified fields are
     * audit data that callers must fill, because no setter here updates them automatically.
     */
    private String BranchID;
    private java.util.Date CreatedDate;
    private String DeviceID;
    private String CreatedBy;
    private java.util.Date ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;

    /**
     * loại order
     */
    private int OrderType;

    /**
     * loại reftype
     */
    private int RefType;

    /**
     * phiếu đã hủy ?
     */
    private boolean HasCancel;

    /**
     * Là hóa đơn hủy ?
     */
    private boolean IsCancelInvoice;

    /**
     * HasCancel is a separate flag from IsCancelInvoice, and isInvoiceNegative does not read it.
     * Setting HasCancel alone never makes the invoice negative.
     */
    public boolean isHasCancel() {
        return HasCancel;
    }

    public void setHasCancel(boolean hasCancel) {
        HasCancel = hasCancel;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    /**
     * RefType and OrderType are int codes with no named values defined in this class.
     */
    public int getRefType() {
        return RefType;
    }

    public void setRefType(int refType) {
        RefType = refType;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public Date getRefDate() {
        return RefDate;
    }

    public void setRefDate(Date refDate) {
        RefDate = refDate;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getPromotionItemsAmount() {
        return PromotionItemsAmount;
    }

    public void setPromotionItemsAmount(double promotionItemsAmount) {
        PromotionItemsAmount = promotionItemsAmount;
    }

    public double getTotalItemAmount() {
        return TotalItemAmount;
    }

    public void setTotalItemAmount(double totalItemAmount) {
        TotalItemAmount = totalItemAmount;
    }

    public double getPromotionRate() {
        return PromotionRate;
    }

    public void setPromotionRate(double promotionRate) {
        PromotionRate = promotionRate;
    }

    public double getPromotionAmount() {
        return PromotionAmount;
    }

    public void setPromotionAmount(double promotionAmount) {
        PromotionAmount = promotionAmount;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public double getPreTaxAmount() {
        return PreTaxAmount;
    }

    public void setPreTaxAmount(double preTaxAmount) {
        PreTaxAmount = preTaxAmount;
    }

    public double getTaxRate() {
        return TaxRate;
    }

    public void setTaxRate(double taxRate) {
        TaxRate = taxRate;
    }

    public double getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        TaxAmount = taxAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getReceiveAmount() {
        return ReceiveAmount;
    }

    public void setReceiveAmount(double receiveAmount) {
        ReceiveAmount = receiveAmount;
    }

    public double getRemainAmount() {
        return RemainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        RemainAmount = remainAmount;
    }

    public double getReturnAmount() {
        return ReturnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        ReturnAmount = returnAmount;
    }

    /**
     * PaymentStatus is an int code. This class defines no named values for it and accepts any int.
     */
    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getCancelReason() {
        return CancelReason;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerTel() {
        return CustomerTel;
    }

    public void setCustomerTel(String customerTel) {
        CustomerTel = customerTel;
    }

    public int getNumberOfPeople() {
        return NumberOfPeople;
    }

    /**
     * The count is not checked, so zero or negative values are stored as given.
     */
    public void setNumberOfPeople(int numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getTableID() {
        return TableID;
    }

    public void setTableID(String tableID) {
        TableID = tableID;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getReferenceRefID() {
        return ReferenceRefID;
    }

    /**
     * A null or empty ReferenceRefID makes isInvoiceNegative return false, whatever the amounts
     * and the cancel flag are.
     */
    public void setReferenceRefID(String referenceRefID) {
        ReferenceRefID = referenceRefID;
    }

    public String getReferenceRefNo() {
        return ReferenceRefNo;
    }

    public void setReferenceRefNo(String referenceRefNo) {
        ReferenceRefNo = referenceRefNo;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public String getShiftRecordID() {
        return ShiftRecordID;
    }

    public void setShiftRecordID(String shiftRecordID) {
        ShiftRecordID = shiftRecordID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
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

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public boolean isCancelInvoice() {
        return IsCancelInvoice;
    }

    /**
     * Marking the invoice as a cancel invoice makes isInvoiceNegative return true only if
     * ReferenceRefID is also non-empty.
     */
    public void setCancelInvoice(boolean cancelInvoice) {
        IsCancelInvoice = cancelInvoice;
    }

    /**
     * hóa đơn âm hay hóa đơn trả lại
     */
    public boolean isInvoiceNegative() {
        // Both parts must hold. The first is the cancel flag or a negative Amount, TotalAmount or
        // DiscountAmount. The second is a ReferenceRefID that TextUtils.isEmpty treats as
        // non-empty, meaning neither null nor zero-length. Examples: TotalAmount -50 with a null
        // ReferenceRefID gives false. IsCancelInvoice true with all amounts positive and any
        // non-empty ReferenceRefID gives true. All amounts at zero with the flag false gives false
        // even when a reference is present.
        if ((IsCancelInvoice || Amount < 0 || TotalAmount < 0 || DiscountAmount < 0)
                && !TextUtils.isEmpty(ReferenceRefID))
            return true;
        // Reached when no cancel flag or negative amount is present, or when the invoice has no
        // reference to another invoice.
        return false;
    }
}
