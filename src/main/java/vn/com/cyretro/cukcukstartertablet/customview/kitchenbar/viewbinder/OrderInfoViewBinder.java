/*
 * Renders the order header row of the print list. onCreateViewHolder inflates the order-info print
 * layout into an OrderInfoViewHolder, and onBindViewHolder casts the item to Order and passes it
 * through bindOrder to showOrder. showOrder writes the order number and the creation time,
 * formatted with a fixed day/month/year and hour:minute pattern.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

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
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderInfoViewBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be an Order; another type throws ClassCastException before showOrder's try
        // block is reached.
        bindOrder((OrderInfoViewHolder) holder, (Order) item);
    }

    @NonNull
    protected OrderInfoViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_order_info_print, parent, false);
        return new OrderInfoViewHolder(root);
    }

    protected void bindOrder(@NonNull OrderInfoViewHolder holder, @NonNull Order order) {
        holder.showOrder(order);
    }

    class OrderInfoViewHolder extends ItemViewHolder {

        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;

        @BindView(R.id.tvTime)
        TextView tvTime;

        OrderInfoViewHolder(View itemView) {
            super(itemView);
        }

        public void showOrder(Order order) {
            try {
                if (order == null) {
                    return;
                }

                tvOrderNo.setText(order.getOrderNo());
                // The pattern is hard-coded here and does not come from the device locale, so
                // every device uses the same date layout.
                tvTime.setText(AppUtils.formatDate(order.getCreatedDate(), "dd/MM/yyyy HH:mm"));

            } catch (Exception e) {
                // A null order returns early and any exception is only logged. Either way, a
                // recycled holder keeps the previous order's number and time on screen.
                AppUtils.logException(e);
            }
        }

    }
}
