/*
 * Renders the reference-number line of a K58 invoice. The binder keeps a Context so its holder can
 * read a string resource, and it inflates the row. It hands each InvoiceInfoCenterStyledItem to
 * the holder, which builds the line from the item's prefix and suffix and then colours it with the
 * item's colour.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoCenterStyledItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceRefNoViewBinderK58 extends ItemViewBinder<InvoiceInfoCenterStyledItem, InvoiceRefNoViewBinderK58.ViewHolder> {

    /**
     * Used only to resolve the format string when an item has no prefix, so it must be non-null
     * for that branch.
     */
    private Context context;

    public InvoiceRefNoViewBinderK58(Context ctx) {
        this.context = ctx;
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_ref_no_print_k58, parent, false));
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull InvoiceInfoCenterStyledItem item) {
        holder.bindData(item);
    }

    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(InvoiceInfoCenterStyledItem item) {
            try {
                String stringText;

                // TextUtils.isEmpty treats both null and "" as empty. Either case falls back to
                // the resource format, which is filled with the suffix alone.
                if(TextUtils.isEmpty(item.getPrefix())){
                    stringText = context.getResources().getString(R.string.print_invoice_format_ref_no_any, item.getSuffix());
                    tvTitle.setText(stringText);
                }
                else{
                    // With a prefix, the line is prefix, one space, suffix: prefix "Ref" and
                    // suffix "0042" give "Ref 0042". A null suffix makes concat throw, which the
                    // catch below logs.
                    stringText = item.getPrefix().concat(" ").concat(item.getSuffix());
                    tvTitle.setText(stringText);
                }

                // Runs after the text in both branches, so if building the text throws, the colour
                // is left unchanged too.
                tvTitle.setTextColor(item.getColor());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
