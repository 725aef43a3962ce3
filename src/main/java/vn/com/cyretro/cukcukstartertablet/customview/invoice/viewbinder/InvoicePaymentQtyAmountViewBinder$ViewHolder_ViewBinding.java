/*
 * Fills the @BindView fields of InvoicePaymentQtyAmountViewBinder.ViewHolder from its row view and
 * clears them again in unbind. The expected order is one construction per holder, then at most one
 * unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentQtyAmountViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentQtyAmountViewBinder.ViewHolder target;

  @UiThread
  public InvoicePaymentQtyAmountViewBinder$ViewHolder_ViewBinding(
      InvoicePaymentQtyAmountViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Both the print and screen layouts must contain tvQuantity and tvAmount as TextViews, or this
    // throws IllegalStateException.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentQtyAmountViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
    target.tvAmount = null;
  }
}
