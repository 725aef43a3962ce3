/*
 * Connects the title holder's tvTitle field to the view with id tv_title and clears it again on
 * unbind. The lookup is required, so a layout without that id fails at bind time.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class TitleKitchenBarViewBinderK58$TitleInvoiceViewHolder_ViewBinding implements Unbinder {
    private TitleKitchenBarViewBinderK58.TitleInvoiceViewHolder target;

    @UiThread
    public TitleKitchenBarViewBinderK58$TitleInvoiceViewHolder_ViewBinding(TitleKitchenBarViewBinderK58.TitleInvoiceViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleKitchenBarViewBinderK58.TitleInvoiceViewHolder target = this.target;
        // A repeated unbind throws here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
