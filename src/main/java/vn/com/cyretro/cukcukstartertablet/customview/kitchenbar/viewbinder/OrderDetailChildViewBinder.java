/*
 * Renders one child order-detail row in a RecyclerView list. onCreateViewHolder inflates the child
 * preview-print layout into an OrderDetailViewHolder, and onBindViewHolder casts the list item to
 * OrderDetail and hands it to that holder's showDetail. The holder is an inner class, so it reads
 * the outer context field to look up a format string resource. A unit price of exactly zero shows
 * only the item name; any other price shows the formatted quantity and the name through that
 * format.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class OrderDetailChildViewBinder extends ItemViewBinder {

    /**
     * Read only inside showDetail to fetch the format string, and only for priced details; a null
     * context there throws, and the exception is caught and logged.
     */
    private Context context;

    public OrderDetailChildViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume this binder is registered only for OrderDetail items; another item
        // type throws ClassCastException here, outside the holder's try block.
        bindDetail((OrderDetailViewHolder) holder, (OrderDetail) item);
    }

    @NonNull
    protected OrderDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params of the row are resolved against it.
        View root = inflater.inflate(R.layout.item_order_detail_child_preview_print, parent, false);
        return new OrderDetailViewHolder(root);
    }

    protected void bindDetail(@NonNull OrderDetailViewHolder holder, @NonNull OrderDetail detail) {
        holder.showDetail(detail);
    }

    class OrderDetailViewHolder extends ItemViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;

        OrderDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void showDetail(OrderDetail detail) {
            try {
                if (detail == null) {
                    return;
                }

                String content;
                // The comparison is exact. A price of 0.0 takes the name-only branch, while 0.01
                // goes through the format with the quantity.
                if (detail.getUnitPrice() == 0.0) {
                    content = detail.getItemName();
                } else {
                    // The format's first argument is the formatted quantity and its second is the
                    // item name, so the string resource must keep its placeholders in that order.
                    content = String.format(context.getResources().getString(R.string.print_kitchen_bar_format_order_detail_child), NumberFormatter.formatQuantityValue(detail.getQuantity()), detail.getItemName());
                }

                ViewBinder.setHtmlText(tvName, content);
            } catch (Exception e) {
                // A null detail returns early and any failure is only logged. In both cases tvName
                // keeps the text it already had, which on a recycled holder is the previous row's
                // text.
                AppUtils.logException(e);
            }
        }

    }
}
