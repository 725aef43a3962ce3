/*
 * Shows one line of the restaurant header on an invoice as a RecyclerView row. printMode, set at
 * construction, makes createViewHolder inflate either the print or the screen layout.
 * onBindViewHolder casts the item to InvoiceHeaderItem and passes it through bindItem to
 * ViewHolder.showInfo, which writes the item's text into tvContent.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceHeaderItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceRestaurantInfoViewBinder extends ItemViewBinder {

    /**
     * Never changes after construction, so all rows from one binder share a layout.
     */
    private boolean printMode;

    public InvoiceRestaurantInfoViewBinder(boolean printMode) {
        this.printMode = printMode;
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
            return new ViewHolder(inflater.inflate(R.layout.item_invoice_restaurant_info_print, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_invoice_restaurant_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // Casting fails with ClassCastException unless this binder is registered only for
        // InvoiceHeaderItem.
        bindItem((ViewHolder) holder, (InvoiceHeaderItem) item);
    }

    protected void bindItem(@NonNull ViewHolder viewHolder,
                            @NonNull InvoiceHeaderItem item) {
        viewHolder.showInfo(item);
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
        }

        void showInfo(InvoiceHeaderItem item) {
            // A null item leaves the holder as it was, so a recycled row keeps its previous text.
            if (item == null) {
                return;
            }
            // Failures from getText or setText are logged rather than thrown, so drawing of the
            // other rows continues.
            try {
                tvContent.setText(item.getText());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
