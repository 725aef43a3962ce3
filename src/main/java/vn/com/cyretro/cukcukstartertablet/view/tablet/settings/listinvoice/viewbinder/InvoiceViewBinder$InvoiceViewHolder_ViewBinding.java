/*
 * Links the invoice row holder's seven view fields to views found by id inside the row view, and
 * clears them again on unbind. The constructor fills the fields, and unbind may run only once per
 * binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceViewBinder$InvoiceViewHolder_ViewBinding implements Unbinder {
  private InvoiceViewBinder.InvoiceViewHolder target;

  @UiThread
  public InvoiceViewBinder$InvoiceViewHolder_ViewBinding(InvoiceViewBinder.InvoiceViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted field name is what appears in that error, so a broken layout fails
    // when the row is created rather than later.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.csRootView, "field 'layoutRoot'", LinearLayout.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    target.tvInvoiceState = Utils.findRequiredViewAsType(source, R.id.tv_invoice_state, "field 'tvInvoiceState'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceViewBinder.InvoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call stops at the null check above
    // and throws instead of clearing again.
    this.target = null;

    target.layoutRoot = null;
    target.tvInvoiceNumber = null;
    target.tvInvoiceState = null;
    target.tvOrderNumber = null;
    target.tvTotalMoney = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
