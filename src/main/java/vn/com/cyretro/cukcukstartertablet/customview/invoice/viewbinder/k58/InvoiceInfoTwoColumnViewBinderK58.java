/*
 * Renders one two-column invoice info row for the K58 print layout, showing two label/content
 * pairs from an InvoiceInfoTwoColumnItem. onCreateViewHolder delegates to inflateViewHolder, which
 * inflates the row and wraps it in the holder. onBindViewHolder casts the generic holder and model
 * and passes them to renderItem, which calls setItem on the holder. The two protected hooks let a
 * subclass swap the layout or the rendering without touching the casts.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoTwoColumnItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceInfoTwoColumnViewBinderK58 extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object model) {
        // Both casts assume the adapter pairs this binder only with holders it created and with
        // InvoiceInfoTwoColumnItem models. Any other type throws ClassCastException here.
        renderItem((InvoiceInfoTwoColumnViewHolder) viewHolder, (InvoiceInfoTwoColumnItem) model);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceInfoTwoColumnViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the row takes layout params from parent without being added to
        // it; RecyclerView attaches the row itself.
        return new InvoiceInfoTwoColumnViewHolder(inflater.inflate(R.layout.item_invoice_info_two_col_print_k58, parent, false));
    }

    protected void renderItem(@NonNull InvoiceInfoTwoColumnViewHolder holder, @NonNull InvoiceInfoTwoColumnItem item) {
        holder.setItem(item);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its binder. Its fields are
     * package-private so the matching _ViewBinding class in this package can assign them.
     */
    class InvoiceInfoTwoColumnViewHolder extends ItemViewHolder {
        @BindView(R.id.tvLabel1)
        TextView tvLabel1;
        @BindView(R.id.tvContent1)
        TextView tvContent1;
        @BindView(R.id.tvLabel2)
        TextView tvLabel2;
        @BindView(R.id.tvContent2)
        TextView tvContent2;

        InvoiceInfoTwoColumnViewHolder(View itemView) {
            super(itemView);
        }

        public void setItem(InvoiceInfoTwoColumnItem item) {
            try {
                // A null item leaves all four views as they were, which on a reused holder means
                // the previous row's text.
                if (item != null) {
                    tvLabel1.setText(item.getLabel1());
                    tvContent1.setText(item.getContent1());
                    tvLabel2.setText(item.getLabel2());
                    tvContent2.setText(item.getContent2());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
