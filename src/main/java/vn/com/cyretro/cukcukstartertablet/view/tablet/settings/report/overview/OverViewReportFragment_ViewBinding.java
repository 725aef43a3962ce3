/*
 * Binds the fragment's loading view from the inflated layout by id and throws if it is absent;
 * unbind nulls the field, and a second unbind throws because the first one cleared target.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ViewReportLoading;

public class OverViewReportFragment_ViewBinding implements Unbinder {
    private OverViewReportFragment target;

    @UiThread
    public OverViewReportFragment_ViewBinding(OverViewReportFragment target, View source) {
        this.target = target;

        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.vLoading, "field 'viewLoading'", ViewReportLoading.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverViewReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLoading = null;
    }
}
