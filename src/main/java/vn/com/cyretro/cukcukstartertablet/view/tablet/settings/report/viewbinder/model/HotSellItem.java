/*
 * Accumulates sales figures for one item in the hot-selling report. A row starts from constructor
 * values or zeros, and addReportData adds each RevenueReportByItemData's amounts into it. Rank and
 * percent are not derived here; they stay 0 until their setters are called.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportByItemData;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;

public class HotSellItem {
    private String itemName;
    private String unit;
    private String category;
    private int rank;
    private double reportAmount;
    private double percent;
    private double promotionAmount;
    private double amount;
    private double quantity;

    public HotSellItem() {
    }

    public HotSellItem(String itemName, String unit, double reportAmount, double promotionAmount, double amount, double quantity, String category) {
        this.itemName = itemName;
        this.unit = unit;
        this.reportAmount = reportAmount;
        this.promotionAmount = promotionAmount;
        this.amount = amount;
        this.quantity = quantity;
        this.category = category;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getReportAmount() {
        return reportAmount;
    }

    public double getPromotionAmount() {
        return promotionAmount;
    }

    public double getAmount() {
        return amount;
    }

    public void setReportAmount(double reportAmount) {
        this.reportAmount = reportAmount;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Each field is summed through DecimalValue rather than plain double addition; data must not
     * be null or the first line throws.
     */
    public void addReportData(RevenueReportByItemData data){
        reportAmount = DecimalValue.addValues(reportAmount, data.getReportAmount()).getValue();
        amount = DecimalValue.addValues(amount, data.getAmount()).getValue();
        // promotionAmount takes in both the promotion and the allocation amount. For example,
        // starting at 10 with a promotion of 5 and an allocation of 2, it becomes 17.
        promotionAmount = DecimalValue.addValues(promotionAmount, data.getPromotionAmount())
                .add(data.getAllocationAmount()).getValue();
        quantity = DecimalValue.addValues(quantity, data.getQuantity()).getValue();
    }
}
