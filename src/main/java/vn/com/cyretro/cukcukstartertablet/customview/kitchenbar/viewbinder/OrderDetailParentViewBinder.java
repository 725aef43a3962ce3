/*
 * Renders a parent order-detail row for the kitchen/bar print preview list. onCreateViewHolder
 * inflates the preview-print item layout into an InvoiceDetailViewHolder, and onBindViewHolder
 * casts the item to OrderDetail and calls that holder's showDetail. The holder fills in the
 * quantity and the name, shows or hides the take-away label and the description line for each
 * detail, and uses the outer context for format strings. Any exception while filling the row is
 * logged and not rethrown.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class OrderDetailParentViewBinder extends ItemViewBinder {

    /**
     * Used by the inner holder for every string lookup in showDetail, so it must be non-null
     * before any row is bound.
     */
    private Context context;

    public OrderDetailParentViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume only OrderDetail items reach this binder; a wrong type throws
        // ClassCastException here rather than in the holder's try block.
        bindDetail((InvoiceDetailViewHolder) holder, (OrderDetail) item);
    }

    @NonNull
    protected InvoiceDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_order_detail_preview_print, parent, false);
        return new InvoiceDetailViewHolder(root);
    }

    protected void bindDetail(@NonNull InvoiceDetailViewHolder holder, @NonNull OrderDetail detail) {
        holder.showDetail(detail);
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

        public void showDetail(OrderDetail detail) {
            try {
                if (detail == null) {
                    return;
                }

                // With an empty or null size name, the plain item name is shown. Otherwise the
                // parent format receives the item name first and the size name second.
                String name = TextUtils.isEmpty(detail.getItemSizeName()) ? detail.getItemName() : context.getString(R.string.print_kitchen_bar_format_order_detail_parent, detail.getItemName(), detail.getItemSizeName());
                tvName.setText(name);

                tvQuantity.setText(NumberFormatter.formatQuantityValue(detail.getQuantity()));

                // Visibility is set both ways on every bind because holders are reused; setting
                // only VISIBLE would leave a recycled row's take-away label showing.
                tvTakeAway.setVisibility(detail.isTakeAwayItem() ? View.VISIBLE : View.GONE);

                tvDescription.setVisibility(!TextUtils.isEmpty(detail.getDescription()) ? View.VISIBLE : View.GONE);
                // The text is set even when the description is empty; in that case the view was
                // just made GONE, so the formatted text is not seen.
                tvDescription.setText(context.getString(R.string.print_kitchen_bar_format_order_detail_description, detail.getDescription()));

            } catch (Exception e) {
                // A failure stops the remaining steps. For example, a null context throws at the
                // name lookup, so the name, quantity and both visibilities keep the earlier row's
                // state.
                AppUtils.logException(e);
            }
        }

    }
}
