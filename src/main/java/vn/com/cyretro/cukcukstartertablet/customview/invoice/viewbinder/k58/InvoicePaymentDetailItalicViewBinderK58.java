/*
 * Renders an italic label/value payment detail row for the K58 print layout from an
 * InvoiceTitleValueItem. onCreateViewHolder and onBindViewHolder forward to the protected
 * inflateViewHolder and renderItem. renderItem calls setItem, which writes getFirst to tvLabel and
 * getSecond to tvContent. The italic style lives in the inflated layout.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceTitleValueItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentDetailItalicViewBinderK58 extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object model) {
        // Expects only this binder's ViewHolder and InvoiceTitleValueItem models; any other
        // pairing throws ClassCastException.
        renderItem((ViewHolder) viewHolder, (InvoiceTitleValueItem) model);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A replacement layout must still contain R.id.tvLabel and R.id.tvContent as TextViews for
        // the holder to bind.
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_detail_italic_print_k58, parent, false));
    }

    protected void renderItem(@NonNull ViewHolder holder, @NonNull InvoiceTitleValueItem item) {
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

        public void setItem(InvoiceTitleValueItem item) {
            try {
                // Skips a null item entirely, leaving the previous row's text on a recycled
                // holder.
                if (item != null) {
                    tvLabel.setText(item.getFirst());
                    tvContent.setText(item.getSecond());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
