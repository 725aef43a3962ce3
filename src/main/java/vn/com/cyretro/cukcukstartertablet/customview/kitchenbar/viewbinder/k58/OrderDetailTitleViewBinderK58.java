/*
 * Shows a fixed title row in the print preview. All of its content comes from the inflated layout.
 * DetailTitleItem carries no data, so bindViewHolder has nothing to copy and the holder binds no
 * views.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model.DetailTitleItem;

public class OrderDetailTitleViewBinderK58 extends ItemViewBinder<DetailTitleItem, OrderDetailTitleViewBinderK58.OrderDetailTitleViewHolder> {

    @Override
    protected void bindViewHolder(@NonNull OrderDetailTitleViewHolder holder, @NonNull DetailTitleItem item) {
        // do nothing
    }

    @NonNull
    @Override
    protected OrderDetailTitleViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new OrderDetailTitleViewHolder(inflater.inflate(R.layout.layout_order_detail_title_preview_print_k58, parent, false));
    }

    class OrderDetailTitleViewHolder extends ItemViewHolder {

        OrderDetailTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
