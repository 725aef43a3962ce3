/*
 * Assigns the fragment's five view fields from the inflated layout by id, and clears them again on
 * unbind; findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ViewReportLoading;

public class RevenueByItemReportFragment_ViewBinding implements Unbinder {
    private RevenueByItemReportFragment target;

    @UiThread
    public RevenueByItemReportFragment_ViewBinding(RevenueByItemReportFragment target, View source) {
        this.target = target;

        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.vLoading, "field 'viewLoading'", ViewReportLoading.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        target.tvItemAmount = Utils.findRequiredViewAsType(source, R.id.tvItemAmount, "field 'tvItemAmount'", TextView.class);
        target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tvPromotionAmount, "field 'tvPromotionAmount'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RevenueByItemReportFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binder as used before the fields are nulled, so after
        // unbind the fragment no longer holds references to these views.
        this.target = null;

        target.viewLoading = null;
        target.tvQuantity = null;
        target.tvItemAmount = null;
        target.tvPromotionAmount = null;
        target.tvTotalAmount = null;
    }
}
