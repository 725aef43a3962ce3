/*
 * Supplies the adapter with the row that adds a new inventory item. createViewHolder inflates the
 * layout into an AddNewInventoryItemViewHolder, and bindViewHolder gives that holder its
 * InventoryItem. A tap on the root view passes the item to the ItemClickListener given to the
 * constructor. Holders are inner instances, so each one reads the binder's listener at the moment
 * it is tapped.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class AddNewInventoryItemViewBinder extends ItemViewBinder {
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(InventoryItem item);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder vh, @NonNull Object item) {
        // The adapter must send only holders made by createViewHolder and only InventoryItem
        // values here; any other type throws ClassCastException.
        bindItem((AddNewInventoryItemViewHolder) vh, (InventoryItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public AddNewInventoryItemViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected AddNewInventoryItemViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout parameters.
        return new AddNewInventoryItemViewHolder(
                inflater.inflate(R.layout.item_view_add_new_inventory_item, parent, false));
    }

    protected void bindItem(@NonNull AddNewInventoryItemViewHolder holder, @NonNull InventoryItem item) {
        holder.setItem(item);
    }

    public class AddNewInventoryItemViewHolder extends ItemViewHolder {
        /**
         * Holds the item last bound, so a tap reports the row shown now and not an earlier item
         * from before the holder was recycled.
         */
        InventoryItem item;

        @BindView(R.id.csRootView)
        View csRootView;

        public AddNewInventoryItemViewHolder(View v) {
            super(v);
        }

        void setItem(InventoryItem item) {
            this.item = item;
        }

        @OnClick(R.id.csRootView)
        void onRootViewClick() {
            // With a null listener the tap does nothing. An exception from the listener is logged
            // and does not leave the click callback.
            try {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
