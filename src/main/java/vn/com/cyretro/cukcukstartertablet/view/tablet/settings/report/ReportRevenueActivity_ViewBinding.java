/*
 * Binds ReportRevenueActivity's spinner and time label and routes clicks on the back button and
 * the three report tabs to its onClick, then undoes all of it on unbind. Each lookup goes through
 * ButterKnife's Utils, which throws when the layout lacks an id or the view has the wrong type.
 * The clickable views are kept in fields so unbind can remove their listeners.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.MISASpinner;

public class ReportRevenueActivity_ViewBinding implements Unbinder {
    private ReportRevenueActivity target;

    private View viewIvBack;

    private View viewReportOverview;

    private View viewReportItem;

    private View viewReportEmployee;

    @UiThread
    public ReportRevenueActivity_ViewBinding(final ReportRevenueActivity target, View source) {
        this.target = target;

        View view;
        target.spnReportTime = Utils.findRequiredViewAsType(source, R.id.ccswReportTime, "field 'spnReportTime'", MISASpinner.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread after a click, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnReportOverview, "method 'onClick'");
        viewReportOverview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnReportItem, "method 'onClick'");
        viewReportItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnReportEmployee, "method 'onClick'");
        viewReportEmployee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportRevenueActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spnReportTime = null;
        target.tvTime = null;

        // Removing the listeners drops their hold on the activity, which each keeps through the
        // captured target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewReportOverview.setOnClickListener(null);
        viewReportOverview = null;
        viewReportItem.setOnClickListener(null);
        viewReportItem = null;
        viewReportEmployee.setOnClickListener(null);
        viewReportEmployee = null;
    }
}
