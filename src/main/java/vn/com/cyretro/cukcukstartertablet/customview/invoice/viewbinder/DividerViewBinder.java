/*
 * Supplies plain divider rows for an invoice list. The constructor's print flag fixes which of the
 * two layouts every row uses. inflateViewHolder goes through createViewHolder. bindViewHolder
 * casts to the local holder and to DividerItem before calling bindDivider, which binds nothing, so
 * the layout alone sets the row's appearance.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;

public class DividerViewBinder extends ItemViewBinder {
    /**
     * Assigned only in the constructor: true selects view_divider_print and false selects
     * view_divider_preview.
     */
    private boolean isPrint;

    public DividerViewBinder(boolean isPrint) {
        this.isPrint = isPrint;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (isPrint)
            return new ViewHolder(inflater.inflate(R.layout.view_divider_print, parent, false));

        return new ViewHolder(inflater.inflate(R.layout.view_divider_preview, parent, false));
    }

    protected void bindDivider(@NonNull ViewHolder holder, @NonNull DividerItem item) {
        // the divider has no data to bind
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // A holder from another binder, or an item that is not a DividerItem, makes these casts
        // throw ClassCastException.
        bindDivider((ViewHolder) holder, (DividerItem) item);
    }

    protected class ViewHolder extends ItemViewHolder {
        @BindView(R.id.view_divider)
        View viewDivider;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
