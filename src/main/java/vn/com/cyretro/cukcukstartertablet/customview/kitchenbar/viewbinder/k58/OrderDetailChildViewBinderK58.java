/*
 * Renders a child order-detail line of the kitchen/bar print preview. createViewHolder inflates
 * the child row layout, and bindViewHolder passes each OrderDetail to the holder's showDetail. The
 * Context given to the constructor is shared by every holder and supplies the format string, so it
 * must be set before any row is bound.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class OrderDetailChildViewBinderK58 extends ItemViewBinder<OrderDetail,
        OrderDetailChildViewBinderK58.OrderDetailViewHolder> {
    /**
     * Used only for resource lookups in showDetail and assigned only in the constructor.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull OrderDetailViewHolder holder, @NonNull OrderDetail item) {
        holder.showDetail(item);
    }

    @NonNull
    @Override
    protected OrderDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new OrderDetailViewHolder(inflater.inflate(R.layout.item_order_detail_child_preview_print_k58, parent, false));
    }

    public OrderDetailChildViewBinderK58(Context context) {
        this.context = context;
    }

    class OrderDetailViewHolder extends ItemViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        OrderDetailViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Builds one label and hands it to ViewBinder.setHtmlText, so the string is read as HTML
         * markup. A null detail returns early and leaves a reused row's earlier text in place. Any
         * exception is logged and swallowed so that one bad item does not stop the rest of the
         * list from binding.
         */
        public void showDetail(OrderDetail detail) {
            try {
                if (detail == null) return;

                String name;

                // child item without a price: only show the name
                if (detail.getUnitPrice() == 0) {
                    name = detail.getItemName();
                } else {
                    name = String.format(context.getResources().getString(R.string.print_kitchen_bar_format_order_detail_child), NumberFormatter.formatQuantityValue(detail.getQuantity()), detail.getItemName());
                }

                // A cancelled line keeps its text but is wrapped in strike tags, so the name X
                // becomes <strike>X</strike> and shows struck through.
                if (detail.getDetailStatus() == SendStatus.CANCELED.getValue()) {
                    name = String.format("<strike>%s</strike>", name);
                }
                ViewBinder.setHtmlText(tvName, name);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
