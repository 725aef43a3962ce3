/*
 * Binds HotSellItem rows into a legend of best-selling items, with one colored swatch and one
 * category name per row. Each item's rank, counted from 1, picks the swatch color from a ten-color
 * palette. Ranks past the end of the palette get grey. Any failure while binding is logged.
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
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class BestSellItemLegendViewBinder extends ItemViewBinder<HotSellItem, BestSellItemLegendViewBinder.ViewHolder> {
    private Context context;

    public BestSellItemLegendViewBinder(Context context) {
        this.context = context;
    }

    /**
     * Optional palette override; while it is null, each bind uses defaultColors.
     */
    private ArrayList<Integer> colors;

    @NonNull
    @Override
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_best_sell_item_legend, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HotSellItem hotSellItem) {
        viewHolder.bind(hotSellItem);
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.ivColor)
        AppCompatImageView ivColor;
        @BindView(R.id.tvName)
        TextView tvName;

        /**
         * No click handling is attached; legend rows only display.
         */
        public ViewHolder(View view) {
            super(view);
        }

        void bind(HotSellItem item) {
            try {
                tvName.setText(item.getCategory());
                ArrayList<Integer> arrayColor = colors == null ? defaultColors() : colors;
                // mutate keeps the color change on this swatch instead of on every view sharing
                // the drawable.
                final GradientDrawable drawable = (GradientDrawable) ivColor.getDrawable().mutate();
                // Ranks start at 1; ranks beyond the palette get a neutral color
                if (item.getRank() - 1 < arrayColor.size()) {
                    // Rank 3 takes index 2, the third color, and rank 11 or higher gets
                    // greyDark100. A rank below 1 throws and is logged after the name is already
                    // set.
                    drawable.setColor(arrayColor.get(item.getRank() - 1));
                } else {
                    drawable.setColor(context.getResources().getColor(R.color.greyDark100));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        /**
         * Returns a new ten-color list on each call, indexed by rank minus one.
         */
        private ArrayList<Integer> defaultColors() {
            ArrayList<Integer> arrayChartColor = new ArrayList<>();
            arrayChartColor.add(ColorTemplate.rgb("#009AFF"));
            arrayChartColor.add(ColorTemplate.rgb("#FF7B7B"));
            arrayChartColor.add(ColorTemplate.rgb("#08D62F"));
            arrayChartColor.add(ColorTemplate.rgb("#FF936B"));
            arrayChartColor.add(ColorTemplate.rgb("#7D8AFF"));
            arrayChartColor.add(ColorTemplate.rgb("#FFFDCB01"));
            arrayChartColor.add(ColorTemplate.rgb("#B17DFF"));
            arrayChartColor.add(ColorTemplate.rgb("#49D7EE"));
            arrayChartColor.add(ColorTemplate.rgb("#FF7DD8"));
            arrayChartColor.add(ColorTemplate.rgb("#FFA030"));
            return arrayChartColor;
        }
    }
}
