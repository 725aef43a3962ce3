/*
 * Snapshot of six order values used for change detection. toString returns toCompareValue, the
 * JSON that GsonHelper's Gson writes for this object's fields.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;

public class OrderComparison {

    private int OrderType;
    private double Amount;
    private double TotalItemAmount;
    private double PromotionRate;
    private double PromotionAmount;
    private double TaxAmount;

    @Override
    public String toString() {
        return toCompareValue();
    }

    private String toCompareValue() {
        return GsonHelper.getGson().toJson(this);
    }

}
