/*
 * Supplies RecyclerView rows that show a label and a value for a payment detail line in the bold
 * italic layouts. The generic hooks forward to typed helpers; the printMode flag fixed at
 * construction chooses the print or preview layout. Binding puts the first value of an
 * InvoiceLabelValueItem into tvLabel and the second into tvContent.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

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

/**
 * Item viewbinder cho dòng chữ đậm và nghiêng
 *
 */
public class InvoicePaymentDetailBoldItalicViewBinder extends ItemViewBinder {

    /**
     * Set only in the constructor; true selects the _print variant of the bold italic layout.
     */
    private boolean printMode;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // ViewHolder means the inner class; the casts throw ClassCastException unless the holder
        // came from this binder and the item is an InvoiceLabelValueItem.
        bindItem((ViewHolder) holder, (InvoiceLabelValueItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public InvoicePaymentDetailBoldItalicViewBinder(boolean printMode) {
        this.printMode = printMode;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (printMode) {
            // Parent gives layout parameters only; the RecyclerView attaches the view.
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_bold_detail_italic_print, parent, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_bold_detail_italic, parent, false));
        }

    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull InvoiceLabelValueItem item) {
        holder.bind(item);
    }

    /**
     * Inner class with fields assigned by
     * InvoicePaymentDetailBoldItalicViewBinder$ViewHolder_ViewBinding; both must be bound before
     * bind runs.
     */
    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvLabel)
        TextView tvLabel;

        @BindView(R.id.tvContent)
        TextView tvContent;


        ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(InvoiceLabelValueItem model) {
            // Null model leaves both texts as they were on the recycled row.
            if (model != null) {
                try {
                    // getFirst feeds the label and getSecond the content; swapping them swaps the
                    // columns on screen and in print.
                    tvLabel.setText(model.getFirst());
                    tvContent.setText(model.getSecond());
                } catch (Exception ex) {
                    // Exceptions are logged and dropped; if getSecond throws, the label is new and
                    // the content is stale.
                    AppUtils.logException(ex);
                }
            }
        }
    }
}
