/*
 * Holds three money totals for one day: the receipt amount, the cash total and the card total.
 * Each is a double that starts at 0.0 and is only read and written through plain accessors, with
 * no check that the parts add up.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class ReportStatusDay {

    private double ReceiptAmountInDay;
    private double TotalCashAmount;
    private double TotalCardAmount;

    public double getReceiptAmountInDay() {
        return ReceiptAmountInDay;
    }

    public void setReceiptAmountInDay(double receiptAmountInDay) {
        ReceiptAmountInDay = receiptAmountInDay;
    }

    public double getTotalCashAmount() {
        return TotalCashAmount;
    }

    public void setTotalCashAmount(double totalCashAmount) {
        TotalCashAmount = totalCashAmount;
    }

    public double getTotalCardAmount() {
        return TotalCardAmount;
    }

    public void setTotalCardAmount(double totalCardAmount) {
        TotalCardAmount = totalCardAmount;
    }
}
