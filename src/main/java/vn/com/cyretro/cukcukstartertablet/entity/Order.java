/*
 * Holds one order's header data: identifiers, order date, type and status, money amounts, table,
 * customer, shipping, cashier and audit fields. Each of these sits behind a plain getter and
 * setter that only assigns. On top of that it keeps a change check. cloneObject stores a baseline
 * OrderComparison filled from this order, and isOrderChanged later builds a second one the same
 * way and compares the JSON strings that OrderComparison.toString gives for the two. cloneObject
 * has to run first, because until then isOrderChanged answers false. Both methods log any
 * exception through AppUtils and swallow it instead of throwing.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import android.text.TextUtils;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class Order {

    private String OrderID;
    private String OrderNo;
    private Date OrderDate;
    private int OrderType;
    private int OrderStatus;
    /**
     * The money fields below are independent doubles. No setter in this class recomputes another
     * amount, so keeping totals consistent with each other is left to the caller.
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
    private double ReturnAmount;
    private double RemainAmount;
    private String TableID;
    private String TableName;
    private String TableSymbol;
    private String CustomerID;
    private String CustomerName;
    private String CustomerTel;
    private String ShippingAddress;
    private Date ShippingDate;
    private String CashierID;
    private String CashierName;
    private int NumberOfPeople;
    private String Description;
    private String CancelReasonID;
    private String CancelReasonName;
    private String ItemNames;
    private String SaRefID;
    private String SaRefNo;
    private String DeviceID;
    private String BranchID;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;

    /**
     * This is the only field with the project's Transient and PrimaryKey annotations. It is
     * protected rather than private, and setEditMode stores any int unchecked.
     */
    @Transient
    @PrimaryKey
    protected int EditMode;
    /**
     * Declared with Java's transient modifier, so Java serialization and Gson under its default
     * settings skip it. Within this class its value only comes from setTimeAgoDisplay.
     */
    private transient String TimeAgoDisplay;
    /**
     * Baseline for isOrderChanged. It is null until cloneObject runs and is replaced by a new
     * object on every later call to cloneObject. It has no transient modifier, unlike
     * TimeAgoDisplay.
     */
    private OrderComparison mOrderComparison;

    public String getTimeAgoDisplay() {
        return TimeAgoDisplay;
    }

    public void setTimeAgoDisplay(String timeAgoDisplay) {
        TimeAgoDisplay = timeAgoDisplay;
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

    /**
     * The Date getters and setters pass the same Date object in and out, so mutating a returned
     * Date changes the order's value too.
     */
    public Date getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(Date orderDate) {
        OrderDate = orderDate;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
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

    public String getTableSymbol() {
        return TableSymbol;
    }

    public void setTableSymbol(String tableSymbol) {
        TableSymbol = tableSymbol;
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

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public Date getShippingDate() {
        return ShippingDate;
    }

    public void setShippingDate(Date shippingDate) {
        ShippingDate = shippingDate;
    }

    public String getCashierID() {
        return CashierID;
    }

    public void setCashierID(String cashierID) {
        CashierID = cashierID;
    }

    public String getCashierName() {
        return CashierName;
    }

    public void setCashierName(String cashierName) {
        CashierName = cashierName;
    }

    public int getNumberOfPeople() {
        return NumberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCancelReasonID() {
        return CancelReasonID;
    }

    public void setCancelReasonID(String cancelReasonID) {
        CancelReasonID = cancelReasonID;
    }

    public String getCancelReasonName() {
        return CancelReasonName;
    }

    public void setCancelReasonName(String cancelReasonName) {
        CancelReasonName = cancelReasonName;
    }

    public String getItemNames() {
        return ItemNames;
    }

    public void setItemNames(String itemNames) {
        ItemNames = itemNames;
    }

    public String getSaRefID() {
        return SaRefID;
    }

    public void setSaRefID(String saRefID) {
        SaRefID = saRefID;
    }

    public String getSaRefNo() {
        return SaRefNo;
    }

    public void setSaRefNo(String saRefNo) {
        SaRefNo = saRefNo;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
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

    public double getReceiveAmount() {
        return ReceiveAmount;
    }

    public void setReceiveAmount(double receiveAmount) {
        ReceiveAmount = receiveAmount;
    }

    /**
     * Takes the current state as the new baseline and discards any previous one. Edits made before
     * this call are absorbed into the baseline and will not count as changes afterwards.
     */
    public void cloneObject() {
        try {
            mOrderComparison = new OrderComparison();
            // The fresh OrderComparison is the first argument and this order the second.
            // OrderComparison declares only OrderType, Amount, TotalItemAmount, PromotionRate,
            // PromotionAmount and TaxAmount, so only those can end up in the snapshot.
            ObjectFieldCopier.copyFields(mOrderComparison, this);
        } catch (Exception ex) {
            // If the copy throws, the exception is only logged. By then mOrderComparison has
            // already been assigned the new object, so isOrderChanged will compare against it.
            AppUtils.logException(ex);
        }
    }

    /**
     * Returns true when the serialized snapshot of the current values differs from the baseline.
     * Only the six fields OrderComparison declares take part, so a change made only through
     * setTableName or setCustomerName returns false.
     */
    public boolean isOrderChanged() {
        try {
            if (mOrderComparison != null) {
                // A new snapshot is built on every call and nothing is cached, so the result
                // reflects the fields at the moment of the call.
                OrderComparison newObject = new OrderComparison();
                ObjectFieldCopier.copyFields(newObject, this);

                // Compares baseline and current snapshot as JSON text from
                // OrderComparison.toString. Equality therefore means identical serialized values,
                // with no arithmetic tolerance on the doubles.
                return !TextUtils.equals(newObject.toString(), mOrderComparison.toString());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        // Reached when no baseline exists or when building or comparing the snapshot threw, so
        // both cases read as unchanged.
        return false;
    }
}
