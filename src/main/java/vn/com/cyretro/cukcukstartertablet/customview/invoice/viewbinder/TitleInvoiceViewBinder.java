/*
 * Shows an invoice title line as a RecyclerView row. createViewHolder picks the print or screen
 * layout from printMode, which is fixed at construction. onBindViewHolder casts the item to
 * InvoiceNoteItem and passes it through bindItem to TitleInvoiceViewHolder.showTitle, which writes
 * the item's text into tvTitle.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceNoteItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class TitleInvoiceViewBinder extends ItemViewBinder {

    /**
     * Never changes after construction, so all rows from one binder share a layout.
     */
    private boolean printMode;

    public TitleInvoiceViewBinder(boolean printMode) {
        this.printMode = printMode;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected TitleInvoiceViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        if (printMode) {
            return new TitleInvoiceViewHolder(inflater.inflate(R.layout.item_title_invoice_preview_print, parent, false));
        }
        return new TitleInvoiceViewHolder(inflater.inflate(R.layout.item_title_invoice_preview, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // The item must be an InvoiceNoteItem; registering this binder for another type throws
        // ClassCastException here.
        bindItem((TitleInvoiceViewHolder) holder, (InvoiceNoteItem) item);
    }

    protected void bindItem(@NonNull TitleInvoiceViewHolder viewHolder,
                            @NonNull InvoiceNoteItem item) {
        viewHolder.showTitle(item);
    }

    class TitleInvoiceViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        TitleInvoiceViewHolder(View view) {
            super(view);
        }

        public void showTitle(InvoiceNoteItem item) {
            // A null item leaves the holder as it was, so a recycled row keeps its previous title.
            if (item == null) {
                return;
            }
            // Failures from getText or setText are logged instead of thrown, so drawing of the
            // other rows continues.
            try {
                tvTitle.setText(item.getText());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
