/*
 * Binds Order objects into list rows and reports taps back as order IDs. onCreateViewHolder
 * inflates item_cc_order into a ViewHolder, and onBindViewHolder casts the item to Order and calls
 * bind. bind stores the order as the row's tag, fills the text fields and tints the row by order
 * type. The click listener set up in the ViewHolder constructor reads that tag, so a row answers
 * taps only after a bind. Exceptions inside bind and the click handler are logged through
 * AppUtils.logException rather than rethrown.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.viewbinder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderViewBinder extends ItemViewBinder {

    private OrderActionListener listener;
    private Context context;

    public OrderViewBinder(Context context, OrderActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts sit outside any try block, so a non-Order item throws ClassCastException here
        // instead of being logged.
        bindOrder((ViewHolder) holder, (Order) item);
    }

    @NonNull
    protected OrderViewBinder.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_cc_order, parent, false);
        return new ViewHolder(root);
    }

    protected void bindOrder(@NonNull OrderViewBinder.ViewHolder holder, @NonNull Order item) {
        try {
            holder.bind(item);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.ivRefNo)
        ImageView ivRefNo;

        @BindView(R.id.tvRefNo)
        TextView tvRefNo;

        @BindView(R.id.ivTime)
        ImageView ivTime;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvAmount)
        TextView tvAmount;

        @BindView(R.id.tvContent)
        TextView tvContent;

        @BindView(R.id.llTitle)
        View llTitle;

        @BindView(R.id.vSeparator)
        View vSeparator;

        /**
         * These run during ViewHolder construction and read the outer binder's context, so it must
         * be non-null before the first holder is created. Each holder resolves its own copy of the
         * four colour ints.
         */
        Integer blueColor = ContextCompat.getColor(context, R.color.blue);
        Integer blueLightColor = ContextCompat.getColor(context, R.color.blueLight100);
        Integer orangeColor = ContextCompat.getColor(context, R.color.orange);
        Integer orangeLightColor = ContextCompat.getColor(context, R.color.orangeLight100);

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The tag is the Order set in bind. Before any bind it is null and the tap
                        // is ignored, as it is when no listener was supplied.
                        Order order = (Order) itemView.getTag();
                        if (listener != null && order != null) {
                            listener.onOrderClick(order.getOrderID());
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        }

        public void bind(Order order) {
            try {
                if (order != null) {
                    itemView.setTag(order);
                    tvRefNo.setText(order.getOrderNo());
                    tvAmount.setText(AppUtils.formatMoney(order.getTotalAmount(), " đ"));
                    tvTime.setText(order.getTimeAgoDisplay());
                    tvContent.setText(order.getItemNames());
                    // Rows whose type equals the BRING_HOME value get the orange pair, and every
                    // other type gets the blue pair. For example, a BRING_HOME order gets an
                    // orangeLight100 title background plus an orange separator, number, time text
                    // and both icons. This comparison and the next must stay identical.
                    llTitle.setBackgroundColor(order.getOrderType() != OrderChannel.BRING_HOME.getValue() ? blueLightColor : orangeLightColor);
                    Integer color = order.getOrderType() != OrderChannel.BRING_HOME.getValue() ? blueColor : orangeColor;
                    vSeparator.setBackgroundColor(color);
                    tvRefNo.setTextColor(color);
                    tvTime.setTextColor(color);
                    // SRC_IN keeps each icon's shape but replaces its pixels with the chosen
                    // colour.
                    ivTime.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    ivRefNo.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    public interface OrderActionListener {
        void onOrderClick(String orderId);
    }
}
