/*
 * Renders a main order-detail line of the kitchen/bar print preview: the item name with an
 * optional size, its quantity, a take-away marker and an optional note. createViewHolder inflates
 * the parent row layout. bindViewHolder forwards each OrderDetail to showDetail, which takes its
 * format strings from the Context passed to the constructor.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class OrderDetailParentViewBinderK58 extends ItemViewBinder<OrderDetail, OrderDetailParentViewBinderK58.InvoiceDetailViewHolder> {
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull InvoiceDetailViewHolder holder, @NonNull OrderDetail item) {
        holder.showDetail(item);
    }

    @NonNull
    @Override
    protected InvoiceDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new InvoiceDetailViewHolder(inflater.inflate(R.layout.item_order_detail_preview_print_k58, parent, false));
    }

    public OrderDetailParentViewBinderK58(Context context) {
        this.context = context;
    }

    class InvoiceDetailViewHolder extends ItemViewHolder {
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvTakeAway)
        TextView tvTakeAway;

        @BindView(R.id.tvDescription)
        TextView tvDescription;

        InvoiceDetailViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills all four views from one detail. A null detail returns early and leaves a reused
         * row's earlier values in place. Any exception is logged and swallowed so that the rest of
         * the list still binds.
         */
        public void showDetail(OrderDetail detail) {
            try {
                if (detail == null) return;

                String name;

                // item : add the size name when the item has one

                if (TextUtils.isEmpty(detail.getItemSizeName())) {
                    name = detail.getItemName();
                } else {
                    name = context.getString(R.string.print_kitchen_bar_format_order_detail_parent, detail.getItemName(), detail.getItemSizeName());
                }

                // The strike tags wrap the finished name, size included, because setHtmlText
                // renders the string as HTML.
                if (detail.getDetailStatus() == SendStatus.CANCELED.getValue()) {
                    name = String.format("<strike>%s</strike>", name);
                }
                ViewBinder.setHtmlText(tvName, name);

                tvQuantity.setText(NumberFormatter.formatQuantityValue(detail.getQuantity()));

                // GONE rather than INVISIBLE, so a line that is not take-away leaves no blank gap.
                tvTakeAway.setVisibility(detail.isTakeAwayItem() ? View.VISIBLE : View.GONE);

                // The note view is hidden when the description is null or empty, but its text is
                // still set from the format resource in every case.
                tvDescription.setVisibility(!TextUtils.isEmpty(detail.getDescription()) ? View.VISIBLE : View.GONE);
                tvDescription.setText(context.getString(R.string.print_kitchen_bar_format_order_detail_description, detail.getDescription()));
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
