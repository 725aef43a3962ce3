/*
 * Fills the six view fields of a best-selling categories row holder from the row view by id. It
 * fails if a required view is missing or, for the typed ones, has another class. unbind nulls them
 * all and clears its target.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class BestSellCategoriesViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BestSellCategoriesViewBinder.ViewHolder target;

  @UiThread
  public BestSellCategoriesViewBinder$ViewHolder_ViewBinding(BestSellCategoriesViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    // The separator is looked up as a plain View, with no type check.
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BestSellCategoriesViewBinder.ViewHolder target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColor = null;
    target.tvName = null;
    target.tvPercent = null;
    target.tvAmount = null;
    target.tvQuantity = null;
    target.vSeparator = null;
  }
}
