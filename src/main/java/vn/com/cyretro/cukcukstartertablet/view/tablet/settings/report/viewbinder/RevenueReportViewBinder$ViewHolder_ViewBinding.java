/*
 * Finds the three revenue TextViews of the overview report row in the given view and assigns them
 * to the holder, then sets them back to null on unbind. The constructor must run before unbind,
 * and unbind may run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class RevenueReportViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RevenueReportViewBinder.ViewHolder target;

  @UiThread
  public RevenueReportViewBinder$ViewHolder_ViewBinding(RevenueReportViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view is not a
    // TextView, naming the field in the message.
    target.tvOtherRevenue = Utils.findRequiredViewAsType(source, R.id.tvOtherRevenue, "field 'tvOtherRevenue'", TextView.class);
    target.tvMoneyRevenue = Utils.findRequiredViewAsType(source, R.id.tvMoneyRevenue, "field 'tvMoneyRevenue'", TextView.class);
    target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tvTotalRevenue, "field 'tvTotalRevenue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueReportViewBinder.ViewHolder target = this.target;
    // Guards against a second unbind after target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtherRevenue = null;
    target.tvMoneyRevenue = null;
    target.tvTotalRevenue = null;
  }
}
