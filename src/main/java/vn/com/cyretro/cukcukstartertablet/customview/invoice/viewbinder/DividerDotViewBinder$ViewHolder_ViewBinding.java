/*
 * Puts the dot divider's view into the DividerDotViewBinder holder through ButterKnife, and clears
 * it again on unbind. The constructor does the lookup. unbind may run only once for each instance.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class DividerDotViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private DividerDotViewBinder.ViewHolder holder;

    @UiThread
    public DividerDotViewBinder$ViewHolder_ViewBinding(DividerDotViewBinder.ViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredView throws if view_divider is missing, so the print and preview dot layouts
        // must both define that id.
        holder.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DividerDotViewBinder.ViewHolder holder = this.holder;
        // The holder reference is nulled on the first call, so a second unbind fails here.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.viewDivider = null;
    }
}
