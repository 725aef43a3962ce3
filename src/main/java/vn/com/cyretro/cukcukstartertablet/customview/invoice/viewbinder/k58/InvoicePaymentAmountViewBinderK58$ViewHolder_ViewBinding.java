/*
 * Binds the single tvAmount field of InvoicePaymentAmountViewBinderK58.ViewHolder to its TextView
 * in the row, and nulls it on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentAmountViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentAmountViewBinderK58.ViewHolder target;

  @UiThread
  public InvoicePaymentAmountViewBinderK58$ViewHolder_ViewBinding(InvoicePaymentAmountViewBinderK58.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming tvAmount if the row lacks R.id.tvAmount or that view is
    // not a TextView.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentAmountViewBinderK58.ViewHolder target = this.target;
    // The first unbind cleared target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
  }
}
