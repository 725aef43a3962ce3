/*
 * Supplies the heading row for the detail section of a K58 invoice preview. It inflates a fixed
 * layout and never reads the bound item, so every InvoicePlaceholderItem yields the same row.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePlaceholderItem;

public class DetailTitleInvoiceViewBinderK58 extends ItemViewBinder<InvoicePlaceholderItem, DetailTitleInvoiceViewBinderK58.DetailTitleInvoiceViewHolder> {

    @NonNull
    protected DetailTitleInvoiceViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's root params resolve against the
        // list while leaving the attaching to the list itself.
        return new DetailTitleInvoiceViewHolder(inflater.inflate(R.layout.layout_invoice_detail_title_preview_print_k58, parent, false));
    }

    protected void bindData(@NonNull DetailTitleInvoiceViewHolder holder, @NonNull InvoicePlaceholderItem item) {
        // The layout is static; nothing to bind.
    }

    /**
     * The holder adds no fields and exists only to fill the binder's holder type parameter.
     */
    class DetailTitleInvoiceViewHolder extends ItemViewHolder {
        DetailTitleInvoiceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
