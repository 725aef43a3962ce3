/*
 * Binds tvLabel and tvContent of InvoicePaymentDetailItalicViewBinderK58.ViewHolder to their
 * TextViews in the row, and nulls them on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentDetailItalicViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentDetailItalicViewBinderK58.ViewHolder target;

  @UiThread
  public InvoicePaymentDetailItalicViewBinderK58$ViewHolder_ViewBinding(InvoicePaymentDetailItalicViewBinderK58.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw IllegalStateException, quoting the field description, if the id is absent
    // or not a TextView.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentDetailItalicViewBinderK58.ViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
