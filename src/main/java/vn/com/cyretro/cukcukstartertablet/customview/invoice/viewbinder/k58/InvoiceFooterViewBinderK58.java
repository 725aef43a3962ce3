/*
 * Supplies footer rows for the invoice preview list, each showing one plain text line.
 * onBindViewHolder casts the item to InvoiceFooterItem and passes it through bindItem to the
 * holder's showItem, which copies the item's text into the row's content view.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceFooterItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * ViewBinder: tạo view cho RecyclerView
 *
 *             inflate item invoice footer
 */
public class InvoiceFooterViewBinderK58 extends ItemViewBinder {

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts are unchecked and outside showItem's catch, so only InvoiceFooterItem objects
        // may reach this binder.
        bindItem((ViewHolder) holder, (InvoiceFooterItem) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_footer_print_k58, parent, false));
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull InvoiceFooterItem item) {
        holder.showItem(item);
    }


    /**
     * ViewHolder: gồm các widget
     *
     *             show footer invoice
     */
    class ViewHolder extends ItemViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void showItem(InvoiceFooterItem item) {
            // A null item returns early, leaving a recycled row's previous text visible.
            if (item == null) {
                return;
            }
            try {
                /** content */
                tvContent.setText(item.getText());
            } catch (Exception ex) {
                // Failures are logged and swallowed rather than thrown to the adapter.
                AppUtils.logException(ex);
            }
        }

    }

}
