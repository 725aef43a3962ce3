/*
 * Supplies dotted-separator rows for an invoice list, each in either a print layout or a preview
 * layout. The flag given to the constructor picks one layout for every row this binder inflates.
 * inflateViewHolder delegates to createViewHolder. bindViewHolder casts its arguments and forwards
 * them to bindDividerDot, which sets nothing, so a row looks the same whatever item it shows.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceSeparatorItem;

public class DividerDotViewBinder extends ItemViewBinder {

    /**
     * Set only by the constructor: true selects view_divider_dot_print and false selects
     * view_divider_dot_preview.
     */
    private boolean isPrint;

    public DividerDotViewBinder(boolean isPrint) {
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
            return new ViewHolder(inflater.inflate(R.layout.view_divider_dot_print, parent, false));

        return new ViewHolder(inflater.inflate(R.layout.view_divider_dot_preview, parent, false));
    }

    protected void bindDividerDot(@NonNull ViewHolder holder, @NonNull InvoiceSeparatorItem item) {
        // the dotted divider has no data to bind
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts throw ClassCastException if this binder gets a holder it did not create or
        // an item that is not an InvoiceSeparatorItem.
        bindDividerDot((ViewHolder) holder, (InvoiceSeparatorItem) item);
    }

    protected class ViewHolder extends ItemViewHolder {
        @BindView(R.id.view_divider)
        View viewDivider;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
