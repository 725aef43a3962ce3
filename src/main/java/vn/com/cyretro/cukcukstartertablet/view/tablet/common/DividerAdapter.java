/*
 * Binds a DividerItem to a row inflated from view_divider. bind and onCreateViewHolder cast and
 * delegate to typed hooks that a subclass can override. Binding does nothing, so every divider row
 * looks the same and holds no per-item state.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;

public class DividerAdapter extends ItemViewBinder {
    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The casts assume the holder came from createViewHolder and the item is a DividerItem;
        // anything else throws ClassCastException.
        bindViewHolder((DividerViewHolder) viewHolder, (DividerItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected DividerViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves the RecyclerView to attach the row, while parent
        // still supplies its layout params.
        return new DividerViewHolder(inflater.inflate(R.layout.view_divider, parent, false));
    }

    protected void bindViewHolder(@NonNull vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerAdapter.DividerViewHolder viewHolder, @NonNull DividerItem item) {

    }

    protected class DividerViewHolder extends ItemViewHolder {
        DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
