/*
 * Wires the tvName field of an OrderDetailChildViewBinder.OrderDetailViewHolder to the TextView
 * with id tvName inside a given root view, and unbind clears that field again.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class OrderDetailChildViewBinder$OrderDetailViewHolder_ViewBinding implements Unbinder {
  private OrderDetailChildViewBinder.OrderDetailViewHolder target;

  @UiThread
  public OrderDetailChildViewBinder$OrderDetailViewHolder_ViewBinding(
      OrderDetailChildViewBinder.OrderDetailViewHolder target, View source) {
    this.target = target;

    // The source view must contain a TextView with id tvName, otherwise this lookup throws and the
    // quoted field name appears in the error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailChildViewBinder.OrderDetailViewHolder target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
