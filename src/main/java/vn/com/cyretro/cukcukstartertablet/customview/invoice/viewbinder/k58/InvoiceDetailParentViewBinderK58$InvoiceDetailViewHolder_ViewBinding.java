/*
 * Binds the parent detail row holder's quantity, name, amount and description text views to views
 * found under a source view, and releases them on unbind. The constructor finds each id as a
 * required TextView and stores it in the matching holder field. unbind nulls all four fields and
 * can run only once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceDetailParentViewBinderK58$InvoiceDetailViewHolder_ViewBinding implements Unbinder {
  private InvoiceDetailParentViewBinderK58.InvoiceDetailViewHolder target;

  @UiThread
  public InvoiceDetailParentViewBinderK58$InvoiceDetailViewHolder_ViewBinding(InvoiceDetailParentViewBinderK58.InvoiceDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent from the inflated layout or is not a
    // TextView, so a layout edit that drops or retypes one of these four views breaks row
    // creation.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailParentViewBinderK58.InvoiceDetailViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvDescription = null;
  }
}
