/*
 * Renders a title row of a K58 invoice preview from an InvoiceNoteItem. The binder inflates the
 * title layout and passes each item to its holder, which puts the item's text into the tv_title
 * view. Unlike the reference-number binder, it applies no colour or formatting.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceNoteItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class TitleInvoiceViewBinderK58 extends ItemViewBinder<InvoiceNoteItem, TitleInvoiceViewBinderK58.TitleInvoiceViewHolder> {

    @NonNull
    protected TitleInvoiceViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TitleInvoiceViewHolder(inflater.inflate(R.layout.item_title_invoice_preview_print_k58, parent, false));
    }

    protected void bindData(@NonNull TitleInvoiceViewHolder holder, @NonNull InvoiceNoteItem item) {
        holder.bindData(item);
    }

    class TitleInvoiceViewHolder extends ItemViewHolder {

        /**
         * Filled by the TitleInvoiceViewHolder_ViewBinding class, which is why it is
         * package-private.
         */
        @BindView(R.id.tv_title)
        TextView tvTitle;

        TitleInvoiceViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(InvoiceNoteItem invoiceNoteItem) {
            try {
                // A null item leaves tvTitle untouched. Any exception from setting the text is
                // logged, and the bind returns normally.
                if (invoiceNoteItem != null) {
                    tvTitle.setText(invoiceNoteItem.getText());
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
