/*
 * Shows a single colored title from an InvoiceInfoCenterItem, using a print or preview layout
 * picked by the constructor flag. bindViewHolder casts and forwards to bindInfo, which calls the
 * holder's bind. The holder is an inner class and uses the outer context to load a format string
 * when the item has no prefix.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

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

public class InvoiceInfoCenterViewBinder extends ItemViewBinder {

    private boolean isPrint;
    /**
     * Read by the holder only to resolve the string resource used when the prefix is empty.
     */
    private Context context;

    public InvoiceInfoCenterViewBinder(boolean isPrint, Context context) {
        this.isPrint = isPrint;
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (isPrint)
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_info_center_print, parent, false));

        return new ViewHolder(inflater.inflate(R.layout.item_invoice_info_center, parent, false));
    }

    protected void bindInfo(@NonNull ViewHolder holder, @NonNull InvoiceInfoCenterItem item) {
        holder.bind(item);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindInfo((ViewHolder) holder, (InvoiceInfoCenterItem) item);
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(InvoiceInfoCenterItem item) {

            try {
                String title;
                // A null or empty prefix formats the suffix through the resource string. Otherwise
                // the title is prefix, a space, then suffix: "No." and "12" give "No. 12". A null
                // suffix in that second case makes concat throw NullPointerException, which the
                // catch below logs.
                if (TextUtils.isEmpty(item.getPrefix()))
                    title = context.getResources().getString(R.string.print_invoice_format_ref_no_any, item.getSuffix());
                else
                    title = item.getPrefix().concat(" ").concat(item.getSuffix());

                tvTitle.setText(title);
                // setTextColor(int) takes a packed ARGB color value, so getColor must return the
                // color itself and not a color resource id.
                tvTitle.setTextColor(item.getColor());

            } catch (Exception e) {
                // Any exception is logged, and the title keeps the text and color it already had.
                AppUtils.logException(e);
            }
        }
    }
}
