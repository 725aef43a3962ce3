/*
 * Looks up the four TextViews an OrderDetailParentViewBinder.InvoiceDetailViewHolder needs
 * (quantity, name, take-away marker and description) inside a root view and stores them on the
 * holder. unbind nulls all four so the holder no longer references the views.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class OrderDetailParentViewBinder$InvoiceDetailViewHolder_ViewBinding implements Unbinder {
  private OrderDetailParentViewBinder.InvoiceDetailViewHolder target;

  @UiThread
  public OrderDetailParentViewBinder$InvoiceDetailViewHolder_ViewBinding(
      OrderDetailParentViewBinder.InvoiceDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or is not a TextView, so the inflated
    // layout must define all four ids. The quoted field name goes into the error message.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTakeAway = Utils.findRequiredViewAsType(source, R.id.tvTakeAway, "field 'tvTakeAway'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailParentViewBinder.InvoiceDetailViewHolder target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails fast instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
    target.tvName = null;
    target.tvTakeAway = null;
    target.tvDescription = null;
  }
}
