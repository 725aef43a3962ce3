/*
 * Binds the order-number and time TextViews of an OrderInfoViewBinder.OrderInfoViewHolder to views
 * inside a root view, and unbind drops both references.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class OrderInfoViewBinder$OrderInfoViewHolder_ViewBinding implements Unbinder {
  private OrderInfoViewBinder.OrderInfoViewHolder target;

  @UiThread
  public OrderInfoViewBinder$OrderInfoViewHolder_ViewBinding(OrderInfoViewBinder.OrderInfoViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in source as TextViews, otherwise the constructor throws and the quoted
    // field name is given in the message.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoViewBinder.OrderInfoViewHolder target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvTime = null;
  }
}
