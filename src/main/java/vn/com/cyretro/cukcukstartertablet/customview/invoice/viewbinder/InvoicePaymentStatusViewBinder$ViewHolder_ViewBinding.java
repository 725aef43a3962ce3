/*
 * Fills the ivStatus field of InvoicePaymentStatusViewBinder.ViewHolder from its row view and
 * clears it again in unbind, which may run once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentStatusViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentStatusViewBinder.ViewHolder target;

  @UiThread
  public InvoicePaymentStatusViewBinder$ViewHolder_ViewBinding(
      InvoicePaymentStatusViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The status layout must contain ivStatus as an AppCompatImageView, or this throws
    // IllegalStateException.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentStatusViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
  }
}
