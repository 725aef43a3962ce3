/*
 * Assigns the pie-chart row's chart, its total text and its embedded list from an inflated row
 * view to the holder's fields, and clears them on unbind. unbind may be called once; another call
 * throws because the target is already cleared.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.NonScrollRecyclerView;

public class PieChartViewBinder$InvoiceViewHolder_ViewBinding implements Unbinder {
  private PieChartViewBinder.InvoiceViewHolder target;

  @UiThread
  public PieChartViewBinder$InvoiceViewHolder_ViewBinding(PieChartViewBinder.InvoiceViewHolder target,
      View source) {
    this.target = target;

    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.chartContent, "field 'mPieChart'", PieChart.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // The list must be a NonScrollRecyclerView; as with the other two lookups, a missing id or
    // another view type throws while the binding is constructed.
    target.rvItemSituation = Utils.findRequiredViewAsType(source, R.id.rvItemSituation, "field 'rvItemSituation'", NonScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieChartViewBinder.InvoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
    target.tvTotal = null;
    target.rvItemSituation = null;
  }
}
