/*
 * Binds the footer row holder's single content text view to the view found under a source view,
 * and releases it on unbind. The constructor stores the lookup in the holder's field, and unbind
 * nulls it once.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceFooterViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceFooterViewBinderK58.ViewHolder target;

  @UiThread
  public InvoiceFooterViewBinderK58$ViewHolder_ViewBinding(InvoiceFooterViewBinderK58.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at once if the layout lacks tvContent or it is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFooterViewBinderK58.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
