/*
 * Supplies RecyclerView rows for top-level invoice detail lines, showing name, quantity, amount
 * and an optional description. onBindViewHolder casts the item to SAInvoiceDetail and passes it
 * through bindDetail to the holder's showDetail, which fills all four views. The name gets the
 * size name appended in parentheses when one is set, and the description view is hidden when the
 * description is empty.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

/**
 * ViewBinder: tạo view cho RecyclerView
 *
 *             inflate item invoice detail
 */
public class InvoiceDetailParentViewBinderK58 extends ItemViewBinder {

    /** format invoice detail name = name (size) */
    private String format = "%s (%s)";


    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts are unchecked and outside showDetail's catch, so only SAInvoiceDetail items
        // may be routed to this binder.
        bindDetail((InvoiceDetailViewHolder) holder, (SAInvoiceDetail) item);
    }

    @NonNull
    protected InvoiceDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new InvoiceDetailViewHolder(inflater.inflate(R.layout.item_invoice_detail_preview_print_k58, parent, false));
    }

    protected void bindDetail(@NonNull InvoiceDetailViewHolder holder, @NonNull SAInvoiceDetail item) {
        holder.showDetail(item);
    }


    /**
     * ViewHolder: gồm các widget
     *
     *             show invoice detail
     */
    class InvoiceDetailViewHolder extends ItemViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvDescription)
        TextView tvDescription;

        InvoiceDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void showDetail(SAInvoiceDetail detail) {
            // A null detail returns before any view is set, so a recycled holder keeps the
            // previous row's content.
            if (detail == null) {
                return;
            }
            try {
                /** invoice detail item name */
                if (TextUtils.isEmpty(detail.getItemSizeName())) { // not size
                    // A null or empty size name keeps the bare item name.
                    tvName.setText(detail.getItemName());
                } else { // exist size
                    // Uses the format field "%s (%s)": item "Coffee" with size "L" becomes "Coffee
                    // (L)".
                    tvName.setText(String.format(format, detail.getItemName(), detail.getItemSizeName()));
                }
                /** invoice detail quantity value */
                tvQuantity.setText(NumberFormatter.formatQuantityValue(detail.getQuantity()));
                /** invoice detail amount value */
                tvAmount.setText(NumberFormatter.formatAmount(detail.getAmount()));
                /** invoice detail description */
                tvDescription.setVisibility(TextUtils.isEmpty(detail.getDescription()) ? View.GONE : View.VISIBLE);
                // Visibility was set just above from the same emptiness test. An empty description
                // is therefore hidden and also cleared, so a recycled row never keeps an old
                // description.
                tvDescription.setText(detail.getDescription());
            } catch (Exception ex) {
                // Any failure is logged and swallowed, so the views set before it keep their new
                // values and the rest keep old ones.
                AppUtils.logException(ex);
            }
        }

    }

}
