/*
 * Holds one invoice line. Unlike the header rows, most fields have both a getter and a setter, so
 * lines can be built and changed in code. Quantity, UnitPrice, Amount and the promotion fields are
 * independent doubles: no setter derives one from another, so a caller that changes Quantity must
 * also set Amount. InventoryItemAdditionID can only be written, and ItemName, the unit, size,
 * discount, allocation, take-away and description fields have no accessors.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Row of the SAInvoiceDetail table: the fields of SAInvoiceDetail plus InventoryItemAdditionID.
 */
public class SAInvoiceDetailBase {
    @Indexed
    private String RefDetailID;
    private String RefID;
    /**
     * ParentID is a plain String; nothing in this class checks that it names an existing line or
     * that it is set at all.
     */
    private String ParentID;
    private String ItemID;
    private String ItemName;
    private int InventoryItemType;
    private int RefDetailType;
    private String UnitID;
    private String UnitName;
    private String ItemSizeID;
    private String ItemSizeName;
    /**
     * Quantity is a double, so fractional quantities such as 0.5 pass through unchanged.
     */
    private double Quantity;
    private double UnitPrice;
    private double PromotionRate;
    private double PromotionAmount;
    private double DiscountAmount;
    /**
     * Amount is stored, not computed. For example, setting Quantity to 2 and UnitPrice to 15000
     * leaves Amount at its last value until setAmount(30000) is called.
     */
    private double Amount;
    private double AllocationAmount;
    private boolean IsTakeAwayItem;
    private String Description;
    /**
     * SortOrder is an int here, while AreaBase keeps its SortOrder as a String, so the two sort
     * differently.
     */
    private int SortOrder;
    private String InventoryItemAdditionID;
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

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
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

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public int getRefDetailType() {
        return RefDetailType;
    }

    public void setRefDetailType(int refDetailType) {
        RefDetailType = refDetailType;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public double getPromotionAmount() {
        return PromotionAmount;
    }

    /**
     * Setting PromotionAmount does not change PromotionRate, and setting the rate does not change
     * the amount; keep the two consistent by hand.
     */
    public void setPromotionAmount(double promotionAmount) {
        PromotionAmount = promotionAmount;
    }

    public double getPromotionRate() {
        return PromotionRate;
    }

    public void setPromotionRate(double promotionRate) {
        PromotionRate = promotionRate;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * This has no getter, so the value is read back only by reflection.
     */
    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        InventoryItemAdditionID = inventoryItemAdditionID;
    }
}
