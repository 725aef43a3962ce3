/*
 * Fills the tvLabel and tvContent fields of InvoicePaymentDetailBoldViewBinderK58.ViewHolder from
 * the row view, and clears them on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentDetailBoldViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentDetailBoldViewBinderK58.ViewHolder target;

  @UiThread
  public InvoicePaymentDetailBoldViewBinderK58$ViewHolder_ViewBinding(InvoicePaymentDetailBoldViewBinderK58.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted field description when either id is missing
    // from the row or is not a TextView.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentDetailBoldViewBinderK58.ViewHolder target = this.target;
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
