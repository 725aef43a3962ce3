/*
 * Supplies RecyclerView rows that show two label and content pairs side by side for invoice
 * information. The generic hooks createViewHolder and bindViewHolder forward to typed helpers; the
 * layout is picked once per instance from printMode. Binding copies four strings from an
 * InvoiceInfoTwoColumnItem into four text views assigned by the generated _ViewBinding class.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoTwoColumnItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * item view binder cho dòng thông tin hai cột
 */
public class InvoiceInfoTwoColumnViewBinder extends ItemViewBinder {

    /**
     * Set only in the constructor; true uses item_invoice_info_two_col_print, false
     * item_invoice_info_two_col.
     */
    private boolean printMode;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts require holders made by this binder and InvoiceInfoTwoColumnItem items; a mismatch
        // throws ClassCastException.
        bindItem((InvoiceInfoTwoColumnViewHolder) holder, (InvoiceInfoTwoColumnItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public InvoiceInfoTwoColumnViewBinder(boolean printMode) {
        this.printMode = printMode;
    }

    @NonNull
    protected InvoiceInfoTwoColumnViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (printMode) {
            // Not attached to parent; the RecyclerView attaches the returned row itself.
            return new InvoiceInfoTwoColumnViewHolder(inflater.inflate(R.layout.item_invoice_info_two_col_print, parent, false));
        } else {
            return new InvoiceInfoTwoColumnViewHolder(inflater.inflate(R.layout.item_invoice_info_two_col, parent, false));
        }

    }

    protected void bindItem(@NonNull InvoiceInfoTwoColumnViewHolder holder, @NonNull InvoiceInfoTwoColumnItem item) {
        holder.bind(item);
    }

    /**
     * Inner class holding a reference to its binder; its four TextView fields must be bound before
     * bind is called or setText hits null.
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

        public void bind(InvoiceInfoTwoColumnItem model) {
            // Null model leaves all four texts unchanged, so a reused row still shows its earlier
            // item.
            if (model != null) {
                try {
                    // Columns are filled strictly in order: label1, content1, label2, content2.
                    tvLabel1.setText(model.getLabel1());
                    tvContent1.setText(model.getContent1());

                    tvLabel2.setText(model.getLabel2());
                    tvContent2.setText(model.getContent2());
                } catch (Exception ex) {
                    // Failures are logged and ignored, so a row can be partly updated; for
                    // example, if getContent1 throws, tvLabel1 shows new text while the other
                    // three keep old values.
                    AppUtils.logException(ex);
                }
            }
        }
    }
}
