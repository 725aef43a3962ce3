/*
 * Fills the four TextView fields of an InvoiceInfoTwoColumnViewHolder from its row view, and
 * clears them again in unbind. The constructor looks up each view by id and assigns it straight
 * into the holder's package-private fields. A binding can be unbound once; a second call throws.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceInfoTwoColumnViewBinderK58$InvoiceInfoTwoColumnViewHolder_ViewBinding implements Unbinder {
  private InvoiceInfoTwoColumnViewBinderK58.InvoiceInfoTwoColumnViewHolder target;

  @UiThread
  public InvoiceInfoTwoColumnViewBinderK58$InvoiceInfoTwoColumnViewHolder_ViewBinding(
      InvoiceInfoTwoColumnViewBinderK58.InvoiceInfoTwoColumnViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row has no view with that id or the view is
    // not a TextView. The quoted field description appears in that message. All four ids must
    // therefore exist as TextViews in the row.
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tvLabel1, "field 'tvLabel1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoTwoColumnViewBinderK58.InvoiceInfoTwoColumnViewHolder target = this.target;
    // Copying target to a local and nulling the field before clearing the views makes a repeated
    // unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel1 = null;
    target.tvContent1 = null;
    target.tvLabel2 = null;
    target.tvContent2 = null;
  }
}
