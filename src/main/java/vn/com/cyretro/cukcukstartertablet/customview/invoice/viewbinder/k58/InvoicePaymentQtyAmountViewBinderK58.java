/*
 * Renders one quantity-and-amount row of a K58 payment section. The binder inflates the row
 * layout, then passes each InvoicePaymentQtyAmountItem to its holder. The holder copies the item's
 * quantity and amount into the two TextViews that the matching ViewHolder_ViewBinding class
 * assigns.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentQtyAmountItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentQtyAmountViewBinderK58 extends ItemViewBinder<InvoicePaymentQtyAmountItem, InvoicePaymentQtyAmountViewBinderK58.ViewHolder> {
    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_quanty_amount_print_k58, parent, false));
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull InvoicePaymentQtyAmountItem item) {
        holder.bindData(item);
    }

    class ViewHolder extends ItemViewHolder {

        /**
         * Package-private so the ViewHolder_ViewBinding class in this package can assign it and
         * its sibling field.
         */
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;

        @BindView(R.id.tvAmount)
        TextView tvAmount;

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(InvoicePaymentQtyAmountItem invoicePaymentQtyAmountItem) {
            // Any exception while setting the text is logged and swallowed. The row keeps whatever
            // text it showed before, and the bind call returns normally instead of failing.
            try {
                // A null item leaves both views as they were.
                if (invoicePaymentQtyAmountItem != null) {
                    tvQuantity.setText(invoicePaymentQtyAmountItem.getQuantity());
                    tvAmount.setText(invoicePaymentQtyAmountItem.getAmount());
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
