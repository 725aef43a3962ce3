/*
 * Binds the centered title text view of the reference row holder to the view found under a source
 * view, and releases it on unbind. The constructor stores the lookup in the holder's field, and
 * unbind nulls it once.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceInfoCenterViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceInfoCenterViewBinderK58.ViewHolder target;

  @UiThread
  public InvoiceInfoCenterViewBinderK58$ViewHolder_ViewBinding(InvoiceInfoCenterViewBinderK58.ViewHolder target,
      View source) {
    this.target = target;

    // The layout id is tv_title while the holder field is tvTitle, so renaming either one must
    // keep this mapping.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoCenterViewBinderK58.ViewHolder target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
