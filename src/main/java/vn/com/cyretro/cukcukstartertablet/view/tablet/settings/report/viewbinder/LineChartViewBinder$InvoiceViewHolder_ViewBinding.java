/*
 * Assigns the line-chart row's chart and its two axis-caption views from an inflated row view to
 * the holder's fields, and clears them on unbind. unbind may run once; a second call throws
 * because the target is already gone.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import vn.com.cyretro.cukcukstartertablet.R;

public class LineChartViewBinder$InvoiceViewHolder_ViewBinding implements Unbinder {
  private LineChartViewBinder.InvoiceViewHolder target;

  @UiThread
  public LineChartViewBinder$InvoiceViewHolder_ViewBinding(
      LineChartViewBinder.InvoiceViewHolder target, View source) {
    this.target = target;

    // The chart sits under the chartContent id and must be a LineChart; a missing id or another
    // view type throws when the binding is built.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chartContent, "field 'mLineChart'", LineChart.class);
    target.tvXAxis = Utils.findRequiredViewAsType(source, R.id.tvXAxis, "field 'tvXAxis'", TextView.class);
    target.tvYAxis = Utils.findRequiredViewAsType(source, R.id.tvYAxis, "field 'tvYAxis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineChartViewBinder.InvoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.tvXAxis = null;
    target.tvYAxis = null;
  }
}
