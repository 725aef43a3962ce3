/*
 * Supplies a static header row for the order-detail print preview list. onCreateViewHolder
 * inflates the title layout into an OrderDetailTitleViewHolder, and onBindViewHolder casts the
 * item to DetailTitleItem and passes it to bindItem, which binds nothing. The item only marks
 * where the header goes in the list; its contents play no part in what is shown.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model.DetailTitleItem;

public class OrderDetailTitleViewBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts still run, so an item of another type throws ClassCastException even though
        // bindItem ignores it.
        bindItem((OrderDetailTitleViewHolder) holder, (DetailTitleItem) item);
    }

    @NonNull
    protected OrderDetailTitleViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // attachToRoot is false so that RecyclerView can attach the header row itself.
        View root = inflater.inflate(R.layout.layout_order_detail_title_preview_print, parent, false);
        return new OrderDetailTitleViewHolder(root);
    }

    protected void bindItem(@NonNull OrderDetailTitleViewHolder holder, @NonNull DetailTitleItem item) {
        // The title row is static; there is nothing to bind.
    }

    /**
     * The holder has no bound fields because everything the row shows comes from the inflated
     * layout.
     */
    class OrderDetailTitleViewHolder extends ItemViewHolder {

        OrderDetailTitleViewHolder(View itemView) {
            super(itemView);
        }

    }
}
