/*
 * Connects the order-info holder's number and time views to the inflated row and clears them
 * again. The constructor resolves tvOrderNo and tvTime as required views, so a layout without
 * either id fails at bind time. unbind nulls the holder reference before clearing the fields.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class OrderInfoViewBinderK58$OrderInfoViewHolder_ViewBinding implements Unbinder {
    private OrderInfoViewBinderK58.OrderInfoViewHolder target;

    @UiThread
    public OrderInfoViewBinderK58$OrderInfoViewHolder_ViewBinding(OrderInfoViewBinderK58.OrderInfoViewHolder target, View source) {
        this.target = target;

        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoViewBinderK58.OrderInfoViewHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNo = null;
        target.tvTime = null;
    }
}
