/*
 * Fills the bar chart holder's three view fields with views found by id in the row view, and
 * clears them on unbind. The constructor fails if any of these views is missing or has another
 * type. After unbind the holder keeps no view references.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import vn.com.cyretro.cukcukstartertablet.R;

public class BarChartViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BarChartViewBinder.ViewHolder target;

  @UiThread
  public BarChartViewBinder$ViewHolder_ViewBinding(BarChartViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.chartContent, "field 'mBarChart'", BarChart.class);
    target.tvXAxis = Utils.findRequiredViewAsType(source, R.id.tvXAxis, "field 'tvXAxis'", TextView.class);
    target.tvYAxis = Utils.findRequiredViewAsType(source, R.id.tvYAxis, "field 'tvYAxis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarChartViewBinder.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
    target.tvXAxis = null;
    target.tvYAxis = null;
  }
}
