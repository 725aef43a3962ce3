/*
 * Wires the fragment's annotated fields and back-button click to views in an inflated layout, and
 * clears them again. The constructor looks up the amount, quantity, title and loading views by id
 * and assigns them straight into the target's fields, then sets a debouncing click listener on the
 * back button that calls ivBackClicked. unbind nulls those fields and removes the listener, and it
 * may run only once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ViewReportLoading;

public class RevenueByItemDetailReportFragment_ViewBinding implements Unbinder {
    private RevenueByItemDetailReportFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View ivBackView;

    @UiThread
    public RevenueByItemDetailReportFragment_ViewBinding(final RevenueByItemDetailReportFragment target, View source) {
        this.target = target;

        View view;
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", ViewReportLoading.class);
        // If a view with one of these ids is missing, the lookup throws, and the message names the
        // field or method.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBackClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ivBackClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RevenueByItemDetailReportFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvQuantity = null;
        target.tvTitle = null;
        target.viewLoading = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
