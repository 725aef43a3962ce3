/*
 * Binds best-selling item rows in a report list. The list asks this binder for a holder, which
 * inflates one row layout, and then hands each item, cast to HotSellItem, to the holder's
 * bindItem. The holder fills in the name, the quantity and three formatted amounts, writes the
 * rank into a badge, and colors the badge's outline and text from a palette indexed by rank. The
 * binder's context supplies the dimension and the fallback color; the colors field, when set,
 * replaces the holder's three-color default palette.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class BestSellItemsViewBinder extends ItemViewBinder {

    private Context context;
    /**
     * Palette indexed by rank minus one; while it is null, each bind builds the default list
     * instead.
     */
    private ArrayList<Integer> colors;

    public BestSellItemsViewBinder(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createViewHolder(inflater, root);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_hot_sell_items, root, false));
    }

    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts require the holder to be this binder's ViewHolder and the item a HotSellItem;
        // anything else throws ClassCastException before the row is touched.
        bindItem((BestSellItemsViewBinder.ViewHolder) holder, (HotSellItem) item);
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull HotSellItem item) {
        holder.bindItem(item);
    }

    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvItemAmount)
        TextView tvItemAmount;
        @BindView(R.id.tvPromotionAmount)
        TextView tvPromotionAmount;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Any exception from here on is logged and stops the remaining steps, so views already
         * filled keep their new text while later ones keep whatever a previous bind left in them.
         */
        void bindItem(HotSellItem item) {
            try {
                // The item is stored as the row's tag so code holding only the row view can read
                // the bound item back with getTag.
                itemView.setTag(item);
                tvName.setText(item.getCategory());
                tvQuantity.setText(NumberFormatter.formatQuantityValue(item.getQuantity()));
                tvItemAmount.setText(NumberFormatter.formatAmount(item.getAmount()));
                tvPromotionAmount.setText(NumberFormatter.formatAmount(item.getPromotionAmount()));
                tvTotalAmount.setText(NumberFormatter.formatAmount(item.getReportAmount()));
                tvNumber.setText(String.valueOf(item.getRank()));


                ArrayList<Integer> colors;
                if (BestSellItemsViewBinder.this.colors == null) {
                    colors = defaultColors();
                } else {
                    colors = BestSellItemsViewBinder.this.colors;
                }
                // mutate gives this row its own copy of the background drawable, so changing its
                // stroke does not recolor badges in other rows that share the same drawable state;
                // the cast requires the tvNumber background to be a GradientDrawable.
                android.graphics.drawable.GradientDrawable drawable = (GradientDrawable) tvNumber.getBackground().mutate();
                // Ranks beyond the palette are drawn in grey
                if (item.getRank() -1 < colors.size()) {
                    drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.margin_tiny),
                            colors.get(item.getRank() - 1));
                    tvNumber.setTextColor(colors.get(item.getRank() - 1));
                } else {
                    drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.margin_tiny),
                            context.getResources().getColor(R.color.greyDark100));
                    tvNumber.setTextColor(context.getResources().getColor(R.color.greyDark100));

                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        /**
         * Built fresh on each bind that finds no palette set; with three entries, only ranks 1 to
         * 3 get a palette color.
         */
        private ArrayList<Integer> defaultColors() {
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(ColorTemplate.rgb("#009AFF"));
            colors.add(ColorTemplate.rgb("#FF7B7B"));
            colors.add(ColorTemplate.rgb("#08D62F"));
            return colors;
        }
    }

}
