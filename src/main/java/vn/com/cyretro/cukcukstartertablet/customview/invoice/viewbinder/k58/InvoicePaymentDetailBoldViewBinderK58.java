/*
 * Renders a bold label/content payment detail row for the K58 print layout from an
 * InvoicePaymentDetailBoldItem. Creation goes through inflateViewHolder and binding through
 * renderItem, which hands the item to the holder's setItem. The bold look comes from the inflated
 * layout; the holder only copies getLabel and getContent into its two TextViews.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentDetailBoldItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentDetailBoldViewBinderK58 extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object model) {
        // Casts fail with ClassCastException unless the adapter sends only this binder's
        // ViewHolder and InvoicePaymentDetailBoldItem models.
        renderItem((ViewHolder) viewHolder, (InvoicePaymentDetailBoldItem) model);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false; RecyclerView attaches the row, while parent still
        // supplies layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_bold_detail_print_k58, parent, false));
    }

    protected void renderItem(@NonNull ViewHolder holder, @NonNull InvoicePaymentDetailBoldItem item) {
        holder.setItem(item);
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void setItem(InvoicePaymentDetailBoldItem item) {
            try {
                // A null item changes nothing, so a reused holder keeps whatever the previous row
                // showed.
                if (item != null) {
                    tvLabel.setText(item.getLabel());
                    tvContent.setText(item.getContent());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
