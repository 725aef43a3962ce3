/*
 * Binds the label and content text views of the info detail row holder to views found under a
 * source view, and releases them on unbind. The constructor stores each required TextView lookup
 * in the holder, and unbind nulls both fields once.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceInfoDetailViewBinderK58$InvoiceInfoDetailViewHolder_ViewBinding implements Unbinder {
  private InvoiceInfoDetailViewBinderK58.InvoiceInfoDetailViewHolder target;

  @UiThread
  public InvoiceInfoDetailViewBinderK58$InvoiceInfoDetailViewHolder_ViewBinding(
      InvoiceInfoDetailViewBinderK58.InvoiceInfoDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is missing from the layout or is not a TextView, so
    // both ids must stay in the inflated layout.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoDetailViewBinderK58.InvoiceInfoDetailViewHolder target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
