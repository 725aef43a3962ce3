/*
 * Puts the plain divider's view into the DividerViewBinder holder through ButterKnife, and
 * releases it on unbind. unbind may be called only once for each binding.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class DividerViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private DividerViewBinder.ViewHolder holder;

    @UiThread
    public DividerViewBinder$ViewHolder_ViewBinding(DividerViewBinder.ViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredView throws if view_divider is absent, so the print and preview divider
        // layouts must both contain it.
        holder.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DividerViewBinder.ViewHolder holder = this.holder;
        // The first unbind nulls the holder reference, so any later call throws.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.viewDivider = null;
    }
}
