/*
 * Looks up the six text views of a best-selling-item row inside an inflated row view and assigns
 * them to the holder's fields, then clears those fields on unbind. The constructor must run with
 * the row's root view before the holder reads any field. unbind may run once only: the first call
 * clears the target, so a second call finds it gone and throws.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class BestSellItemsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BestSellItemsViewBinder.ViewHolder target;

  @UiThread
  public BestSellItemsViewBinder$ViewHolder_ViewBinding(BestSellItemsViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view found there is not a TextView, so a layout missing any of these ids fails when the
    // holder is created rather than at bind.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvItemAmount = Utils.findRequiredViewAsType(source, R.id.tvItemAmount, "field 'tvItemAmount'", TextView.class);
    target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tvPromotionAmount, "field 'tvPromotionAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestSellItemsViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any later unbind call hit the check
    // above.
    this.target = null;

    target.tvNumber = null;
    target.tvName = null;
    target.tvItemAmount = null;
    target.tvPromotionAmount = null;
    target.tvTotalAmount = null;
    target.tvQuantity = null;
  }
}
