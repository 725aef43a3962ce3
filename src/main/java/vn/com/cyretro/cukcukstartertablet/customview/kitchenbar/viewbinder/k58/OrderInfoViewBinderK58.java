/*
 * Renders the order header of the print preview with the order number and creation time.
 * createViewHolder inflates the order-info layout, and bindViewHolder passes the Order to
 * showOrder, which writes both TextViews.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.support.annotation.NonNull;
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

public class OrderInfoViewBinderK58 extends ItemViewBinder<Order, OrderInfoViewBinderK58.OrderInfoViewHolder> {

    @Override
    protected void bindViewHolder(@NonNull OrderInfoViewHolder holder, @NonNull Order item) {
        holder.showOrder(item);
    }

    @NonNull
    @Override
    protected OrderInfoViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new OrderInfoViewHolder(inflater.inflate(R.layout.item_order_info_print_k58, parent, false));
    }

    class OrderInfoViewHolder extends ItemViewHolder {
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;

        @BindView(R.id.tvTime)
        TextView tvTime;

        OrderInfoViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null order leaves the views unchanged, and any exception is logged and swallowed. The
         * time is written as day/month/four-digit year, followed by hours on the 24-hour clock and
         * minutes.
         */
        public void showOrder(Order order) {
            try {
                if (order == null) return;
                tvOrderNo.setText(order.getOrderNo());
                tvTime.setText(AppUtils.formatDate(order.getCreatedDate(), "dd/MM/yyyy HH:mm"));
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
