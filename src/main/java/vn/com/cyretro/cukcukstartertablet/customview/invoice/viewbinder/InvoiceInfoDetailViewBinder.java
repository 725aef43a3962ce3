/*
 * Supplies RecyclerView rows that show one label and one content text for an invoice detail line.
 * createViewHolder and bindViewHolder override the generic ItemViewBinder hooks and forward to
 * typed helpers. The layout is chosen from the printMode flag given to the constructor, so one
 * instance always produces the same kind of row. Text is copied from an InvoiceInfoDetailItem into
 * the holder's two views, whose fields are filled by the generated _ViewBinding class.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoDetailItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Item view binder cho các dòng hóa đơn
 *
 */
public class InvoiceInfoDetailViewBinder extends ItemViewBinder {

    /**
     * Set only by the constructor; true selects the _print layout variant, false the preview
     * layout.
     */
    private boolean printMode;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume this binder only receives holders it created and InvoiceInfoDetailItem
        // items; anything else throws ClassCastException.
        bindItem((InvoiceInfoDetailViewHolder) holder, (InvoiceInfoDetailItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public InvoiceInfoDetailViewBinder(boolean printMode) {
        this.printMode = printMode;
    }

    @NonNull
    protected InvoiceInfoDetailViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (printMode) {
            // attachToRoot is false, so parent only supplies layout parameters and the
            // RecyclerView adds the row itself.
            return new InvoiceInfoDetailViewHolder(inflater.inflate(R.layout.item_detail_info_invoice_preview_print, parent, false));
        } else {
            return new InvoiceInfoDetailViewHolder(inflater.inflate(R.layout.item_detail_info_invoice_preview, parent, false));
        }

    }

    protected void bindItem(@NonNull InvoiceInfoDetailViewHolder holder, @NonNull InvoiceInfoDetailItem item) {
        holder.bind(item);
    }

    /**
     * Non-static inner class, so every holder keeps a reference to its binder; tvLabel and
     * tvContent are assigned by
     * InvoiceInfoDetailViewBinder$InvoiceInfoDetailViewHolder_ViewBinding.
     */
    class InvoiceInfoDetailViewHolder extends ItemViewHolder {
        @BindView(R.id.tvLabel)
        TextView tvLabel;

        @BindView(R.id.tvContent)
        TextView tvContent;


        InvoiceInfoDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(InvoiceInfoDetailItem model) {
            // A null model changes nothing, so a recycled row keeps the texts of the item it
            // showed before.
            if (model != null) {
                try {
                    tvLabel.setText(model.getLabel());
                    tvContent.setText(model.getContent());
                } catch (Exception ex) {
                    // Exceptions are logged and swallowed; if getContent throws after the label
                    // was set, the row shows the new label beside the old content.
                    AppUtils.logException(ex);
                }
            }
        }
    }
}
