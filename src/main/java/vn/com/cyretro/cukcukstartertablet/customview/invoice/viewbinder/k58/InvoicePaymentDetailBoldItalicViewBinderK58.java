/*
 * Renders a label/value payment detail row from an InvoiceLabelValueItem using the K58 bold-italic
 * layout. Any styling comes from the inflated layout, not from this code. The holder only copies
 * getFirst into tvLabel and getSecond into tvContent. onCreateViewHolder and onBindViewHolder
 * delegate to the protected inflateViewHolder and renderItem hooks.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceLabelValueItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentDetailBoldItalicViewBinderK58 extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object model) {
        // Relies on the adapter pairing this binder with its own ViewHolder and an
        // InvoiceLabelValueItem; a mismatch throws ClassCastException.
        renderItem((ViewHolder) viewHolder, (InvoiceLabelValueItem) model);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Any replacement layout must keep R.id.tvLabel and R.id.tvContent as TextViews, or
        // binding the holder throws.
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_bold_detail_italic_print_k58, parent, false));
    }

    protected void renderItem(@NonNull ViewHolder holder, @NonNull InvoiceLabelValueItem item) {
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

        public void setItem(InvoiceLabelValueItem item) {
            try {
                // Does nothing for a null item, so a recycled holder keeps the label and value of
                // its previous row.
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
