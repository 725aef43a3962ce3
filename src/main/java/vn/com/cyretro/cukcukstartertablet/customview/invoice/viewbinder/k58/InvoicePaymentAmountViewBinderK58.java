/*
 * Renders a single-text payment amount row for the K58 print layout. The holder is created through
 * inflateViewHolder, and an InvoiceTextItem is bound through renderItem, which hands it to the
 * holder's setItem. Both hooks are protected, so a subclass can change the layout or the
 * rendering.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceTextItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentAmountViewBinderK58 extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object model) {
        // The adapter must route only this binder's ViewHolder and InvoiceTextItem models here;
        // anything else throws ClassCastException.
        renderItem((ViewHolder) viewHolder, (InvoiceTextItem) model);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to parent; RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_amount_print_k58, parent, false));
    }

    protected void renderItem(@NonNull ViewHolder holder, @NonNull InvoiceTextItem item) {
        holder.setItem(item);
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvAmount)
        TextView tvAmount;

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void setItem(InvoiceTextItem item) {
            try {
                // With a null item, tvAmount keeps its previous text, including an earlier row's
                // amount when the holder is reused.
                if (item != null) {
                    tvAmount.setText(item.getText());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
