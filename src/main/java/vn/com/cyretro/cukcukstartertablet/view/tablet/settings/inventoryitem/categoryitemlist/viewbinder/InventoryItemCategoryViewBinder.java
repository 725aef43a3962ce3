/*
 * Renders the rows of the inventory item category list and keeps a single highlighted row.
 * selectedPosition is shared by all holders of this binder and starts at 0; bind paints the row
 * whose adapter position equals it with the pressed background and every other row with the
 * default selector. A tap on a row moves selectedPosition, has the adapter redraw the old and new
 * rows so the highlight follows, then passes the row's category to the listener. Touching the swap
 * handle hands the holder to the drag listener at once, and the edit and delete icons pass the
 * bound category to the listener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.MISARecyclerViewDragAndSwipe;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.CategoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

/**
 * Danh mục nguyên liệu
 */

public class InventoryItemCategoryViewBinder extends ItemViewBinder {
    // current selected position
    private int selectedPosition = 0;
    /**
     * Used only to load the category icon in bind.
     */
    private Context context;

    /**
     * Null until setListener is called. Every callback checks for null, so rows still highlight
     * without a listener.
     */
    private CategoryItemListFragment.InventoryItemCategoryListener listener;
    /**
     * May be null; touching the swap handle is then still consumed but starts no drag.
     */
    private MISARecyclerViewDragAndSwipe.ItemDragListener dragListener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast runs before bindCategory's try block, so an item of the wrong type throws here
        // instead of being logged.
        bindCategory((InventoryItemViewHolder) holder, (InventoryItemCategory) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public InventoryItemCategoryViewBinder(Context context, MISARecyclerViewDragAndSwipe.ItemDragListener dragListener) {
        this.context = context;
        this.dragListener = dragListener;
    }

    /**
     * Only stores the value; rows already on screen keep their old highlight until the adapter
     * rebinds them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InventoryItemCategoryViewBinder setListener(CategoryItemListFragment.InventoryItemCategoryListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    protected InventoryItemViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_view_inventory_item_category, parent, false);
        return new InventoryItemViewHolder(view);
    }

    protected void bindCategory(@NonNull InventoryItemViewHolder holder, @NonNull InventoryItemCategory category) {
        // A failure while filling the row is logged, and the row keeps whatever bind had set
        // before the failure.
        try {
            holder.bind(category);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Non-static so its handlers can read and change the binder's selectedPosition, listener and
     * dragListener.
     */
    class InventoryItemViewHolder extends ItemViewHolder {
        @BindView(R.id.csRootView)
        View csRootView;
        @BindView(R.id.ivSwap)
        ImageView ivSwap;
        @BindView(R.id.imgCategoryIcon)
        AppCompatImageView imgCategoryIcon;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.imgEdit)
        ImageView imgEdit;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        /**
         * Category last passed to bind. The edit and delete handlers send this one, while the row
         * click reads the tag instead.
         */
        InventoryItemCategory category;

        public InventoryItemViewHolder(View itemView) {
            super(itemView);

            // The listener is set once per holder, not in bind, so it looks up the current
            // position and tag on every tap because the holder is reused for other rows.
            csRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int previousSelected;
                        int currentPosition = getAdapterPosition();
                        InventoryItemCategory category = (InventoryItemCategory) view.getTag();
                        // Example: row 2 is highlighted and row 5 is tapped; selectedPosition
                        // becomes 5 and rows 2 and 5 are redrawn, so bind clears the highlight on
                        // 2 and sets it on 5. Tapping the row that is already highlighted redraws
                        // nothing but still calls the listener.
                        if (currentPosition != selectedPosition) {
                            previousSelected = selectedPosition;
                            selectedPosition = currentPosition;
                            InventoryItemCategoryViewBinder.this.getAdapter().notifyItemChanged(previousSelected);
                            InventoryItemCategoryViewBinder.this.getAdapter().notifyItemChanged(selectedPosition);
                        }
                        if (listener != null) {
                            listener.onCategoryMoved(category);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // start dragging the item as soon as the swap handle is touched
            ivSwap.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    try {
                        // Only the first finger-down starts the drag. Returning true claims the
                        // gesture, so the rest of its events come to this view rather than to its
                        // parents.
                        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            if (dragListener != null) {
                                dragListener.onItemDrag(InventoryItemViewHolder.this);
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // Other actions, and an ACTION_DOWN that threw, return false so they get the
                    // default handling.
                    return false;
                }
            });
        }

        public void bind(InventoryItemCategory category) {
            this.category = category;
            // The row click handler reads this tag back to report the category.
            csRootView.setTag(category);
            // The icon is looked up by a name derived from the category's icon type rather than by
            // a resource id.
            String resourceName1 = AppUtils.getIconResourceName(category.getIconType());
            ViewBinder.setImageByName(context, imgCategoryIcon, resourceName1);
            tvCategoryName.setText(category.getItemCategoryName());

            // Compares against the live adapter position, so the highlight is correct only once
            // the row is bound at its current position; the notifyItemChanged calls in the click
            // handler cause this rebind.
            if(selectedPosition == getAdapterPosition()) {
                csRootView.setBackgroundResource(R.drawable.bg_default_transparent_pressed);
            } else {
                csRootView.setBackgroundResource(R.drawable.default_transparent_selector);
            }
        }

        @OnClick(R.id.imgEdit)
        void onEditClick() {
            // Sends the category stored by bind; nothing happens when no listener is set.
            if (listener != null) {
                listener.onCategoryRemoved(category);
            }
        }

        @OnClick(R.id.imgDelete)
        void onDeleteClick() {
            // Also sends the category stored by bind, and does nothing without a listener.
            if (listener != null) {
                listener.onCategoryAdded(category);
            }
        }
    }
}
