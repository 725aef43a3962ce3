/*
 * Binds report rows that pair a pie chart and a total amount with a nested list of breakdown rows.
 * The binder is built with the adapter and layout manager for that nested list, and every holder
 * it creates attaches those same two objects to its list, so the list content is driven from
 * outside rather than by bind. bind feeds PieChartData's entries into one PieDataSet, which is
 * reused across binds and shows percent values, and writes the formatted total. The colors field,
 * when set, replaces the ten-color default palette.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.NonScrollRecyclerView;
import vn.com.cyretro.cukcukstartertablet.customview.PercentValueFormatter;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.PieChartData;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class PieChartViewBinder extends ItemViewBinder {

    private Context context;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<Integer> colors;

    public PieChartViewBinder(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.LayoutManager layoutManager, Context context) {
        this.adapter = adapter;
        this.context = context;
        // When no layout manager is supplied, a vertical, non-reversed LinearLayoutManager is
        // built whose canScrollVertically returns false, so the nested list does not scroll
        // vertically by itself.
        this.layoutManager = layoutManager == null ? new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        } : layoutManager;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createViewHolder(inflater, root);
    }

    @NonNull
    protected InvoiceViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return new InvoiceViewHolder(inflater.inflate(R.layout.item_report_pie_chart, root, false));
    }

    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts require an InvoiceViewHolder and a PieChartData item; anything else throws
        // ClassCastException here.
        bindItem((InvoiceViewHolder) holder, (PieChartData) item);
    }

    protected void bindItem(@NonNull InvoiceViewHolder holder, @NonNull PieChartData invoice) {
        holder.bind(invoice);
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chartContent)
        PieChart mPieChart;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.rvItemSituation)
        NonScrollRecyclerView rvItemSituation;

        InvoiceViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, since setupChart and the list setup read the bound fields.
            ButterKnife.bind(this, itemView);
            setupChart();
            rvItemSituation.setLayoutManager(layoutManager);
            rvItemSituation.setAdapter(adapter);
        }

        public void bind(PieChartData pieChartData) {
            try {

                setChartData(pieChartData.getEntries());
                // This sits in the same try as the chart update, so if setChartData throws, the
                // total keeps its previous text; with null entries the chart is left as it was but
                // the total is still written.
                tvTotal.setText(NumberFormatter.formatAmount(pieChartData.getTotal()));

            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        private void setupChart() {

            Description description = new Description();
            description.setText("");

            // Entry labels are switched on but painted transparent, so slice names stay invisible
            // while the value text set on the data still shows.
            mPieChart.setEntryLabelColor(Color.TRANSPARENT);
            mPieChart.setDrawEntryLabels(true);

            mPieChart.setTouchEnabled(true);
            // Taps do not highlight slices, while touch stays enabled so the user can still rotate
            // the chart.
            mPieChart.setHighlightPerTapEnabled(false);
            mPieChart.setRotationEnabled(true);
            mPieChart.setDescription(description);
            mPieChart.setNoDataText(context.getString(R.string.no_data));
            // Percent mode turns slice values into shares of the whole before display; entries of
            // 30 and 10 become 75 and 25, which are then passed to PercentValueFormatter.
            mPieChart.setUsePercentValues(true);
            mPieChart.getLegend().setEnabled(false);
            mPieChart.animateY(1000);
        }

        private void setChartData(List<PieEntry> entries) {

            if (entries != null) {
                List<Integer> colors;
                if (PieChartViewBinder.this.colors == null) {
                    colors = defaultColors();
                } else {
                    colors = PieChartViewBinder.this.colors;
                }

                // A reused holder keeps its data set and only gets new points and a fresh
                // formatter; colors are applied only when the set is first created below, so the
                // set keeps the palette it started with.
                if (mPieChart.getData() != null && mPieChart.getData().getDataSetCount() > 0) {
                    PieDataSet set1 = (PieDataSet) mPieChart.getData().getDataSetByIndex(0);
                    set1.setValues(entries);
                    set1.setValueFormatter(new PercentValueFormatter());
                    mPieChart.getData().notifyDataChanged();
                    mPieChart.notifyDataSetChanged();
                } else {

                    PieDataSet pieDataSet = new PieDataSet(entries, null);
                    // setColors cycles through the list when there are more slices than colors, so
                    // with the ten defaults the eleventh slice reuses the first color.
                    pieDataSet.setColors(colors);
                    pieDataSet.setValueFormatter(new PercentValueFormatter());

                    PieData pieData = new PieData(pieDataSet);
                    pieData.setValueTextSize(12);
                    pieData.setDrawValues(true);
                    pieData.setValueTextColor(Color.WHITE);

                    mPieChart.setData(pieData);
                }
                // invalidate forces a redraw so the new slices and percentages appear at once.
                mPieChart.invalidate();
            }
        }

        /**
         * Built anew on each bind that has entries and finds no palette set; slices take these
         * colors in list order.
         */
        private ArrayList<Integer> defaultColors() {
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(ColorTemplate.rgb("#009AFF"));
            colors.add(ColorTemplate.rgb("#FF7B7B"));
            colors.add(ColorTemplate.rgb("#08D62F"));
            colors.add(ColorTemplate.rgb("#FF936B"));
            colors.add(ColorTemplate.rgb("#7D8AFF"));
            colors.add(ColorTemplate.rgb("#FFFDCB01"));
            colors.add(ColorTemplate.rgb("#B17DFF"));
            colors.add(ColorTemplate.rgb("#49D7EE"));
            colors.add(ColorTemplate.rgb("#FF7DD8"));
            colors.add(ColorTemplate.rgb("#FFA030"));
            return colors;
        }
    }

}
