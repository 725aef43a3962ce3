/*
 * Looks up the single title TextView, id tv_title, for an InvoiceRefNoViewBinderK58.ViewHolder and
 * nulls it on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceRefNoViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceRefNoViewBinderK58.ViewHolder target;

  @UiThread
  public InvoiceRefNoViewBinderK58$ViewHolder_ViewBinding(InvoiceRefNoViewBinderK58.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_title is missing from the row layout or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRefNoViewBinderK58.ViewHolder target = this.target;
    // Guards against unbinding twice, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
