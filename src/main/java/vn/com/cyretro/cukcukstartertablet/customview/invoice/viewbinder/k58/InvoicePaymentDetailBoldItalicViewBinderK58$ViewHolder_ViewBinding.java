/*
 * Connects the tvLabel and tvContent fields of
 * InvoicePaymentDetailBoldItalicViewBinderK58.ViewHolder to their TextViews in the row, and nulls
 * them on unbind. Each binding allows one unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoicePaymentDetailBoldItalicViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoicePaymentDetailBoldItalicViewBinderK58.ViewHolder target;

  @UiThread
  public InvoicePaymentDetailBoldItalicViewBinderK58$ViewHolder_ViewBinding(InvoicePaymentDetailBoldItalicViewBinderK58.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must resolve to TextViews in the row; otherwise the lookup throws
    // IllegalStateException carrying the quoted field description.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentDetailBoldItalicViewBinderK58.ViewHolder target = this.target;
    // Clearing target before the fields is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
