/*
 * Wires tvLabel and tvContent of InvoicePaymentDetailViewBinderK58.ViewHolder to their TextViews
 * in the row, and clears them on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentDetailViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentDetailViewBinderK58.ViewHolder target;

  @UiThread
  public InvoicePaymentDetailViewBinderK58$ViewHolder_ViewBinding(InvoicePaymentDetailViewBinderK58.ViewHolder target, View source) {
    this.target = target;

    // Lookup throws IllegalStateException, naming the field, when the row has no such id or the
    // view is not a TextView.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentDetailViewBinderK58.ViewHolder target = this.target;
    // Because target is cleared on the first unbind, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
