/*
 * Supplies the row for an invoice's detail-title section in a RecyclerView list.
 * onCreateViewHolder hands off to createViewHolder, which inflates one of two layouts depending on
 * the printMode flag given at construction. onBindViewHolder casts the adapter's item to
 * InvoicePlaceholderItem before passing it to bindItem. bindItem writes nothing, so each row shows
 * its inflated layout unchanged.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePlaceholderItem;

public class InvoiceDetailTitlePreviewViewBinder extends ItemViewBinder {

    private boolean printMode;

    public InvoiceDetailTitlePreviewViewBinder(boolean printMode) {
        this.printMode = printMode;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected TitlePreviewViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // printMode is fixed per binder, so every holder this instance creates uses the same
        // layout. Passing false to inflate applies the parent's layout params without attaching
        // the view, leaving RecyclerView to add it.
        if (printMode) {
            return new TitlePreviewViewHolder(inflater.inflate(R.layout.layout_invoice_detail_title_preview_print, parent, false));
        }
        return new TitlePreviewViewHolder(inflater.inflate(R.layout.layout_invoice_detail_title_preview, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // This binder must be registered only for InvoicePlaceholderItem rows; any other item type
        // throws ClassCastException here.
        bindItem((TitlePreviewViewHolder) holder, (InvoicePlaceholderItem) item);
    }

    protected void bindItem(@NonNull TitlePreviewViewHolder viewHolder,
                            @NonNull InvoicePlaceholderItem item) {
    }

    class TitlePreviewViewHolder extends ItemViewHolder {

        TitlePreviewViewHolder(View view) {
            super(view);
        }
    }
}
