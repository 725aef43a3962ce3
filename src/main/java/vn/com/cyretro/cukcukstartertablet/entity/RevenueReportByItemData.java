/*
 * One row of a revenue-by-item report, naming an item and its category and carrying a quantity and
 * three money fields. getReportAmount derives the reported revenue from those fields, and
 * sumAmount adds further amounts into Amount.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;

public class RevenueReportByItemData {
    private String ItemID;
    private String ItemName;
    private String ItemCategoryID;
    private String ItemCategoryName;
    private double Quantity;
    private double Amount;
    private double PromotionAmount;
    private double AllocationAmount;

    private String RefDetailID;
    private String ParentID;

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

    public String getItemCategoryID() {
        return ItemCategoryID;
    }

    public void setItemCategoryID(String itemCategoryID) {
        ItemCategoryID = itemCategoryID;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        ItemCategoryName = itemCategoryName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    /**
     * Returns Amount minus AllocationAmount minus PromotionAmount, computed through DecimalValue
     * rather than plain double subtraction. For example, Amount 100, AllocationAmount 10 and
     * PromotionAmount 5 give 85. The result is recomputed on every call and never stored.
     */
    public double getReportAmount() {
        return DecimalValue.of(Amount).subtract(AllocationAmount).subtract(PromotionAmount).getValue();
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getPromotionAmount() {
        return PromotionAmount;
    }

    public void setPromotionAmount(double promotionAmount) {
        PromotionAmount = promotionAmount;
    }

    public double getAllocationAmount() {
        return AllocationAmount;
    }

    public void setAllocationAmount(double allocationAmount) {
        AllocationAmount = allocationAmount;
    }

    public String getRefDetailID() {
        return RefDetailID;
    }

    public void setRefDetailID(String refDetailID) {
        RefDetailID = refDetailID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    /**
     * Adds only to Amount and leaves PromotionAmount and AllocationAmount unchanged. After the
     * call, getReportAmount subtracts the same deductions from the larger Amount.
     */
    public void sumAmount(double amount) {
        Amount = DecimalValue.addValues(amount, Amount).getValue();
    }
}
