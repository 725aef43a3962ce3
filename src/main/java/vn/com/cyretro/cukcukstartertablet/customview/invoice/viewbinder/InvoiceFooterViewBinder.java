/*
 * Shows one line of text per InvoiceFooterItem, using a print or preview footer layout chosen by
 * the constructor flag. inflateViewHolder delegates to createViewHolder. bindViewHolder casts and
 * forwards to bindFooter, which hands the item to the holder's bind, and bind copies the item's
 * text into tvContent.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceFooterItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceFooterViewBinder extends ItemViewBinder {

    /**
     * Set only in the constructor: true inflates item_invoice_footer_print and false inflates
     * item_invoice_footer.
     */
    private boolean isPrint;

    public InvoiceFooterViewBinder(boolean isPrint) {
        this.isPrint = isPrint;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (isPrint)
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_footer_print, parent, false));

        return new ViewHolder(inflater.inflate(R.layout.item_invoice_footer, parent, false));
    }

    protected void bindFooter(@NonNull ViewHolder holder, @NonNull InvoiceFooterItem item) {
        holder.bind(item);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts throw ClassCastException unless the holder came from this binder and the
        // item is an InvoiceFooterItem.
        bindFooter((ViewHolder) holder, (InvoiceFooterItem) item);
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(InvoiceFooterItem item) {
            // A null item skips binding, so a reused holder keeps the previous footer's text.
            if (item != null)
                try {
                    tvContent.setText(item.getText());
                } catch (Exception e) {
                    // Exceptions from reading the text or setting it are logged and not rethrown,
                    // so binding never fails outward.
                    AppUtils.logException(e);
                }
        }
    }
}
