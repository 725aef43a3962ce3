/*
 * Attaches the two text views of an invoice detail row holder to the matching views in its
 * inflated layout, and detaches them again. The constructor must run before the holder's bind
 * method touches tvLabel or tvContent, and unbind is valid once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceInfoDetailViewBinder$InvoiceInfoDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private InvoiceInfoDetailViewBinder.InvoiceInfoDetailViewHolder target;

  @UiThread
  public InvoiceInfoDetailViewBinder$InvoiceInfoDetailViewHolder_ViewBinding(
      InvoiceInfoDetailViewBinder.InvoiceInfoDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view by id; a missing view or one that is not a TextView
    // stops construction with an exception naming the quoted field.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoDetailViewBinder.InvoiceInfoDetailViewHolder target = this.target;
    // Calling unbind twice fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
