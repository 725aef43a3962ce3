/*
 * Renders an invoice's quantity and amount as one RecyclerView row. onCreateViewHolder picks the
 * print or screen layout by printMode. onBindViewHolder casts the item to
 * InvoicePaymentQtyAmountItem and passes it through bindItem to ViewHolder.showItem, which writes
 * both values into their TextViews.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentQtyAmountItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentQtyAmountViewBinder extends ItemViewBinder {

    /**
     * Chosen at construction and never changed, so every row from this binder uses the same
     * layout.
     */
    private boolean printMode;

    public InvoicePaymentQtyAmountViewBinder(boolean printMode) {
        this.printMode = printMode;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        if (printMode) {
            // One ViewHolder class serves both layouts, so each layout must define tvQuantity and
            // tvAmount. Passing false to inflate takes the parent's layout params without
            // attaching, leaving RecyclerView to add the view.
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_quanty_amount_print, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_quanty_amount, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // Casting fails with ClassCastException unless this binder is registered only for
        // InvoicePaymentQtyAmountItem.
        bindItem((ViewHolder) holder, (InvoicePaymentQtyAmountItem) item);
    }

    protected void bindItem(@NonNull ViewHolder viewHolder,
                            @NonNull InvoicePaymentQtyAmountItem item) {
        viewHolder.showItem(item);
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvAmount)
        TextView tvAmount;

        ViewHolder(View view) {
            super(view);
        }

        public void showItem(InvoicePaymentQtyAmountItem item) {
            // A null item leaves the holder untouched, so a recycled row keeps the values from its
            // previous bind.
            if (item == null) {
                return;
            }
            // Failures from the getters or setText are logged instead of thrown, so one bad item
            // does not stop the list drawing. The row may keep partly old values.
            try {
                tvQuantity.setText(item.getQuantity());
                tvAmount.setText(item.getAmount());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
