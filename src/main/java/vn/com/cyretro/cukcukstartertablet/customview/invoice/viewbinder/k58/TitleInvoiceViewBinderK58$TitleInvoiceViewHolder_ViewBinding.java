/*
 * Attaches the tv_title TextView to a TitleInvoiceViewBinderK58.TitleInvoiceViewHolder and
 * detaches it in unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class TitleInvoiceViewBinderK58$TitleInvoiceViewHolder_ViewBinding implements Unbinder {
  private TitleInvoiceViewBinderK58.TitleInvoiceViewHolder target;

  @UiThread
  public TitleInvoiceViewBinderK58$TitleInvoiceViewHolder_ViewBinding(
      TitleInvoiceViewBinderK58.TitleInvoiceViewHolder target, View source) {
    this.target = target;

    // Throws if tv_title is absent from the row layout or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleInvoiceViewBinderK58.TitleInvoiceViewHolder target = this.target;
    // A cleared target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
