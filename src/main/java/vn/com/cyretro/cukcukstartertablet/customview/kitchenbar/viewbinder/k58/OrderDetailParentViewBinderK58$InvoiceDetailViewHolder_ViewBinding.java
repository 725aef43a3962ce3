/*
 * Connects the four TextViews of the parent order-detail holder to the inflated row and clears
 * them again. The constructor resolves the quantity, name, take-away and description views. Each
 * lookup is required, so a layout without one of those ids fails when the row is bound. unbind
 * nulls the holder reference first, so a repeated call throws instead of clearing twice.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class OrderDetailParentViewBinderK58$InvoiceDetailViewHolder_ViewBinding implements Unbinder {
    private OrderDetailParentViewBinderK58.InvoiceDetailViewHolder target;

    @UiThread
    public OrderDetailParentViewBinderK58$InvoiceDetailViewHolder_ViewBinding(OrderDetailParentViewBinderK58.InvoiceDetailViewHolder target, View source) {
        this.target = target;

        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTakeAway = Utils.findRequiredViewAsType(source, R.id.tvTakeAway, "field 'tvTakeAway'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailParentViewBinderK58.InvoiceDetailViewHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuantity = null;
        target.tvName = null;
        target.tvTakeAway = null;
        target.tvDescription = null;
    }
}
