/*
 * Holds the by-item revenue report as a list of rows. Each row carries the item ID and name, the
 * quantity sold, the item amount and the total promotion.
 */
package vn.com.cyretro.cukcukstartertablet.entity.reponse;

import java.util.List;

/**
 * Reply of APICommon/GetRevenueReportByItem: one row per item sold.
 */
public class ReportRevenueByItemResponse {
    private List<ReportRevenueByData> Data;

    public List<ReportRevenueByData> getData() {
        return Data;
    }

    public static class ReportRevenueByData {
        private String ItemID;
        private String ItemName;
        /**
         * Quantity is a double, so fractional quantities are kept.
         */
        private double Quantity;
        private double ItemAmount;
        /**
         * ItemAmount and TotalPromotionAmount are separate values, and nothing here subtracts one
         * from the other. The caller computes any net figure, for example 100000 - 15000 = 85000.
         */
        private double TotalPromotionAmount;

        public String getItemID() {
            return ItemID;
        }

        public String getItemName() {
            return ItemName;
        }

        public double getQuantity() {
            return Quantity;
        }

        public double getItemAmount() {
            return ItemAmount;
        }

        public double getTotalPromotionAmount() {
            return TotalPromotionAmount;
        }
    }
}
