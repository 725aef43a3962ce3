/*
 * Wires the quantity and amount TextViews of an InvoicePaymentQtyAmountViewBinderK58.ViewHolder
 * from its row view, and clears them again on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentQtyAmountViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentQtyAmountViewBinderK58.ViewHolder target;

  @UiThread
  public InvoicePaymentQtyAmountViewBinderK58$ViewHolder_ViewBinding(
      InvoicePaymentQtyAmountViewBinderK58.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks either id or the view is not a TextView,
    // so these ids and the row layout must stay in step.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentQtyAmountViewBinderK58.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call fails on the check above.
    this.target = null;

    target.tvQuantity = null;
    target.tvAmount = null;
  }
}
