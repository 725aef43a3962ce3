/*
 * Supplies RecyclerView rows for child invoice detail lines by inflating a fixed layout into a
 * holder that shows a name line and an amount. On bind, onBindViewHolder casts the item to
 * SAInvoiceDetail and passes it through bindDetail to the holder's showDetail. showDetail reads
 * its format string through the context given to the constructor. A line with a zero unit price
 * shows only the item name, with the amount left blank.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.content.Context;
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
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

/**
 * ViewBinder: tạo view cho RecyclerView
 *
 *             inflate item invoice detail child
 */
public class InvoiceDetailChildViewBinderK58 extends ItemViewBinder {

    /** context, dùng để lấy resource */
    private Context context;


    /**
     * Initializes a newly created {@link InvoiceDetailChildViewBinderK58} object.
     */
    public InvoiceDetailChildViewBinderK58(Context context) {
        // showDetail reads resources through this context, so it must be non-null before any row
        // is bound.
        this.context = context;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts are unchecked and sit outside showDetail's catch, so the adapter must send
        // only SAInvoiceDetail items to this binder or a ClassCastException escapes here.
        bindDetail((InvoiceDetailViewHolder) holder, (SAInvoiceDetail) item);
    }

    @NonNull
    protected InvoiceDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new InvoiceDetailViewHolder(inflater.inflate(R.layout.item_invoice_detail_child_preview_print_k58, parent, false));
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
        @BindView(R.id.tvAmount)
        TextView tvAmount;

        InvoiceDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void showDetail(SAInvoiceDetail detail) {
            // A null detail returns before touching the views, so a recycled holder keeps the
            // previous row's text.
            if (detail == null) {
                return;
            }
            try {
                /** invoice detail item */
                String sText;
                // A non-zero unit price selects the formatted quantity-and-name text plus the
                // amount. A line priced 0 takes the else branch and shows only its name.
                if (detail.getUnitPrice() != 0) {
                    sText = String.format(
                            context.getResources().getString(R.string.print_invoice_format_invoice_detail_child),
                            NumberFormatter.formatQuantityValue(detail.getQuantity()),
                            detail.getItemName());
                    tvAmount.setText(NumberFormatter.formatAmount(detail.getAmount()));
                } else {
                    sText = detail.getItemName();
                    // Setting null clears any amount left over from a recycled row.
                    tvAmount.setText(null);
                }
                ViewBinder.setHtmlText(tvName, sText);
            } catch (Exception ex) {
                // Any failure in lookup or formatting is logged and swallowed, leaving whatever
                // views were already set in place.
                AppUtils.logException(ex);
            }
        }

    }

}
