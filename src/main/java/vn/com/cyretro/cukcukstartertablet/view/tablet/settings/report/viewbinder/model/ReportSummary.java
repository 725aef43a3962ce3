/*
 * Summary of a report with a title, total revenue, other revenue, discount, item count and item
 * list. Only getters exist, so a new instance reports 0 for every number and null for the title
 * and items.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import java.util.List;

public class ReportSummary {
    private String title;
    private double totalRevenue;
    private double otherRevenue;
    private double discountAmount;
    private int itemCount;
    private List<HotSellItem> items;

    public List<HotSellItem> getItems() {
        return items;
    }

    public int getItemCount() {
        return itemCount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public double getOtherRevenue() {
        return otherRevenue;
    }

    public String getTitle() {
        return title;
    }
}
