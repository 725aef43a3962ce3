/*
 * Builds text-only inventory item rows for a RecyclerView adapter. createViewHolder inflates the
 * no-image layout into an inner InventoryItemViewHolder, and bindViewHolder passes each
 * InventoryItem to the holder, which shows the item's formatted price and its name. Every holder
 * reads the enclosing binder's removable, priceHidden, listener and dragListener fields, so all
 * rows made by one binder share those settings. A tap on a row reports the bound item through
 * onItemChosen, a tap on the remove icon reports it through onItemRemoved, and a long press can
 * hand the holder to the drag listener.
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

public class InventoryItemNoImageViewBinder extends ItemViewBinder {
    /**
     * Read at two points. When a holder is created, it decides whether the holder gets the
     * long-press handler. On every bind, it decides whether the remove icon is visible.
     */
    private boolean removable = true;
    private boolean priceHidden = false;
    /**
     * Stays null when the no-argument constructor is used, and holders then ignore taps.
     */
    InventoryItemListener listener;
    /**
     * Only the two-argument constructor sets this. While it is null, a long press is not consumed.
     */
    private MISARecyclerViewDragAndSwipe.ItemDragListener dragListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder vh, @NonNull Object item) {
        bindItem((InventoryItemViewHolder) vh, (InventoryItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public InventoryItemNoImageViewBinder() {
        super();
    }

    public InventoryItemNoImageViewBinder(InventoryItemListener listener) {
        super();
        this.listener = listener;
    }

    public InventoryItemNoImageViewBinder(InventoryItemListener listener, MISARecyclerViewDragAndSwipe.ItemDragListener dragListener) {
        super();
        this.listener = listener;
        this.dragListener = dragListener;
    }

    /**
     * The new value reaches the remove icon on the next bind. Holders that already exist keep the
     * long-press choice made when they were built.
     */
    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @NonNull
    protected InventoryItemViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent only supplies layout parameters; RecyclerView attaches the row itself.
        return new InventoryItemViewHolder(inflater.inflate(R.layout.item_cc_inventory_item_no_image, parent, false));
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

        @BindView(R.id.imgRemoveInventoryItem)
        ImageView imgRemoveInventoryItem;

        InventoryItem item;

        public InventoryItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and wires the @OnClick methods, which bind and the click
            // handlers rely on.
            ButterKnife.bind(this, itemView);

            // A long press starts dragging the item while the list is editable.
            if (removable) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The press is consumed only when a drag listener exists; returning false
                        // leaves it to default handling.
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
            // Keeping the item lets both click handlers report the row currently shown after the
            // holder is recycled.
            this.item = item;
            // Both branches set visibility because a recycled holder keeps whatever state the
            // previous item left on it.
            if (priceHidden) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
            }
            tvPrice.setText(NumberFormatter.formatUnitPrice(item.getPriceItem()));
            tvInventoryItemName.setText(item.getInventoryItemName());
            if (removable) {
                imgRemoveInventoryItem.setVisibility(View.VISIBLE);
            } else {
                imgRemoveInventoryItem.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.csRootView)
        void onRootViewClick() {
            try {
                // An exception thrown by the listener is logged and swallowed, so a failing
                // handler does not escape the click callback.
                if (listener != null) {
                    listener.onItemChosen(item);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        @OnClick(R.id.imgRemoveInventoryItem)
        void onRemoveInventoryItemClick() {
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
