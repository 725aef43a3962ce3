/*
 * Builds inventory item rows with an optional thumbnail for a RecyclerView adapter.
 * createViewHolder inflates the image layout into an inner InventoryItemViewHolder, and
 * bindViewHolder passes each InventoryItem to that holder. bind fills in the price and name, then
 * loads the item's image when it has a path and hides the thumbnail when it does not. Holders read
 * the enclosing binder's removable, priceHidden, listener and dragListener fields, so setters
 * called on the binder shape every later bind. Row taps go to onItemChosen and remove-icon taps go
 * to onItemRemoved.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.MISARecyclerViewDragAndSwipe;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.listener.InventoryItemListener;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class InventoryItemViewBinder extends ItemViewBinder {
    /**
     * Read when each holder is built, to decide on the long-press handler, and on each bind, to
     * show or hide the remove icon.
     */
    private boolean removable = true;
    /**
     * A change here affects a row only on its next bind; setPriceHidden does not refresh rows
     * already on screen.
     */
    private boolean priceHidden = false;
    InventoryItemListener listener;
    /**
     * Only the two-argument constructor sets this. While it is null, long presses on rows are not
     * consumed.
     */
    private MISARecyclerViewDragAndSwipe.ItemDragListener dragListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder vh, @NonNull Object item) {
        // The adapter must pair this binder only with InventoryItem values; any other type throws
        // ClassCastException.
        bindItem((InventoryItemViewHolder) vh, (InventoryItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public InventoryItemViewBinder() {
        super();
    }

    public InventoryItemViewBinder(InventoryItemListener listener) {
        super();
        this.listener = listener;
    }

    public InventoryItemViewBinder(InventoryItemListener listener, MISARecyclerViewDragAndSwipe.ItemDragListener dragListener) {
        super();
        this.listener = listener;
        this.dragListener = dragListener;
    }

    /**
     * Holders that already exist keep the long-press choice made when they were created; only the
     * remove icon follows the new value, on its next bind.
     */
    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public void setPriceHidden(boolean priceHidden) {
        this.priceHidden = priceHidden;
    }

    @NonNull
    protected InventoryItemViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new InventoryItemViewHolder(inflater.inflate(R.layout.item_cc_inventory_item, parent, false));
    }

    protected void bindItem(@NonNull InventoryItemViewHolder holder, @NonNull InventoryItem item) {
        holder.bind(item);
    }


    class InventoryItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.csRootView)
        View csRootView;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvInventoryItemName)
        TextView tvInventoryItemName;

        @BindView(R.id.ivImage)
        ImageView ivImage;

        @BindView(R.id.imgRemoveInventoryItem)
        ImageView imgRemoveInventoryItem;

        InventoryItem item;

        public InventoryItemViewHolder(View itemView) {
            super(itemView);
            // Looks up the @BindView fields and wires the @OnClick methods, so bind can use the
            // views directly.
            ButterKnife.bind(this, itemView);

            // A long press starts dragging the item while the list is editable.
            if (removable) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The press is consumed only when a drag listener exists; returning false
                        // otherwise leaves it to default handling.
                        if (dragListener != null) {
                            dragListener.onItemDrag(InventoryItemViewHolder.this);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        public void bind(InventoryItem item) {
            this.item = item;
            if (priceHidden) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
            }
            tvPrice.setText(NumberFormatter.formatUnitPrice(item.getPriceItem()));
            tvInventoryItemName.setText(item.getInventoryItemName());
            // A recycled holder may still show the previous item's picture, so both branches reset
            // the thumbnail.
            if (!AppUtils.isBlank(item.getImagePath())) {
                // getImageUrl turns the stored path into the location that loadImageFromFile
                // receives.
                String imgPath = AppUtils.getImageUrl(item.getImagePath());
                ivImage.setVisibility(View.VISIBLE);
                ViewBinder.loadImageFromFile(ivImage, imgPath);
            } else {
                // Resource id 0 clears the drawable, so a hidden thumbnail does not keep the last
                // image that was loaded.
                ivImage.setImageResource(0);
                ivImage.setVisibility(View.GONE);
            }
            // Set on every bind because a recycled holder keeps the visibility left by the
            // previous item.
            if (removable) {
                imgRemoveInventoryItem.setVisibility(View.VISIBLE);
            } else {
                imgRemoveInventoryItem.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.csRootView)
        void onRootViewClick() {
            try {
                // item is the one last bound, so the tap reports the row shown now. A null
                // listener makes the tap do nothing.
                if (listener != null) {
                    listener.onItemChosen(item);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        @OnClick(R.id.imgRemoveInventoryItem)
        void onRemoveInventoryItemClick() {
            // Failures in the listener are logged and swallowed, which keeps them out of the click
            // callback.
            try {
                if (listener != null) {
                    listener.onItemRemoved(item);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }
}
