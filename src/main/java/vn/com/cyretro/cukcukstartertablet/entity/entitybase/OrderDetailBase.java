/*
 * Holds one order line as a mutable bean with item and unit identifiers and names, price,
 * quantity, promotion and discount figures, status flags, cancellation data and audit stamps. Each
 * field is read and written only through a plain getter and setter. No method derives one field
 * from another, so whatever fills the bean must keep Amount, PromotionAmount and DiscountAmount
 * consistent with UnitPrice and Quantity itself. Unset fields keep Java defaults: null for strings
 * and dates, 0 for numbers and false for booleans. Unlike OrderBase above, the class carries no
 * @Table annotation; OrderDetailID is marked @Indexed, and EditMode is marked @Transient and
 * @PrimaryKey.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/**
 * entity base bảng chi tiết đơn hàng
 */
public class OrderDetailBase {
    /**
     * id details
     */
	@Indexed
    private String OrderDetailID;

    /**
     * id đơn hàng tổng
     */
    private String OrderID;
    /**
     * id details cha
     */
    private String ParentID;
    /**
     * id hàng hóa
     */
    private String ItemID;
    /**
     * tên hàng hóa
     */
    private String ItemName;
    /**
     * id đơn vị
     */
    private String UnitID;
    /**
     * tên đơn vị
     */
    private String UnitName;
    /**
     * đơn giá
     */
    private double UnitPrice;
    /**
     * id đơn vị tính
     */
    private String ItemSizeID;
    /**
     * tên đơn vị tính
     */
    private String ItemSizeName;
    /**
     * số lượng
     */
    private double Quantity;
    /**
     * % khuyến mãi
     */
    private double PromotionRate;
    /**
     * tiền khuyến mãi
     */
    private double PromotionAmount;
    /**
     * tiền chiết khấu / khuyến mãi
     */
    private double DiscountAmount;
    /**
     * tiền sau chiếu khấu, khuyến mãi
     */
    private double Amount;
    /**
     * thứ tự
     */
    private int SortOrder;
    /**
     * trạng thái của chi tiết đơn hàng
     */
    private int DetailStatus;
    /**
     * trạng thái in (đã in hay chưa)
     */
    private boolean PrintStatus;
    /**
     * ngày đã gửi báo bếp
     */
    private Date SendKitchenDate;
    /**
     * ghi chú
     */
    private String Description;
    /**
     * id lý do hủy
     */
    private String CancelReasonID;
    /**
     * tên lý do hủy
     */
    private String CancelReasonName;
    /**
     * id nhân viên hủy
     */
    private String CancelEmployeeID;
    /**
     * tên nhân viên hủy
     */
    private String CancelEmployeeName;
    /**
     * device id
     */
    private String DeviceID;
    /**
     * ngày tạo
     */
    protected Date CreatedDate;
    /**
     * người tạo
     */
    protected String CreatedBy;
    /**
     * ngày sửa
     */
    protected Date ModifiedDate;
    /**
     * người sửa
     */
    protected String ModifiedBy;
    /**
     * trường thuộc tính để xác định sửa hay thêm mới dữ liệu
     */
    @Transient
    @PrimaryKey
    protected int EditMode;
    /**
     * là hàng bán kèm hay không
     */
    private boolean IsTakeAwayItem;
    /**
     * loại kho của hàng hóa
     */
    private int InventoryItemType;
    /**
     * loại chi tiết đơn hàng
     */
    private int OrderDetailType;
    /**
     * số tiền phân bổ
     */
    protected double AllocationAmount;

    /**
     * Returns null until setOrderDetailID is called, since nothing in the class assigns an
     * identifier.
     */
    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public String getOrderID() {
        return OrderID;
    }

    /**
     * Links the line to its order only by this string; nothing checks that an order with the same
     * OrderID exists.
     */
    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getParentID() {
        return ParentID;
    }

    /**
     * ParentID refers to another line's OrderDetailID by value only; null is kept as is, and
     * nothing stops a line from naming itself or a line of another order as its parent.
     */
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

    /**
     * Sets the price only and leaves Amount untouched. After setUnitPrice(20000) and
     * setQuantity(3) on a new bean, getAmount still returns 0.0, not 60000.
     */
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

    /**
     * Accepts any double with no rounding or range check, including zero, negatives, fractions
     * such as 0.5, and NaN.
     */
    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public double getPromotionRate() {
        return PromotionRate;
    }

    /**
     * The rate is kept apart from PromotionAmount: setting 10 here does not change
     * PromotionAmount, and setting the amount does not change the rate, so both must be written
     * together.
     */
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

    /**
     * Amount is stored, not derived; writing it does not touch DiscountAmount, PromotionAmount or
     * AllocationAmount.
     */
    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    /**
     * Nothing checks for duplicate or negative positions among the lines of one order; ties are
     * left to whoever sorts them.
     */
    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public int getDetailStatus() {
        return DetailStatus;
    }

    /**
     * Any int is accepted; the class defines no set of valid status values.
     */
    public void setDetailStatus(int detailStatus) {
        DetailStatus = detailStatus;
    }

    /**
     * Uses the is-prefix, so under JavaBeans naming the property is printStatus; a new bean
     * reports false.
     */
    public boolean isPrintStatus() {
        return PrintStatus;
    }

    public void setPrintStatus(boolean printStatus) {
        PrintStatus = printStatus;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that mutates it also changes
     * this bean; the same holds for every Date getter here.
     */
    public Date getSendKitchenDate() {
        return SendKitchenDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show through this bean.
     */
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

    /**
     * The reason ID and reason name are separate fields; setting one neither looks up nor clears
     * the other.
     */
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

    /**
     * CreatedDate and the other audit fields are protected, so a subclass can assign them directly
     * without going through these setters.
     */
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

    /**
     * Returns 0 until setEditMode is called; the class gives no meaning to particular values.
     */
    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * The getter and setter drop the Is prefix of the field, so JavaBeans naming yields the
     * property takeAwayItem rather than IsTakeAwayItem.
     */
    public boolean isTakeAwayItem() {
        return IsTakeAwayItem;
    }

    public void setTakeAwayItem(boolean takeAwayItem) {
        IsTakeAwayItem = takeAwayItem;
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

    /**
     * AllocationAmount is protected and, like Amount, is only stored; nothing here splits an
     * order-level amount across lines.
     */
    public double getAllocationAmount() {
        return AllocationAmount;
    }

    /**
     * Stores the value unchanged; a line whose allocation is never set reads 0.0.
     */
    public void setAllocationAmount(double allocationAmount) {
        AllocationAmount = allocationAmount;
    }
}
