/*
 * Supplies label-and-content rows for the invoice preview's info section. onBindViewHolder casts
 * the item to InvoiceInfoDetailItem and passes it through bindItem to the holder's showItem, which
 * copies the label and content into the row's two text views.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoDetailItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * ViewBinder: tạo view cho RecyclerView
 *
 *             inflate item invoice info detail
 */
public class InvoiceInfoDetailViewBinderK58 extends ItemViewBinder {

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts are unchecked and outside showItem's catch, so the adapter must send only
        // InvoiceInfoDetailItem objects to this binder.
        bindItem((InvoiceInfoDetailViewHolder) holder, (InvoiceInfoDetailItem) item);
    }

    @NonNull
    protected InvoiceInfoDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new InvoiceInfoDetailViewHolder(inflater.inflate(R.layout.item_detail_info_invoice_preview_print_k58, parent, false));
    }

    protected void bindItem(@NonNull InvoiceInfoDetailViewHolder holder, @NonNull InvoiceInfoDetailItem item) {
        holder.showItem(item);
    }


    /**
     * ViewHolder: gồm các widget
     *
     *             show header invoice info detail
     */
    class InvoiceInfoDetailViewHolder extends ItemViewHolder {

        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvContent)
        TextView tvContent;

        InvoiceInfoDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void showItem(InvoiceInfoDetailItem item) {
            // A null item returns early, leaving a recycled row's previous label and content.
            if (item == null) {
                return;
            }
            try {
                /** label and content */
                tvLabel.setText(item.getLabel());
                tvContent.setText(item.getContent());
            } catch (Exception ex) {
                // Failures are logged and swallowed, so a failure after the label is set leaves
                // the new label beside the old content.
                AppUtils.logException(ex);
            }
        }

    }

}
