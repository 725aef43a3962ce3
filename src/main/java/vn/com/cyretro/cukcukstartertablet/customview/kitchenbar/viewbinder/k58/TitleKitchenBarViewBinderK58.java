package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58;

import android.support.annotation.NonNull;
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

/**
 * Renders a text heading in the kitchen/bar print preview. createViewHolder inflates the title
 * layout, and bindViewHolder passes each TitleItem to showTitle, which copies its text into the
 * single bound TextView.
 */
public class TitleKitchenBarViewBinderK58 extends ItemViewBinder<TitleItem, TitleKitchenBarViewBinderK58.TitleInvoiceViewHolder> {

    @Override
    protected void bindViewHolder(@NonNull TitleInvoiceViewHolder holder, @NonNull TitleItem item) {
        holder.showTitle(item);
    }

    @NonNull
    @Override
    protected TitleInvoiceViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TitleInvoiceViewHolder(inflater.inflate(R.layout.item_title_kitchen_bar_print_k58, parent, false));
    }

    class TitleInvoiceViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        TitleInvoiceViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null item returns early and leaves a reused row's earlier title in place. Any
         * exception is logged and swallowed so that the rest of the list still binds.
         */
        public void showTitle(TitleItem item) {
            try {
                if (item == null) return;
                tvTitle.setText(item.getTitle());
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
