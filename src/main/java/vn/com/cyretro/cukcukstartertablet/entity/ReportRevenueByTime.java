/*
 * One bucket of a revenue-by-time report, holding a display label, the date the bucket refers to
 * and a running money total. The constructor seeds the total, and sumAmount then adds further
 * amounts into the same bucket.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;

public class ReportRevenueByTime {
    private String TimeName;
    private double TotalAmount;
    private Date RefDate;

    /**
     * The starting totalAmount counts as the first contribution. For example, constructing with
     * 100 and then calling sumAmount(50) gives a total of 150.
     */
    public ReportRevenueByTime(String timeName, double totalAmount, Date refDate) {
        TimeName = timeName;
        TotalAmount = totalAmount;
        RefDate = refDate;
    }

    /**
     * Adds through DecimalValue.addValues instead of plain double addition, so each running total is
     * rounded the way addValues rounds.
     */
    public void sumAmount(double amount) {
        TotalAmount = DecimalValue.addValues(TotalAmount, amount).getValue();
    }

    public Date getRefDate() {
        return RefDate;
    }

    public void setRefDate(Date refDate) {
        RefDate = refDate;
    }

    public String getTimeName() {
        return TimeName;
    }

    public void setTimeName(String timeName) {
        TimeName = timeName;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }
}
