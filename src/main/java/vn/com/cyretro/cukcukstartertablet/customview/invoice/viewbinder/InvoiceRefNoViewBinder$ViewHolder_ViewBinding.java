/*
 * Fills the tvTitle field of InvoiceRefNoViewBinder.ViewHolder from the row's tv_title view and
 * clears it again in unbind, which may run once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceRefNoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceRefNoViewBinder.ViewHolder target;

  @UiThread
  public InvoiceRefNoViewBinder$ViewHolder_ViewBinding(InvoiceRefNoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Both the print and screen layouts must contain tv_title as a TextView, or this throws
    // IllegalStateException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRefNoViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
