/*
 * Looks up the legend holder's color swatch and name text by id in the row view, and fails if
 * either is missing or has another type. unbind nulls both fields. A second unbind throws because
 * the target is already cleared.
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

public class BestSellItemLegendViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BestSellItemLegendViewBinder.ViewHolder target;

  @UiThread
  public BestSellItemLegendViewBinder$ViewHolder_ViewBinding(BestSellItemLegendViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestSellItemLegendViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColor = null;
    target.tvName = null;
  }
}
