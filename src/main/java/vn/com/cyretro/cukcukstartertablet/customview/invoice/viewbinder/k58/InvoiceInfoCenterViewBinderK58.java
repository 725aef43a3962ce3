/*
 * Supplies the centered reference-number row of the invoice preview as one title built from an
 * InvoiceInfoCenterItem's prefix and suffix and colored from its color value. onBindViewHolder
 * casts the item and passes it through bindItem to the holder's showItem. When no prefix is set,
 * showItem formats the title from a string resource read through the constructor's context.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.content.Context;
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoCenterItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * ViewBinder: tạo view cho RecyclerView
 *
 *             inflate item invoice info center (system)
 */
public class InvoiceInfoCenterViewBinderK58 extends ItemViewBinder {

    /** context, dùng để lấy resource */
    private Context context;


    /**
     * Initializes a newly created {@link InvoiceInfoCenterViewBinderK58} object.
     */
    public InvoiceInfoCenterViewBinderK58(Context context) {
        // showItem reads a string resource through this context whenever an item has no prefix.
        this.context = context;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts are unchecked and outside showItem's catch, so only InvoiceInfoCenterItem
        // objects may be routed here.
        bindItem((ViewHolder) holder, (InvoiceInfoCenterItem) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_info_center_print_k58, parent, false));
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull InvoiceInfoCenterItem item) {
        holder.showItem(item);
    }


    /**
     * ViewHolder: gồm các widget
     *
     *             show header invoice info center
     */
    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * There is no null guard here, so a null item fails on its first getter inside the try and
         * is only logged, leaving the title unchanged.
         */
        void showItem(InvoiceInfoCenterItem item) {
            try {
                /** ref no */
                if (TextUtils.isEmpty(item.getPrefix())) {
                    // any prefix
                    String sRefNo = context.getResources().getString(R.string.print_invoice_format_ref_no_any, item.getSuffix());
                    // With no prefix, the suffix is placed into the resource's format string,
                    // which sets the surrounding wording.
                    tvTitle.setText(sRefNo);
                } else {
                    // own prefix
                    String sRefNo = item.getPrefix().concat(" ").concat(item.getSuffix());
                    // With a prefix, prefix and suffix are joined by one space, so "HD" and "0012"
                    // give "HD 0012".
                    tvTitle.setText(sRefNo);
                }
                /** text color */
                tvTitle.setTextColor(item.getColor());
            } catch (Exception ex) {
                // Any failure, including a null suffix in the concat branch, is logged and
                // swallowed, so the color step after it is skipped.
                AppUtils.logException(ex);
            }
        }

    }

}
