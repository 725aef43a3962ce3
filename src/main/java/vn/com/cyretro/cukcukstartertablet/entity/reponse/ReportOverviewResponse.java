/*
 * Holds the revenue overview. Data carries three lists of ReportOverviewItem, one for each
 * breakdown. Each item type carries every field, but only some of them apply to the list it sits
 * in.
 */
package vn.com.cyretro.cukcukstartertablet.entity.reponse;

import java.util.Date;
import java.util.List;

/**
 * Reply of APICommon/GetRevenueReport: amounts by payment type, by hour and by day.
 */
public class ReportOverviewResponse {
    private ReportOverviewData Data;

    public ReportOverviewData getData() {
        return Data;
    }

    public static class ReportOverviewData {
        private List<ReportOverviewItem> ListPayment;
        private List<ReportOverviewItem> ListRevenueByHour;
        private List<ReportOverviewItem> ListRevenueByDay;

        public List<ReportOverviewItem> getListPayment() {
            return ListPayment;
        }

        public List<ReportOverviewItem> getListRevenueByHour() {
            return ListRevenueByHour;
        }

        public List<ReportOverviewItem> getListRevenueByDay() {
            return ListRevenueByDay;
        }
    }

    /**
     * PaymentType is set in ListPayment, RefHour in ListRevenueByHour, RefDate in both time lists.
     */
    public static class ReportOverviewItem {
        private int PaymentType;
        private double Amount;
        /**
         * An unset int reads 0, so RefHour in ListPayment items and PaymentType in the time lists
         * return 0 rather than a sign that they are absent; a 0 there does not mean hour 0 or
         * payment type 0.
         */
        private int RefHour;
        private Date RefDate;

        public int getPaymentType() {
            return PaymentType;
        }

        public double getAmount() {
            return Amount;
        }

        public int getRefHour() {
            return RefHour;
        }

        /**
         * This is null in ListPayment items, where RefDate is not set, so guard for null before
         * formatting it.
         */
        public Date getRefDate() {
            return RefDate;
        }
    }
}
