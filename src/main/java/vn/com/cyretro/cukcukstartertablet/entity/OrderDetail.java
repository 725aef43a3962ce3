/*
 * Holds one line of an order: item, unit, size, price, quantity, promotion, discount, amount,
 * kitchen and cancel data. It is linked to its order by OrderID and to a parent line by ParentID.
 * Most members are plain getters and setters. The increase methods adjust a running value in
 * place, and increaseQuantity also recomputes Amount from the new Quantity and UnitPrice. The
 * comparison methods match lines in three ways: by ParentID against another line's OrderDetailID,
 * by ItemID, or by ItemID with both lines being ADDITION_ITEM rows. Each uses TextUtils.equals, so
 * two null IDs count as equal.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import android.text.TextUtils;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.enums.OrderDetailTypeEnum;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;

public class OrderDetail {

    private String OrderDetailID;
    /**
     * Ties the line to its order. Nothing in this class checks it against an Order.
     */
    private String OrderID;
    /**
     * isChildItem compares this with another line's OrderDetailID. A null ParentID matches any
     * line whose OrderDetailID is also null.
     */
    private String ParentID;
    /**
     * Match key for both equalInventoryItem methods and for equalInventoryItemAddition.
     */
    private String ItemID;
    private String ItemName;
    private String UnitID;
    private String UnitName;
    private double UnitPrice;
    private String ItemSizeID;
    private String ItemSizeName;
    private double Quantity;
    private double PromotionRate;
    private double PromotionAmount;
    private double DiscountAmount;
    /**
     * increaseQuantity overwrites this with DecimalValue.multiplyValues(Quantity, UnitPrice).
     * setQuantity and setUnitPrice leave it untouched, so after those calls it keeps its old value
     * until it is set again.
     */
    private double Amount;
    private int SortOrder;
    private int DetailStatus;
    private boolean PrintStatus;
    /**
     * The Date getters and setters hand over the same Date object, so mutating a returned Date
     * changes this line.
     */
    private Date SendKitchenDate;
    private String Description;
    private String CancelReasonID;
    private String CancelReasonName;
    private String CancelEmployeeID;
    private String CancelEmployeeName;
    private String DeviceID;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    /**
     * The accessors drop the Is prefix: isTakeAwayItem/setTakeAwayItem and isUseSize/setUseSize
     * read and write IsTakeAwayItem and IsUseSize.
     */
    private boolean IsTakeAwayItem;
    private boolean IsUseSize;
    private String InventoryItemCategoryID;
    private int InventoryItemType;
    /**
     * Stored as a raw int. equalInventoryItemAddition maps it through
     * OrderDetailTypeEnum.getOrderDetailType before comparing.
     */
    private int OrderDetailType;
    private String AdditionDescription;

    /**
     * The only field carrying the project's Transient and PrimaryKey annotations. It is protected,
     * and setEditMode accepts any int.
     */
    @Transient
    @PrimaryKey
    protected int EditMode;
    /**
     * Changed only by setAllocationAmount and increaseAllocationAmount. Like EditMode it is
     * protected, but it has no annotation.
     */
    protected double AllocationAmount;

    public double getAllocationAmount() {
        return AllocationAmount;
    }

    public void setAllocationAmount(double allocationAmount) {
        AllocationAmount = allocationAmount;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getItemSizeID() {
        return ItemSizeID;
    }

    public void setItemSizeID(String itemSizeID) {
        ItemSizeID = itemSizeID;
    }

    public String getItemSizeName() {
        return ItemSizeName;
    }

    public void setItemSizeName(String itemSizeName) {
        ItemSizeName = itemSizeName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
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

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public int getDetailStatus() {
        return DetailStatus;
    }

    public void setDetailStatus(int detailStatus) {
        DetailStatus = detailStatus;
    }

    public boolean isPrintStatus() {
        return PrintStatus;
    }

    public void setPrintStatus(boolean printStatus) {
        PrintStatus = printStatus;
    }

    public Date getSendKitchenDate() {
        return SendKitchenDate;
    }

    public void setSendKitchenDate(Date sendKitchenDate) {
        SendKitchenDate = sendKitchenDate;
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

    public String getCancelEmployeeID() {
        return CancelEmployeeID;
    }

    public void setCancelEmployeeID(String cancelEmployeeID) {
        CancelEmployeeID = cancelEmployeeID;
    }

    public String getCancelEmployeeName() {
        return CancelEmployeeName;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        CancelEmployeeName = cancelEmployeeName;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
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

    public boolean isTakeAwayItem() {
        return IsTakeAwayItem;
    }

    public void setTakeAwayItem(boolean takeAwayItem) {
        IsTakeAwayItem = takeAwayItem;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        InventoryItemCategoryID = inventoryItemCategoryID;
    }

    public boolean isUseSize() {
        return IsUseSize;
    }

    public void setUseSize(boolean useSize) {
        IsUseSize = useSize;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public int getOrderDetailType() {
        return OrderDetailType;
    }

    public void setOrderDetailType(int orderDetailType) {
        OrderDetailType = orderDetailType;
    }

    public String getAdditionDescription() {
        return AdditionDescription;
    }

    public void setAdditionDescription(String additionDescription) {
        AdditionDescription = additionDescription;
    }

    /**
     * Adds the delta to Quantity first and then replaces Amount from the updated Quantity and
     * UnitPrice, so the order of the two lines matters. Example: Quantity 2 with a delta of 1
     * becomes 3, and Amount is then computed from 3 and UnitPrice. A negative delta lowers
     * Quantity and is not checked against zero. PromotionAmount and DiscountAmount are not
     * adjusted.
     */
    public void increaseQuantity(double increaseQuantity) {
        Quantity += increaseQuantity;
        Amount = DecimalValue.multiplyValues(Quantity, UnitPrice).getValue();
    }

    /**
     * Adds the delta to PromotionAmount and changes nothing else. A negative value subtracts, and
     * Amount stays as it was.
     */
    public void increasePromotionAmount(double increasePromotionAmount) {
        PromotionAmount += increasePromotionAmount;
    }

    /**
     * Accumulates into AllocationAmount. Starting from 0, calls with 5000 and then 2500 leave
     * 7500. Negative values subtract, and no other field changes.
     */
    public void increaseAllocationAmount(double increaseAllocationAmount) {
        AllocationAmount += increaseAllocationAmount;
    }

    /**
     * kiểm tra phần tử có phải là phần tử con của đối tượng hay không
     *
     * @param orderDetail đối tượng OrderDetail
     * @return true- là phần tử con<br/>
     * false-không phải là phần tử con
     */
    public boolean isChildItem(OrderDetail orderDetail) {
        // Direction matters: this line is the child and the argument the parent. A null argument
        // throws NullPointerException on getOrderDetailID.
        if (TextUtils.equals(ParentID, orderDetail.getOrderDetailID())) {
            return true;
        }
        return false;
    }

    /**
     * Kiểm tra phần tử có giống như thông tin món ăn không
     *
     * @param inventoryItemId ID thông tin món ăn
     * @return true-đúng<br/>false-sai
     */
    public boolean equalInventoryItem(String inventoryItemId) {
        // TextUtils.equals is null-safe, so a null ItemID with a null argument returns true.
        if (TextUtils.equals(ItemID, inventoryItemId)) {
            return true;
        }
        return false;
    }

    /**
     * Kiểm tra phần tử có giống như thông tin món ăn không
     *
     * @param orderDetail đối tượng cần so sánh
     * @return true-đúng<br/>false-sai
     */
    public boolean equalInventoryItem(OrderDetail orderDetail) {
        // Same ItemID test against another line. Passing null throws NullPointerException.
        if (TextUtils.equals(ItemID, orderDetail.getItemID())) {
            return true;
        }
        return false;
    }

    /**
     * Kiểm tra 2 phần tử có giống nhau hay không (thông tin hàng và kiểu mặt hàng)
     *
     * @param orderDetail đối tượng cần so sánh
     * @return true-đúng<br/>false-sai
     */
    public boolean equalInventoryItemAddition(OrderDetail orderDetail) {
        // Both lines' types are looked up through OrderDetailTypeEnum.getOrderDetailType. A null
        // orderDetail throws before any comparison.
        OrderDetailTypeEnum orderDetailTypeEnum1 = OrderDetailTypeEnum.getOrderDetailType(OrderDetailType);
        OrderDetailTypeEnum orderDetailTypeEnum2 = OrderDetailTypeEnum.getOrderDetailType(orderDetail.getOrderDetailType());

        // Three conditions must all hold: the same enum value, that value being ADDITION_ITEM, and
        // equal ItemIDs. Two lines of any other type with the same ItemID return false here,
        // unlike with equalInventoryItem(OrderDetail).
        if (orderDetailTypeEnum1 == orderDetailTypeEnum2 && orderDetailTypeEnum1 == OrderDetailTypeEnum.ADDITION_ITEM
                && TextUtils.equals(ItemID, orderDetail.getItemID())) {
            return true;
        }

        return false;
    }
}
