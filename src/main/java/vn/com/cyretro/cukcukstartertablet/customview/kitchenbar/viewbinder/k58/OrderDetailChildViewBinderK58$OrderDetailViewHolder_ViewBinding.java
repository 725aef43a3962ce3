/*
 * Connects the child order-detail holder's name view to the inflated row and releases it again.
 * The constructor finds R.id.tvName in source and stores it in target.tvName; unbind drops the
 * holder reference and the view.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class OrderDetailChildViewBinderK58$OrderDetailViewHolder_ViewBinding implements Unbinder {
    private OrderDetailChildViewBinderK58.OrderDetailViewHolder target;

    @UiThread
    public OrderDetailChildViewBinderK58$OrderDetailViewHolder_ViewBinding(OrderDetailChildViewBinderK58.OrderDetailViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailChildViewBinderK58.OrderDetailViewHolder target = this.target;
        // A second unbind finds target already null and fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
    }
}
