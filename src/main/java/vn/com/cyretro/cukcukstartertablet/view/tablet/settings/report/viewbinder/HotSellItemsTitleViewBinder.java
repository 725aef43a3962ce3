/*
 * Supplies the header row for the hot-selling items list in a report. A holder is inflated from a
 * fixed layout, and nothing in the row depends on its data item. HotSellTitleData has no fields,
 * so the item only marks where the header sits in the list.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellTitleData;

public class HotSellItemsTitleViewBinder extends ItemViewBinder<HotSellTitleData, HotSellItemsTitleViewBinder.HotSellItemsTitleViewHolder> {
    @NonNull
    @Override
    protected HotSellItemsTitleViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false keeps the inflated row out of the container so the list can attach it
        // itself, while the container still supplies layout parameters.
        return new HotSellItemsTitleViewHolder(inflater.inflate(R.layout.item_report_hot_sell_items_title, container, false));
    }

    @Override
    protected void bindItem(@NonNull HotSellItemsTitleViewHolder holder, @NonNull HotSellTitleData item) {
        // Static header layout; nothing to bind.
    }

    public class HotSellItemsTitleViewHolder extends ItemViewHolder {

        public HotSellItemsTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
