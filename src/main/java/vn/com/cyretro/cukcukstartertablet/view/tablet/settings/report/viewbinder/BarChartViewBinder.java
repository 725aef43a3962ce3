/*
 * Draws one report row as a single-series bar chart in a recycler list. The binder keeps the data
 * type and axis titles it was built with. Each new holder inflates the row layout, styles the
 * chart once in setupChart and sets the axis titles. On every bind, setChartData either refills
 * the chart's existing first data set or builds a new one, then picks how many x labels to show.
 * It also maps each x position back to the String attached to the entry at that index. Failures
 * while styling or binding are logged, and the chart stays as it was.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ChartMarkerView;
import vn.com.cyretro.cukcukstartertablet.customview.ChartValueFormatter;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.enums.DataType;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.BarChartData;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class BarChartViewBinder extends ItemViewBinder<BarChartData, BarChartViewBinder.ViewHolder> {
    private Context context;
    /**
     * Data type handed to both the left-axis formatter and the marker, so axis labels and marker
     * values are formatted the same way.
     */
    private DataType settings;
    private String xAxisTitle;
    private String yAxisTitle;

    public BarChartViewBinder(Context context, DataType dataType, String xAxisTitle, String yAxisTitle) {
        this.context = context;
        settings = dataType;
        this.xAxisTitle = xAxisTitle;
        this.yAxisTitle = yAxisTitle;
    }

    @NonNull
    @Override
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_bar_chart, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder viewHolder, @NonNull BarChartData barData) {
        viewHolder.bind(barData);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chartContent)
        BarChart mBarChart;
        @BindView(R.id.tvXAxis)
        TextView tvXAxis;
        @BindView(R.id.tvYAxis)
        TextView tvYAxis;
        /**
         * Label count the chart had right after inflation, before any bind changed it. Datasets of
         * ten or more entries restore it after a smaller dataset lowered it on this reused holder.
         */
        private int defaultXLabelCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultXLabelCount = mBarChart.getXAxis().getLabelCount();
            setupChart();
            tvXAxis.setText(BarChartViewBinder.this.xAxisTitle);
            tvYAxis.setText(BarChartViewBinder.this.yAxisTitle);
        }

        public void bind(BarChartData item) {
            try {
                // Any exception from building the chart is logged here, so one bad row does not
                // stop the list from binding.
                setChartData(item.getEntries());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }


        private void setChartData(List<BarEntry> entries) {
            // With no entries the chart keeps whatever the last bind drew.
            if (entries == null) return;

            // A reused holder already owns a BarData, so its first set is refilled in place. Both
            // the data and the chart are told the values changed, and the transparent value-text
            // color set on creation carries over.
            if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
                BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
                set.setValues(entries);
                set.setColor(context.getResources().getColor(R.color.blue));
                mBarChart.getData().notifyDataChanged();
                mBarChart.notifyDataSetChanged();
            } else {

                // First bind: the set's label is null, which never shows because the legend is
                // disabled. Value text is made transparent, so no numbers are drawn over the bars.
                BarDataSet set = new BarDataSet(entries, null);
                set.setValueTextColor(context.getResources().getColor(android.R.color.transparent));
                set.setColor(context.getResources().getColor(R.color.blue));
                BarData data = new BarData(set);
                mBarChart.setData(data);
            }

            // Fewer than ten bars get one label each; for example, 4 entries give 4 labels. Ten or
            // more fall back to the saved default count.
            if (entries.size() < 10) {
                mBarChart.getXAxis().setLabelCount(entries.size());
            } else {
                mBarChart.getXAxis().setLabelCount(defaultXLabelCount);
            }

            // X axis labels are taken from the String data attached to each entry
            mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {

                    // The x value is cast to an index into this bind's entries, so entries are
                    // expected at x = 0, 1, 2 and so on. For example, value 2.0 shows the String
                    // data of the third entry. Non-String data gives an empty label, and an index
                    // outside the list throws, is logged and also gives an empty label.
                    try {
                        if (entries.get((int) value).getData() instanceof String) {
                            return (String) entries.get((int) value).getData();
                        } else {
                            return "";
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                        return "";
                    }
                }
            });

            mBarChart.invalidate();
        }

        /**
         * Applies styling that stays fixed for the holder's life. It is called once from the
         * constructor, so the one-second Y animation starts once per holder, not on each bind.
         */
        private void setupChart() {
            try {
                mBarChart.setDrawBarShadow(false);
                mBarChart.setDrawValueAboveBar(true);
                mBarChart.getDescription().setEnabled(false);
                mBarChart.setNoDataText(context.getString(R.string.no_data));
                mBarChart.setPinchZoom(false);
                mBarChart.setDoubleTapToZoomEnabled(false);
                mBarChart.setDrawGridBackground(false);

                YAxis leftAxis = mBarChart.getAxisLeft();
                leftAxis.enableGridDashedLine(5, 5, 5);
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                leftAxis.setSpaceTop(15f);
                // The value axis starts at zero, with 15 percent headroom above the tallest bar.
                leftAxis.setAxisMinimum(0);
                leftAxis.setDrawAxisLine(true);
                leftAxis.setDrawGridLines(true);
                leftAxis.setGridLineWidth(1f);
                leftAxis.setValueFormatter(new ChartValueFormatter(settings));
                leftAxis.setAxisLineWidth(1f);
                leftAxis.setDrawLabels(true);
                leftAxis.setAxisLineColor(context.getResources().getColor(R.color.colorLine));
                leftAxis.setGridColor(context.getResources().getColor(R.color.colorLine));

                mBarChart.getAxisRight().setEnabled(false);
                mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mBarChart.getXAxis().setAxisLineWidth(1f);
                mBarChart.getXAxis().setAxisLineColor(context.getResources().getColor(R.color.colorLine));
                mBarChart.getXAxis().setDrawAxisLine(true);
                mBarChart.getXAxis().setDrawGridLines(false);
                mBarChart.getXAxis().setEnabled(true);
                mBarChart.getXAxis().setDrawLabels(true);
                mBarChart.getLegend().setEnabled(false);
                mBarChart.animateY(1000);

                setupMarker();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        void setupMarker() {
            // The marker for tapped bars uses the same data type as the left-axis formatter.
            ChartMarkerView mv = new ChartMarkerView(context, R.layout.view_common_marker, settings);
            mv.setChartView(mBarChart);
            mBarChart.setMarker(mv);
        }
    }
}
