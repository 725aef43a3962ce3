/*
 * Renders a revenue summary row showing total, money and other revenue. inflateViewHolder builds
 * the holder from the overview layout, and bindItem passes the item to the holder. The holder
 * formats each amount with NumberFormatter before setting its text. Failures while formatting or
 * binding are logged through AppUtils rather than thrown to the adapter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueSummaryItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class RevenueReportViewBinder extends ItemViewBinder<RevenueSummaryItem, RevenueReportViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_over_view_report, parent, false));
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull RevenueSummaryItem revenueSummaryItem) {
        // Delegating keeps all field access inside the holder, which owns the bound TextViews.
        holder.bindData(revenueSummaryItem);
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvOtherRevenue)
        TextView tvOtherRevenue;
        @BindView(R.id.tvMoneyRevenue)
        TextView tvMoneyRevenue;
        @BindView(R.id.tvTotalRevenue)
        TextView tvTotalRevenue;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(RevenueSummaryItem item){
            // The three setText calls run in order, so an exception on one leaves the later fields
            // showing whatever a reused holder last held, or the layout default.
            try{
                tvTotalRevenue.setText(NumberFormatter.formatAmount(item.getTotalRevenue()));
                tvMoneyRevenue.setText(NumberFormatter.formatAmount(item.getMoneyRevenue()));
                tvOtherRevenue.setText(NumberFormatter.formatAmount(item.getOtherRevenue()));
            }catch (Exception e){
                AppUtils.logException(e);
            }
        }
    }
}
