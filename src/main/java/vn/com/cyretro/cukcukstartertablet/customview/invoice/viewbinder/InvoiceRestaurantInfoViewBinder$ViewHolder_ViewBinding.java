/*
 * Fills the tvContent field of InvoiceRestaurantInfoViewBinder.ViewHolder from its row view and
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

public class InvoiceRestaurantInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceRestaurantInfoViewBinder.ViewHolder target;

  @UiThread
  public InvoiceRestaurantInfoViewBinder$ViewHolder_ViewBinding(
      InvoiceRestaurantInfoViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Both the print and screen layouts must contain tvContent as a TextView, or this throws
    // IllegalStateException.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRestaurantInfoViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
