/*
 * Supplies RecyclerView rows that show one payment amount text on an invoice. The generic
 * ItemViewBinder hooks forward to typed helpers; inflateViewHolder picks a print or preview layout
 * from the constructor's printMode flag. Binding copies the text of an InvoiceTextItem into the
 * holder's tvAmount view, which the generated _ViewBinding class assigns.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceTextItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * item view binder dòng số tiền thanh toán
 */
public class InvoicePaymentAmountViewBinder extends ItemViewBinder {

    /**
     * Set only by the constructor; true selects item_invoice_payment_amount_print, false
     * item_invoice_payment_amount.
     */
    private boolean printMode;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Unqualified ViewHolder here is the inner class below, not RecyclerView.ViewHolder; a
        // foreign holder or non-InvoiceTextItem throws ClassCastException.
        bindItem((ViewHolder) holder, (InvoiceTextItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public InvoicePaymentAmountViewBinder(boolean printMode) {
        this.printMode = printMode;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (printMode) {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent.
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_amount_print, parent, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_amount, parent, false));
        }

    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull InvoiceTextItem item) {
        holder.bind(item);
    }

    /**
     * Inner class named ViewHolder, shadowing nothing because RecyclerView.ViewHolder is always
     * written qualified in this file.
     */
    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvAmount)
        TextView tvAmount;


        ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(InvoiceTextItem model) {
            // A null model leaves the previous amount text on a recycled row.
            if (model != null) {
                try {
                    tvAmount.setText(model.getText());
                } catch (Exception ex) {
                    // Any exception from getText or setText is only logged, so the row keeps its
                    // old amount.
                    AppUtils.logException(ex);
                }
            }
        }
    }
}
