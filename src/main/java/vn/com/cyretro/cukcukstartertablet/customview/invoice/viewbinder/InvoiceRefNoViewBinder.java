/*
 * Draws an invoice's reference-number line as a RecyclerView row. printMode, fixed at
 * construction, picks the print or screen layout in createViewHolder. onBindViewHolder casts the
 * item to InvoiceInfoCenterStyledItem, and bindItem passes it to ViewHolder.showRefNo. showRefNo
 * builds the text from the item's prefix and suffix, using the binder's Context for a string
 * resource, then applies the item's colour.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoCenterStyledItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceRefNoViewBinder extends ItemViewBinder {

    private boolean printMode;
    /**
     * Read only for the string resource used when the item has no prefix.
     */
    private Context context;

    public InvoiceRefNoViewBinder(boolean printMode, Context context) {
        this.printMode = printMode;
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        if (printMode) {
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_ref_no_print, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_ref_no, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // Casting fails with ClassCastException unless this binder is registered only for
        // InvoiceInfoCenterStyledItem.
        bindItem((ViewHolder) holder, (InvoiceInfoCenterStyledItem) item);
    }

    protected void bindItem(@NonNull ViewHolder viewHolder,
                            @NonNull InvoiceInfoCenterStyledItem item) {
        viewHolder.showRefNo(item);
    }

    /**
     * An inner, non-static class, so showRefNo can reach the enclosing binder's context.
     */
    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
        }

        void showRefNo(InvoiceInfoCenterStyledItem item) {
            try {
                // TextUtils.isEmpty treats null and "" alike, so both fall back to the formatted
                // resource string, with the suffix as its argument.
                if (TextUtils.isEmpty(item.getPrefix())) {
                    String postFix = context.getResources().getString(R.string.print_invoice_format_ref_no_any, item.getSuffix());
                    tvTitle.setText(postFix);
                } else {
                    // Otherwise prefix and suffix are joined by one space; for example, prefix
                    // "No." and suffix "0012" give "No. 0012". A null suffix makes concat throw,
                    // and the catch below logs it.
                    String labelDate = item.getPrefix().concat(" ").concat(item.getSuffix());
                    tvTitle.setText(labelDate);
                }
                // Applied after either branch, so every bind resets the colour a recycled row may
                // carry from an earlier item.
                tvTitle.setTextColor(item.getColor());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
