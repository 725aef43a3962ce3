/*
 * Shows one restaurant-information line at the top of a K58 invoice. The binder inflates a
 * single-TextView row and forwards each InvoiceHeaderItem to its holder. The holder writes the
 * item's text into that view.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceHeaderItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceRestaurantInfoViewBinderK58 extends ItemViewBinder<InvoiceHeaderItem, InvoiceRestaurantInfoViewBinderK58.ViewHolder> {

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching; the list attaches the row when it is laid out.
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_restaurant_info_print_k58, parent, false));
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull InvoiceHeaderItem item) {
        holder.bindData(item);
    }

    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(InvoiceHeaderItem invoiceInfoItem) {
            try {
                // Null items are skipped, which leaves the view's previous text in place.
                if(invoiceInfoItem != null){
                    tvContent.setText(invoiceInfoItem.getText());
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
