/*
 * Shows a section title row in a report list. A holder is inflated from the title layout, and
 * bindItem copies the item's title string into its TextView. Any exception while setting the text
 * is logged through AppUtils instead of propagating, so one bad row does not stop the rest of the
 * list from binding.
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
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.ReportTitleData;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ReportTitleViewBinder extends ItemViewBinder<ReportTitleData, ReportTitleViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_title, parent, false));
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull ReportTitleData item) {
        // tvTitle stays null unless the view binding has run for this holder; the resulting
        // NullPointerException would land in the catch below.
        try{
            holder.tvTitle.setText(item.getTitle());
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
