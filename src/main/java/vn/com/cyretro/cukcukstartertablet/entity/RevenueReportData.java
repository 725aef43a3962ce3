/*
 * One revenue entry holding a date, an int payment type code and an amount, with no logic.
 * PaymentType has no named values here, so any int is accepted.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

public class RevenueReportData {
    private Date RefDate;
    private int PaymentType;
    private double Amount;

    public Date getRefDate() {
        return RefDate;
    }

    public void setRefDate(Date refDate) {
        RefDate = refDate;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
}
