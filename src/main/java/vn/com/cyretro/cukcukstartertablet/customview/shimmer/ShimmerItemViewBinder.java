/*
 * Creates loading placeholder rows from the item_shimmer layout. Binding falls through the base
 * class's chain of bind hooks to its empty last hook, since a ShimmerItem has no fields.
 */
package vn.com.cyretro.cukcukstartertablet.customview.shimmer;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;

/**
 * Binds the loading placeholder row; it has no data to show.
 */
public class ShimmerItemViewBinder extends ItemViewBinder<ShimmerItem, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView adds the row to its parent
        // itself.
        return new ItemViewHolder(inflater.inflate(R.layout.item_shimmer, parent, false));
    }
}
