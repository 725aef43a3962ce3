/*
 * Binds the child detail row holder's name and amount text views to views found under a source
 * view, and releases them on unbind. The constructor looks up each id and stores the result in the
 * holder's fields. unbind nulls them again and works only once.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceDetailChildViewBinderK58$InvoiceDetailViewHolder_ViewBinding implements Unbinder {
  private InvoiceDetailChildViewBinderK58.InvoiceDetailViewHolder target;

  @UiThread
  public InvoiceDetailChildViewBinderK58$InvoiceDetailViewHolder_ViewBinding(InvoiceDetailChildViewBinderK58.InvoiceDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not a TextView, so
    // layout and fields must change together.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailChildViewBinderK58.InvoiceDetailViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAmount = null;
  }
}
