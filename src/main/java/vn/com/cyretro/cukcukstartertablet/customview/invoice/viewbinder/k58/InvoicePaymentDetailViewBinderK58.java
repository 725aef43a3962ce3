/*
 * Renders a plain label/content payment detail row for the K58 print layout from an
 * InvoicePaymentDetailItem. inflateViewHolder inflates the row and wraps it in the holder.
 * renderItem passes the item to setItem, which writes getLabel to tvLabel and getContent to
 * tvContent. Both are protected hooks behind onCreateViewHolder and onBindViewHolder.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentDetailItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentDetailViewBinderK58 extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object model) {
        // Requires this binder's own ViewHolder and an InvoicePaymentDetailItem model; other types
        // throw ClassCastException.
        renderItem((ViewHolder) viewHolder, (InvoicePaymentDetailItem) model);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot false: parent only supplies layout params, and RecyclerView adds the view
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_detail_print_k58, parent, false));
    }

    protected void renderItem(@NonNull ViewHolder holder, @NonNull InvoicePaymentDetailItem item) {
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

        public void setItem(InvoicePaymentDetailItem item) {
            try {
                // A null item leaves both views untouched, so a reused holder still shows the old
                // row.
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
