/*
 * Renders a label/content pair from an invoice's payment details as one RecyclerView row. The
 * adapter calls onCreateViewHolder, which picks the print or screen layout by printMode. It then
 * calls onBindViewHolder, which casts the item to InvoicePaymentDetailItem and passes it through
 * bindItem to ViewHolder.showItem, where both texts are written.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentDetailItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentDetailViewBinder extends ItemViewBinder {

    /**
     * Chosen at construction and never changed, so every row from this binder uses the same
     * layout.
     */
    private boolean printMode;

    public InvoicePaymentDetailViewBinder(boolean printMode) {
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
        // One ViewHolder class serves both layouts, so each layout must define the same tvLabel
        // and tvContent ids.
        if (printMode) {
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_detail_print, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_payment_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // Casting fails with ClassCastException unless this binder is registered only for
        // InvoicePaymentDetailItem.
        bindItem((ViewHolder) holder, (InvoicePaymentDetailItem) item);
    }

    protected void bindItem(@NonNull ViewHolder viewHolder, @NonNull InvoicePaymentDetailItem item) {
        viewHolder.showItem(item);
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
        }

        public void showItem(InvoicePaymentDetailItem item) {
            // A null item leaves the holder untouched, so a recycled row keeps the text from its
            // previous bind.
            if (item == null) {
                return;
            }
            // Any failure in the getters or setText is logged rather than thrown, so one bad item
            // does not stop the list from drawing. The row may then show partly old text.
            try {
                tvLabel.setText(item.getLabel());
                tvContent.setText(item.getContent());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
