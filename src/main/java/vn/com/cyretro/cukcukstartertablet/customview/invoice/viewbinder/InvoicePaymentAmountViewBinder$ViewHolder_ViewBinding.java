/*
 * Attaches the single amount text view of a payment amount row holder to its layout view and
 * clears it on unbind, which may be called only once.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentAmountViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving tvAmount; set to null by unbind to detect repeat calls.
   */
  private InvoicePaymentAmountViewBinder.ViewHolder target;

  @UiThread
  public InvoicePaymentAmountViewBinder$ViewHolder_ViewBinding(InvoicePaymentAmountViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Missing id or a non-TextView view stops construction with an exception naming tvAmount.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentAmountViewBinder.ViewHolder target = this.target;
    // Second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
  }
}
