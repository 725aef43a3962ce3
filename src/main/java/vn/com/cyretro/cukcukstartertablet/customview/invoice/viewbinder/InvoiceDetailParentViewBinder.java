/*
 * Turns an SAInvoiceDetail into a row with quantity, name, amount and an optional description, in
 * a print or preview layout fixed by the constructor flag. bindViewHolder casts and forwards to
 * bindDetail, which calls the holder's bind. The name adds the item's size in parentheses when a
 * size name exists.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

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
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class InvoiceDetailParentViewBinder extends ItemViewBinder {

    private boolean isPrint;

    /**
     * Takes the item name, then the size name: "Coffee" and "L" give "Coffee (L)".
     */
    private String itemNameFormat = "%s (%s)";

    public InvoiceDetailParentViewBinder(boolean isPrint) {
        this.isPrint = isPrint;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (isPrint)
            return new InvoiceDetailViewHolder(inflater.inflate(R.layout.item_invoice_detail_preview_print, parent, false));

        return new InvoiceDetailViewHolder(inflater.inflate(R.layout.item_invoice_detail_preview, parent, false));
    }

    protected void bindDetail(@NonNull InvoiceDetailViewHolder holder, @NonNull SAInvoiceDetail item) {
        holder.bind(item);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindDetail((InvoiceDetailViewHolder) holder, (SAInvoiceDetail) item);
    }

    class InvoiceDetailViewHolder extends ItemViewHolder {
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvAmount)
        TextView tvAmount;

        @BindView(R.id.tvDescription)
        TextView tvDescription;

        InvoiceDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(SAInvoiceDetail item) {
            // A null item leaves every view unchanged.
            if (item != null)
                try {
                    // TextUtils.isEmpty is true for both null and "", so either one shows the
                    // plain item name with no parentheses.
                    if (TextUtils.isEmpty(item.getItemSizeName()))
                        tvName.setText(item.getItemName());
                    else
                        tvName.setText(String.format(itemNameFormat, item.getItemName(), item.getItemSizeName()));

                    // Quantity and amount are set on every bind, so a reused holder does not show
                    // an earlier item's values.
                    tvQuantity.setText(NumberFormatter.formatQuantityValue(item.getQuantity()));
                    tvAmount.setText(NumberFormatter.formatAmount(item.getAmount()));

                    // Visibility is reset on every bind, so a reused holder hides the description
                    // when the new item has none. The text is still set in that case, to the
                    // item's empty or null value.
                    tvDescription.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
                    tvDescription.setText(item.getDescription());
                } catch (Exception e) {
                    // Exceptions are logged and not rethrown, so a failure partway through leaves
                    // some views with their earlier contents.
                    AppUtils.logException(e);
                }
        }
    }
}
