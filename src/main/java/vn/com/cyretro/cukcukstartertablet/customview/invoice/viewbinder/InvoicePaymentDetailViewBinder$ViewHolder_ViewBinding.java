/*
 * Fills the @BindView fields of InvoicePaymentDetailViewBinder.ViewHolder from its row view and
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

public class InvoicePaymentDetailViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentDetailViewBinder.ViewHolder target;

  @UiThread
  public InvoicePaymentDetailViewBinder$ViewHolder_ViewBinding(InvoicePaymentDetailViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Both the print and screen layouts must contain tvLabel and tvContent as TextViews, or this
    // throws IllegalStateException.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentDetailViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
