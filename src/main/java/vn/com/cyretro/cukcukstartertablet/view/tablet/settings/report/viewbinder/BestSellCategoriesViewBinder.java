/*
 * Binds ReportSummary rows into a ranked list of best-selling categories. Each row shows a colored
 * rank swatch, a title, a percent, a quantity and an amount. bind stores the row's ReportSummary
 * as the item view's tag, and the click handler set in the constructor reads that tag back to pass
 * the clicked row to the listener. The summary's item count serves as its 1-based rank. The rank
 * picks the swatch color from a ten-color palette and decides whether this is the last row, which
 * hides its separator.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.ReportSummary;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class BestSellCategoriesViewBinder extends ItemViewBinder<ReportSummary, BestSellCategoriesViewBinder.ViewHolder> {
    private Context context;
    /**
     * May be null; clicks are then ignored.
     */
    private CategoryClickListener listener;

    public BestSellCategoriesViewBinder(Context context, CategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Used instead of the default palette when set; while it is null, bind falls back to
     * defaultColors.
     */
    private ArrayList<Integer> colors;

    @NonNull
    @Override
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_hot_sell_categories, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ReportSummary hotSellItem) {
        viewHolder.bind(hotSellItem);
    }

    public interface CategoryClickListener {
        void onCategoryClick(ReportSummary reportSummary);
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.ivColor)
        AppCompatImageView ivColor;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPercent)
        TextView tvPercent;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.vSeparator)
        View vSeparator;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag is whatever the last bind stored, so a click before any bind
                        // passes null.
                        listener.onCategoryClick((ReportSummary) view.getTag());
                    }
                }
            });
        }

        void bind(ReportSummary reportSummary) {
            try {
                itemView.setTag(reportSummary);
                tvName.setText(reportSummary.getTitle());

                // The percent text comes from getDiscountAmount and is cleared when that
                // value is not above zero.
                if (reportSummary.getDiscountAmount() > 0)
                    tvPercent.setText(NumberFormatter.formatTwoDecimals(reportSummary.getDiscountAmount()).concat("%"));
                else
                    tvPercent.setText("");

                // The quantity text is the "SL: " prefix followed by getOtherRevenue formatted as
                // a quantity.
                tvQuantity.setText("SL: ".concat(NumberFormatter.formatQuantityValue(reportSummary.getOtherRevenue())));
                tvAmount.setText(NumberFormatter.formatAmount(reportSummary.getTotalRevenue()));

                ArrayList<Integer> arrayColor = colors == null ? defaultColors() : colors;
                // mutate gives this view its own drawable state. Recoloring one swatch then does
                // not recolor other rows that share the same drawable.
                final GradientDrawable drawable = (GradientDrawable) ivColor.getDrawable().mutate();
                // Ranks start at 1; ranks beyond the palette get a neutral color
                if (reportSummary.getItemCount() - 1 < arrayColor.size()) {
                    // Rank 1 takes index 0, so ranks 1 to 10 map into the ten-color default
                    // palette and rank 11 gets grey. A rank below 1 gives a negative index, which
                    // throws and is logged after the texts are already set.
                    drawable.setColor(arrayColor.get(reportSummary.getItemCount() - 1));
                } else {
                    drawable.setColor(context.getResources().getColor(R.color.greyDark100));
                }

                // No separator below the last row
                if (reportSummary.getItemCount() == BestSellCategoriesViewBinder.this.getAdapter().getItemCount()) {
                    // With 5 rows in the adapter, only the summary whose item count is 5 hides its
                    // separator. Any other value, including one larger than the row count, keeps
                    // the separator visible.
                    vSeparator.setVisibility(View.GONE);
                } else {
                    vSeparator.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        /**
         * Builds a new ten-entry palette list on each call, ordered by rank.
         */
        private ArrayList<Integer> defaultColors() {
            ArrayList<Integer> arrayChartColor = new ArrayList<>();
            arrayChartColor.add(ColorTemplate.rgb("#009AFF"));
            arrayChartColor.add(ColorTemplate.rgb("#FF7B7B"));
            arrayChartColor.add(ColorTemplate.rgb("#08D62F"));
            arrayChartColor.add(ColorTemplate.rgb("#FF936B"));
            arrayChartColor.add(ColorTemplate.rgb("#7D8AFF"));
            arrayChartColor.add(ColorTemplate.rgb("#eabb00"));
            arrayChartColor.add(ColorTemplate.rgb("#B17DFF"));
            arrayChartColor.add(ColorTemplate.rgb("#49D7EE"));
            arrayChartColor.add(ColorTemplate.rgb("#FF7DD8"));
            arrayChartColor.add(ColorTemplate.rgb("#FFA030"));
            return arrayChartColor;
        }
    }
}
