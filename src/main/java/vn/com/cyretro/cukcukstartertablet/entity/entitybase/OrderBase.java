package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Table;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/**
 * entity base bảng đơn hàng
 */
@Table(tableName = "Order",synchronizable = true)
public class OrderBase {
    /**
     * id đơn hàng
     */
	@Indexed
    private String OrderID;

    public String getOrderID() {
		return OrderID;
	}

	/**
	 * The field is OrderID and the parameter is orderID, and Java tells them apart only by case.
	 * If both ever get the same name, the assignment needs "this." or it will just set the
	 * parameter to itself.
	 */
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
	 * Returns the stored Date object itself, not a copy, so changing the result also changes this
	 * order's date.
	 */
	public Date getOrderDate() {
		return OrderDate;
	}

	/**
	 * Keeps the caller's Date object, so a later change the caller makes to it shows up here too.
	 * Null is accepted.
	 */
	public void setOrderDate(Date orderDate) {
		OrderDate = orderDate;
	}

	/**
	 * Returns 0, the int default, until it is set. Any int is accepted, and nothing here gives the
	 * values a meaning.
	 */
	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	/**
	 * Same as OrderType: 0 until set, and any int is accepted.
	 */
	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	/**
	 * All money values are doubles and are stored exactly as given. No setter here rounds them,
	 * checks their sign or recomputes one amount from the others.
	 */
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

	/**
	 * Stored as a plain number. The field comment marks it as a percentage, so 10 stands for 10 %,
	 * not 0.1. No range is enforced.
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

	public double getPreTaxAmount() {
		return PreTaxAmount;
	}

	public void setPreTaxAmount(double preTaxAmount) {
		PreTaxAmount = preTaxAmount;
	}

	public double getTaxRate() {
		return TaxRate;
	}

	/**
	 * Same percentage form as PromotionRate. TaxAmount is not derived from it here and has to be
	 * set on its own.
	 */
	public void setTaxRate(double taxRate) {
		TaxRate = taxRate;
	}

	public double getTaxAmount() {
		return TaxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		TaxAmount = taxAmount;
	}

	/**
	 * Returns whatever was last set. It does not follow later changes to PreTaxAmount, TaxAmount
	 * or the discount fields.
	 */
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

	/**
	 * Shares its Date object with the caller, as OrderDate does, and is null until set.
	 */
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

	/**
	 * Any int is kept, including 0 and negative numbers. An unset order also returns 0.
	 */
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

	public String getSARefID() {
		return SARefID;
	}

	public void setSARefID(String sARefID) {
		SARefID = sARefID;
	}

	public String getSARefNo() {
		return SARefNo;
	}

	public void setSARefNo(String sARefNo) {
		SARefNo = sARefNo;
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

	/**
	 * CreatedDate, CreatedBy, ModifiedDate and ModifiedBy are never filled in automatically. They
	 * stay null unless a caller sets them.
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
	 * EditMode is protected, so subclasses can change it without going through this setter. It
	 * returns 0 until set.
	 */
	public int getEditMode() {
		return EditMode;
	}

	public void setEditMode(int editMode) {
		EditMode = editMode;
	}

	/**
     * số đơn hàng
     */
    private String OrderNo;

    /**
     * ngày đơn hàng
     */
    private Date OrderDate;

    /**
     * kiểu đơn hàng
     */
    private int OrderType;
    
    /**
     * trạng thái đơn hàng
     */
    private int OrderStatus;
    
    /**
     * thành tiền của đơn hàng đã bao gồm khuyến mãi hàng hóa
     */
    private double Amount;
    
    /**
     * thành tiền chiết khấu hàng khuyến mãi
     */
    private double PromotionItemsAmount;
    
    /**
     * tổng thành tiền hàng hóa
     */
    private double TotalItemAmount;
    
    /**
     * tỷ lệ chiết khấu/khuyến mãi đơn hàng (%)
     */
    private double PromotionRate;
    
    /**
     * số tiền chiết khấu/khuyến mãi đơn hàng
     */
    private double PromotionAmount;
    
    /**
     * tiền chiết khấu /khuyến mãi đơn hàng
     */
    private double DiscountAmount;
    
    /**
     * tổng số tiền trước thuế
     */
    private double PreTaxAmount;
    
    /**
     * tỷ lệ thuế GTGT (%)
     */
    private double TaxRate;
    
    /**
     * số tiền thuế GTGT
     */
    private double TaxAmount;
    
    /**
     * tổng số tiền đơn hàng
     */
    private double TotalAmount;
    
    /**
     * ID bàn
     */
    private String TableID;
    
    /**
     * tên bàn
     */
    private String TableName;
    
    /**
     * ký hiệu bàn
     */
    private String TableSymbol;
    
    /**
     * ID khách hàng
     */
    private String CustomerID;
    
    /**
     * tên khách hàng
     */
    private String CustomerName;
    
    /**
     * số điện thoại khách hàng
     */
    private String CustomerTel;
    
    /**
     * địa chỉ giao hàng
     */
    private String ShippingAddress;
    
    /**
     * ngày giao hàng
     */
    private Date ShippingDate;
    
    /**
     * ID thu ngân
     */
    private String CashierID;
    
    /**
     * tên thu ngân
     */
    private String CashierName;
    
    /**
     * số người
     */
    private int NumberOfPeople;
    
    /**
     * ghi chú
     */
    private String Description;
    
    /**
     * id lý do hủy đơn hàng
     */
    private String CancelReasonID;
    
    /**
     * tên lý do hủy đơn hàng
     */
    private String CancelReasonName;
    
    /**
     * danh sách tên hàng hóa của đơn hàng
     */
    private String ItemNames;
    
    /**
     * service ref id
     */
    private String SARefID;
    
    /**
     * service ref no
     */
    private String SARefNo;
    
    /**
     * device id
     */
    private String DeviceID;
    
    /**
     * branch id
     */
    private String BranchID;
    
    /**
     * ngày giờ tạo
     */
    private Date CreatedDate;
    
    /**
     * người tạo
     */
    private String CreatedBy;
    
    /**
     * ngày giờ sửa
     */
    private Date ModifiedDate;
    
    /**
     * người sửa
     */
    private String ModifiedBy;
    
    /**
     * trường thuộc tính để xác định sửa hay thêm mới dữ liệu
     */
    @Transient
    @PrimaryKey
    protected int EditMode;
}
