/*
 * Mutable record for one sales-invoice line: plain fields with paired getters and setters and no
 * logic. The capitalized field names are used as they stand. EditMode carries the project's
 * database Transient and PrimaryKey annotations, whose effect is decided by the code that reads
 * them.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Line of a sales invoice.
 */
public class SAInvoiceDetail {
    private String RefDetailID;
    /**
     * RefID has the same name as the field in SAInvoicePayment, so lines and payments can be
     * matched on it. Neither class checks that the value is present.
     */
    private String RefID;
    private String ParentID;
    private String ItemID;
    private String ItemName;
    /**
     * The int fields start at 0 until set. The class gives no meaning to their values.
     */
    private int InventoryItemType;
    private int RefDetailType;
    private String UnitID;
    private String UnitName;
    private String ItemSizeID;
    private String ItemSizeName;
    /**
     * Quantity, UnitPrice, the promotion and discount values, Amount and AllocationAmount are each
     * stored exactly as given. Setting one never recomputes another. For example, setting Quantity
     * to 2 and UnitPrice to 50 leaves Amount at whatever it was before. There is no rounding, sign
     * check or range check.
     */
    private double Quantity;
    private double UnitPrice;
    private double PromotionRate;
    private double PromotionAmount;
    private double DiscountAmount;
    private double Amount;
    private double AllocationAmount;
    /**
     * The accessors drop the "Is" prefix: isTakeAwayItem and setTakeAwayItem. The value defaults
     * to false.
     */
    private boolean IsTakeAwayItem;
    private String Description;
    private int SortOrder;
    /**
     * EditMode is protected rather than private, so subclasses and classes in this package can
     * reach it directly as well as through its accessors.
     */
    @Transient
    @PrimaryKey
    protected int EditMode;

    public String getRefDetailID() {
        return RefDetailID;
    }

    public void setRefDetailID(String refDetailID) {
        RefDetailID = refDetailID;
    }

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        RefID = refID;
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

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public int getRefDetailType() {
        return RefDetailType;
    }

    public void setRefDetailType(int refDetailType) {
        RefDetailType = refDetailType;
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

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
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

    public double getAllocationAmount() {
        return AllocationAmount;
    }

    public void setAllocationAmount(double allocationAmount) {
        AllocationAmount = allocationAmount;
    }

    public boolean isTakeAwayItem() {
        return IsTakeAwayItem;
    }

    public void setTakeAwayItem(boolean takeAwayItem) {
        IsTakeAwayItem = takeAwayItem;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    /**
     * Returns 0 until setEditMode is called.
     */
    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
