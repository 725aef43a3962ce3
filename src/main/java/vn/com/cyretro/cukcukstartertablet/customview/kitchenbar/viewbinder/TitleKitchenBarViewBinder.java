/*
 * Renders the title row of the kitchen/bar print list. onCreateViewHolder inflates the title print
 * layout into a TitleInvoiceViewHolder, and onBindViewHolder casts the item to TitleItem and sends
 * it through bindTitle to showTitle, which copies the item's title into tvTitle. Unlike
 * OrderDetailTitleViewBinder, the header text here comes from the item, so each TitleItem can
 * carry its own text.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder;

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
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model.TitleItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class TitleKitchenBarViewBinder extends ItemViewBinder {


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a TitleItem; any other type throws ClassCastException before the
        // holder's try block can catch it.
        bindTitle((TitleInvoiceViewHolder) holder, (TitleItem) item);
    }

    @NonNull
    protected TitleInvoiceViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_title_kitchen_bar_print, parent, false);
        return new TitleInvoiceViewHolder(root);
    }

    protected void bindTitle(@NonNull TitleInvoiceViewHolder holder,
                             @NonNull TitleItem titleItem) {
        holder.showTitle(titleItem);
    }

    class TitleInvoiceViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        TitleInvoiceViewHolder(View itemView) {
            super(itemView);
        }

        public void showTitle(TitleItem titleItem) {
            try {
                if (titleItem == null) {
                    return;
                }

                // Only the text changes per bind; the inflated layout supplies everything else in
                // the row.
                tvTitle.setText(titleItem.getTitle());

            } catch (Exception e) {
                // A null item returns early and any failure is only logged. Either way, a reused
                // holder keeps the previous title.
                AppUtils.logException(e);
            }
        }

    }
}
