/*
 * Binds report rows that show one line chart with a caption for each axis. Each holder binds its
 * views, records the chart's starting X label count, applies fixed chart styling and a value
 * marker, and sets the captions once; later binds only swap the plotted points. Data flows from
 * LineChartData's entry list into a single LineDataSet, which is reused across binds, and each X
 * label comes from the String attached to an entry. The binder's context, data type and captions
 * are shared by every holder it creates, with the data type choosing how values are formatted on
 * the Y axis, in the data set and in the marker.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ChartMarkerView;
import vn.com.cyretro.cukcukstartertablet.customview.ChartValueFormatter;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.enums.DataType;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.LineChartData;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class LineChartViewBinder extends ItemViewBinder {

    private Context context;
    /**
     * Passed to every ChartValueFormatter and to the marker, so all value text in one binder's
     * charts follows the same format.
     */
    private DataType dataType;
    private String xAxisLabel;
    private String yAxisLabel;

    public LineChartViewBinder(Context context, DataType dataType, String xAxisLabel, String yAxisLabel) {
        this.context = context;
        this.dataType = dataType;
        this.xAxisLabel = xAxisLabel;
        this.yAxisLabel = yAxisLabel;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createViewHolder(inflater, root);
    }

    @NonNull
    protected InvoiceViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return new InvoiceViewHolder(inflater.inflate(R.layout.item_report_line_chart, root, false));
    }

    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts require an InvoiceViewHolder and a LineChartData item; anything else throws
        // ClassCastException here.
        bindItem((InvoiceViewHolder) holder, (LineChartData) item);
    }

    protected void bindItem(@NonNull InvoiceViewHolder holder, @NonNull LineChartData invoice) {
        holder.bind(invoice);
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chartContent)
        LineChart mLineChart;
        @BindView(R.id.tvXAxis)
        TextView tvXAxis;
        @BindView(R.id.tvYAxis)
        TextView tvYAxis;
        private int defaultXLabelCount;

        InvoiceViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because every following line reads mLineChart or the
            // caption views.
            ButterKnife.bind(this, itemView);
            // Read before anything changes the label count, so it keeps the chart's starting
            // value, which setChartData restores for series of 10 or more points.
            defaultXLabelCount = mLineChart.getXAxis().getLabelCount();
            setupChart();
            // Captions come from the binder, so they are set once per holder and stay the same for
            // every item it later shows.
            tvXAxis.setText(xAxisLabel);
            tvYAxis.setText(yAxisLabel);
        }

        public void bind(LineChartData lineChartData) {
            try {

                // A null entry list leaves the chart as it was; exceptions raised while updating
                // are logged rather than thrown, so one bad item does not break the list.
                setChartData(lineChartData.getEntries());

            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        private void setChartData(List<Entry> entries) {

            if (entries != null) {

                // When a data set already exists, as in a reused holder, its points are replaced
                // in place and the chart is told to recompute; the styling applied when the set
                // was created stays on it.
                if (mLineChart.getData() != null &&
                        mLineChart.getData().getDataSetCount() > 0) {
                    LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
                    set1.setValues(entries);
                    set1.setValueFormatter(new ChartValueFormatter(dataType));
                    mLineChart.getData().notifyDataChanged();
                    // The data object recomputes its ranges first, then the chart recomputes its
                    // axes from them before the redraw below.
                    mLineChart.notifyDataSetChanged();
                } else {

                    // A null label is passed, and the legend that would show it is disabled in
                    // setupChart.
                    LineDataSet set1 = new LineDataSet(entries, null);
                    styleDataSet(set1);
                    LineData data = new LineData(set1);
                    mLineChart.setData(data);
                }

                // Under 10 points, each point gets its own label; 7 entries give 7 labels. With 10
                // or more, the chart's own label count applies again.
                if (entries.size() < 10) {
                    mLineChart.getXAxis().setLabelCount(entries.size());
                } else {
                    mLineChart.getXAxis().setLabelCount(defaultXLabelCount);
                }
                // X axis labels are taken from the String data attached to each entry
                mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        try {
                            // The axis value is cast to an int and used as a list index, so
                            // entries are expected at x positions 0, 1, 2 and so on; a value of
                            // 2.0 reads entries.get(2). An index outside the list or non-String
                            // data gives an empty label, and the out-of-range case is also logged.
                            if (entries.get((int) value).getData() instanceof String) {
                                return (String) entries.get((int) value).getData();
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                        return "";
                    }
                });

                // invalidate forces a redraw so the new points and labels appear at once.
                mLineChart.invalidate();
            }
        }

        /**
         * Draws a filled line with no point circles and no value text; a fill alpha of 65 out of
         * 255 keeps the area under the line translucent, and the transparent highlight color hides
         * the tap highlight line.
         */
        private void styleDataSet(LineDataSet dataSet) {
            if (dataSet != null) {
                dataSet.setLineWidth(3f);
                dataSet.setColor(context.getResources().getColor(R.color.blue));
                dataSet.setDrawCircles(false);
                dataSet.setDrawCircleHole(false);
                dataSet.setHighLightColor(Color.TRANSPARENT);
                dataSet.setDrawValues(false);
                dataSet.setValueFormatter(new ChartValueFormatter(dataType));
                dataSet.setFillAlpha(65);
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(context.getResources().getColor(R.color.blue));
            }
        }

        private void setupChart() {
            // Any exception stops the remaining setup, including the marker, and is only logged,
            // so the chart keeps whatever settings were applied before the failure.
            try {
                mLineChart.getDescription().setEnabled(false);
                mLineChart.setPinchZoom(false);
                mLineChart.setDoubleTapToZoomEnabled(false);
                mLineChart.setDrawGridBackground(false);
                // Runs a one-second animation on the Y values as the holder is set up.
                mLineChart.animateY(1000);
                YAxis leftAxis = mLineChart.getAxisLeft();
                leftAxis.enableGridDashedLine(5f, 5f, 5f);
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                leftAxis.setSpaceTop(15f);
                // The Y axis starts at zero whatever the data, and setSpaceTop(15f) leaves 15
                // percent of headroom above the highest value.
                leftAxis.setAxisMinimum(0f);
                leftAxis.setDrawAxisLine(true);
                leftAxis.setValueFormatter(new ChartValueFormatter(
                        dataType));
                leftAxis.setDrawGridLines(true);
                leftAxis.setGridLineWidth(1);
                leftAxis.setAxisLineWidth(1);
                leftAxis.setDrawLabels(true);
                leftAxis.setAxisLineColor(context.getResources().getColor(R.color.colorLine));
                leftAxis.setGridColor(context.getResources().getColor(R.color.colorLine));

                mLineChart.getAxisRight().setEnabled(false);
                mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mLineChart.setNoDataText(context.getString(R.string.no_data));
                mLineChart.getXAxis().setAxisLineWidth(1f);
                mLineChart.getXAxis().setAxisLineColor(context.getResources().getColor(R.color.colorLine));
                mLineChart.getXAxis().setDrawAxisLine(true);
                mLineChart.getXAxis().setDrawGridLines(false);
                mLineChart.getXAxis().setEnabled(true);
                mLineChart.getXAxis().setDrawLabels(true);
                mLineChart.getLegend().setEnabled(false);

                setupMarker();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

        }

        /**
         * The marker shows a tapped point's value in the binder's data type format; setChartView
         * ties it to this chart so it can place itself within the chart's bounds.
         */
        void setupMarker() {
            ChartMarkerView markerView = new ChartMarkerView(context, R.layout.view_common_marker, dataType);
            markerView.setChartView(mLineChart);
            mLineChart.setMarker(markerView);
        }
    }
}
