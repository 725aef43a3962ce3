/*
 * Attaches the label and content text views of a bold payment detail row holder to its layout and
 * detaches them on unbind. The constructor must run before the holder binds data, and unbind may
 * run only once.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentDetailBoldViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; nulled by unbind so a repeat can be detected.
   */
  private InvoicePaymentDetailBoldViewBinder.ViewHolder target;

  @UiThread
  public InvoicePaymentDetailBoldViewBinder$ViewHolder_ViewBinding(InvoicePaymentDetailBoldViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw with the quoted field name when an id is missing or the view is not a
    // TextView.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentDetailBoldViewBinder.ViewHolder target = this.target;
    // Throws if unbind runs a second time, since target was cleared already.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
