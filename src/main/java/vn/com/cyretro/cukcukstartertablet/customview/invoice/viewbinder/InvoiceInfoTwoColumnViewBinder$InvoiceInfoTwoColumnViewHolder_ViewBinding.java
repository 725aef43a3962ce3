/*
 * Attaches the four text views of a two-column invoice row holder, two label and content pairs, to
 * views in its layout and detaches them on unbind. The constructor must complete before the holder
 * binds data, and unbind may be called only once.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceInfoTwoColumnViewBinder$InvoiceInfoTwoColumnViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind so that a repeated call can be told apart.
   */
  private InvoiceInfoTwoColumnViewBinder.InvoiceInfoTwoColumnViewHolder target;

  @UiThread
  public InvoiceInfoTwoColumnViewBinder$InvoiceInfoTwoColumnViewHolder_ViewBinding(
      InvoiceInfoTwoColumnViewBinder.InvoiceInfoTwoColumnViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order against the source view; if any id is missing or not a TextView,
    // an exception names that field, and the fields found before it stay assigned on the holder.
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tvLabel1, "field 'tvLabel1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoTwoColumnViewBinder.InvoiceInfoTwoColumnViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel1 = null;
    target.tvContent1 = null;
    target.tvLabel2 = null;
    target.tvContent2 = null;
  }
}
