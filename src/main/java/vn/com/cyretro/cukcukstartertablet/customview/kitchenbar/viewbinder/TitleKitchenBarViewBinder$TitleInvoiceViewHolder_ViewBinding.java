/*
 * Binds the tvTitle field of a TitleKitchenBarViewBinder.TitleInvoiceViewHolder to the view with
 * id tv_title in a root view, and unbind clears it.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class TitleKitchenBarViewBinder$TitleInvoiceViewHolder_ViewBinding implements Unbinder {
  private TitleKitchenBarViewBinder.TitleInvoiceViewHolder target;

  @UiThread
  public TitleKitchenBarViewBinder$TitleInvoiceViewHolder_ViewBinding(
      TitleKitchenBarViewBinder.TitleInvoiceViewHolder target, View source) {
    this.target = target;

    // The field is named tvTitle but the layout id is tv_title. The lookup needs that exact id as
    // a TextView in source, otherwise it throws at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleKitchenBarViewBinder.TitleInvoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the binding single-use, so a second unbind throws instead of
    // silently repeating.
    this.target = null;

    target.tvTitle = null;
  }
}
