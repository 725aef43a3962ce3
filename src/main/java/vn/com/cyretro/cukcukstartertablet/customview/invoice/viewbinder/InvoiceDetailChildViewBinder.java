/*
 * Turns an SAInvoiceDetail into a row with a name and an amount, using a print or preview layout
 * picked by the constructor flag. bindViewHolder casts its arguments and passes them to
 * bindDetail, which calls the holder's bind. The holder is an inner class that reads the outer
 * binder's context to load a format string, so that context must still be able to resolve
 * resources whenever rows bind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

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
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class InvoiceDetailChildViewBinder extends ItemViewBinder {

    private boolean isPrint;
    /**
     * Used only to look up the resource string that formats the quantity and name.
     */
    private Context context;

    public InvoiceDetailChildViewBinder(boolean isPrint, Context context) {
        this.isPrint = isPrint;
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (isPrint)
            return new InvoiceDetailViewHolder(inflater.inflate(R.layout.item_invoice_detail_child_preview_print, parent, false));

        return new InvoiceDetailViewHolder(inflater.inflate(R.layout.item_invoice_detail_child_preview, parent, false));
    }

    protected void bindDetail(@NonNull InvoiceDetailViewHolder holder, @NonNull SAInvoiceDetail item) {
        holder.bind(item);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindDetail((InvoiceDetailViewHolder) holder, (SAInvoiceDetail) item);
    }

    class InvoiceDetailViewHolder extends ItemViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvAmount)
        TextView tvAmount;

        InvoiceDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(SAInvoiceDetail item) {
            // A null item leaves the views as they are, including any text from an item bound
            // earlier.
            if (item != null)
                try {
                    String name;
                    // A unit price of zero shows the bare item name with no amount. Any other
                    // price shows the formatted quantity and the name through the format string,
                    // plus the formatted amount. The amount is set to null rather than left alone,
                    // so a holder that RecyclerView reuses does not keep the previous item's
                    // amount.
                    if (item.getUnitPrice() == 0) {
                        name = item.getItemName();
                        tvAmount.setText(null);
                    } else {
                        // The arguments go in the order quantity, then item name, so the
                        // placeholders in the resource string must take them in that order.
                        name = String.format(context.getResources().getString(R.string.print_invoice_format_invoice_detail_child), NumberFormatter.formatQuantityValue(item.getQuantity()), item.getItemName());
                        tvAmount.setText(NumberFormatter.formatAmount(item.getAmount()));
                    }

                    // Both branches pass the name through ViewBinder.setHtmlText instead of
                    // setting it directly on tvName.
                    ViewBinder.setHtmlText(tvName, name);
                } catch (Exception e) {
                    // Any exception from the lookup or the formatting is logged and not rethrown,
                    // so the row keeps whatever text was already set.
                    AppUtils.logException(e);
                }
        }
    }
}
