package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

/**
 * The summary row of the overview report: total revenue, the part paid in cash and the part paid
 * otherwise (card).
 */
public class RevenueSummaryItem {
    private double totalRevenue;
    private double moneyRevenue;
    private double otherRevenue;

    public RevenueSummaryItem(double totalRevenue, double moneyRevenue, double otherRevenue) {
        this.totalRevenue = totalRevenue;
        this.moneyRevenue = moneyRevenue;
        this.otherRevenue = otherRevenue;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public double getMoneyRevenue() {
        return moneyRevenue;
    }

    public double getOtherRevenue() {
        return otherRevenue;
    }
}
