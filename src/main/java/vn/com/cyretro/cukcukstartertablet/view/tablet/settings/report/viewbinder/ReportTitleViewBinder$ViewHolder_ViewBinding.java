/*
 * Looks up the title TextView in a report title row and stores it in the holder's field, then
 * clears that field again on unbind. The constructor must run before unbind, and unbind may run
 * only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class ReportTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ReportTitleViewBinder.ViewHolder target;

  @UiThread
  public ReportTitleViewBinder$ViewHolder_ViewBinding(ReportTitleViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when the layout has no view with this id or it is not a
    // TextView, so a layout change shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTitleViewBinder.ViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
