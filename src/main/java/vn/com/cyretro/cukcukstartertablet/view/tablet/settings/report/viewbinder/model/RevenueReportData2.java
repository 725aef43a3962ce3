/*
 * Bundles revenue report results: totals for revenue, discount and profit, plus per-time revenue
 * series for the chosen period and for a previous one. Every field has a plain getter and setter.
 * The totals are 0 and the lists null until set.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.ReportRevenueByTime;

public class RevenueReportData2 {
    private double totalRevenue;
    private double totalDiscount;
    private double totalProfit;
    private List<ReportRevenueByTime> revenueByTimes;
    /**
     * Holds the previous series with the same element type as revenueByTimes, so both lists can be
     * read the same way.
     */
    private List<ReportRevenueByTime> previousRevenueByTimes;

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public List<ReportRevenueByTime> getRevenueByTimes() {
        return revenueByTimes;
    }

    public void setRevenueByTimes(List<ReportRevenueByTime> revenueByTimes) {
        this.revenueByTimes = revenueByTimes;
    }

    public List<ReportRevenueByTime> getPreviousRevenueByTimes() {
        return previousRevenueByTimes;
    }

    public void setPreviousRevenueByTimes(List<ReportRevenueByTime> previousRevenueByTimes) {
        this.previousRevenueByTimes = previousRevenueByTimes;
    }
}
