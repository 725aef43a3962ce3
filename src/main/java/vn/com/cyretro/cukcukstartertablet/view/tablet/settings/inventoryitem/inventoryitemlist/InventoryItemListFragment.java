/*
 * Shows one inventory category as a four-column grid with an add-new tile and drag-to-reorder. The
 * category ID and mode come from fragment arguments read in initViews. loadData fills the grid
 * with shimmer rows and asks the presenter for the items, which arrive in showItems and replace
 * the whole list. Taps go to the listener set by setListener. During a drag each move is applied
 * to dataList and reported to the presenter. On the drop the full order goes to the presenter to
 * be saved, and a failed save returns as setupSwipeRefresh, which shows a toast.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.MISARecyclerViewDragAndSwipe;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.BinderSelector;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.customview.shimmer.ShimmerItem;
import vn.com.cyretro.cukcukstartertablet.customview.shimmer.ShimmerItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.enums.InventoryAction;
import vn.com.cyretro.cukcukstartertablet.listener.InventoryItemListener;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder.AddNewInventoryItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder.InventoryItemNoImageViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder.InventoryItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class InventoryItemListFragment extends LazyRecyclerFragment
        implements MISARecyclerViewDragAndSwipe.ItemTouchListener, InventoryItemListContract.InventoryItemListView {
    private InventoryAction mode;
    /**
     * Column count of the grid built in createLayoutManager; it is static, so every instance
     * shares it.
     */
    private static int spanCount = 4;
    /**
     * Receives add, edit and delete requests; it may stay null, and each call site checks it
     * first.
     */
    private OnInventoryItemActionListener listener;
    /**
     * Same object as recyclerView, typed for drag support; it stays null when the inflated list is
     * not the drag-and-swipe view, and drag start then does nothing.
     */
    private MISARecyclerViewDragAndSwipe recyclerView3;
    /**
     * Category whose items are shown; loadData skips the query when it is blank.
     */
    private String categoryId;

    /**
     * Callbacks to the host screen: onAddItem comes from the add tile, onEditItem from a tap on an
     * item, and onDeleteItem from an item's remove action.
     */
    public interface OnInventoryItemActionListener {
        void onAddItem(InventoryItem item);

        void onEditItem(InventoryItem item);

        void onDeleteItem(InventoryItem item);
    }

    @Override
    protected Presenter createPresenter() {
        return providePresenter();
    }

    /**
     * Stores the category ID and mode in the fragment arguments, so they survive recreation;
     * initViews reads them back under the same two keys.
     */
    public static InventoryItemListFragment newInstance(String categoryId, InventoryAction mode) {
        InventoryItemListFragment fragment = new InventoryItemListFragment();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_CATEGORY_ID", categoryId);
        args.putSerializable("KEY_BUNDLE_INVENTORY_ITEM_MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    public InventoryItemListFragment setListener(OnInventoryItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void loadData() {
        try {
            // The shimmer rows go in first; when a category is set, showItems later clears them.
            // With a blank category only the shimmer rows stay.
            showShimmer();
            if (!AppUtils.isBlank(categoryId)) {
                loadItemsByCategory(categoryId);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Appends 20 references to one ShimmerItem as loading placeholders, after whatever dataList
     * already holds.
     */
    public void showShimmer() {
        try {
            ShimmerItem shimmerItem = new ShimmerItem();
            for (int i = 0; i < 20; i++) {
                dataList.add(shimmerItem);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initViews(View view) {
        try {

            // Arguments are absent when the fragment is built without newInstance; both fields
            // then stay null and loadData skips the query.
            if (getArguments() != null) {
                this.categoryId = getArguments().getString("KEY_BUNDLE_CATEGORY_ID");
                this.mode = (InventoryAction) getArguments().getSerializable("KEY_BUNDLE_INVENTORY_ITEM_MODE");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // The InventoryItem class maps to three binders, and the selector below picks one for each
        // item. A click on the add binder goes to onAddItem with the tapped item.
        adapter.register(InventoryItem.class)
                .to(new InventoryItemViewBinder(this.itemClickListener, this.itemTouchListener),
                        new InventoryItemNoImageViewBinder(itemClickListener, itemTouchListener),
                        new AddNewInventoryItemViewBinder(new AddNewInventoryItemViewBinder.ItemClickListener() {
                            @Override
                            public void onItemClick(InventoryItem item) {
                                if (listener != null) {
                                    listener.onAddItem(item);
                                }
                            }
                        })).withClassLinker(new BinderSelector<InventoryItem>() {
                    @Override
                    @NonNull
                    public Class<? extends ItemViewBinder<InventoryItem, ?>> select(int position, @NonNull InventoryItem item) {
                        // The placeholder item appended by the presenter carries this ID, so it
                        // gets the add tile. Other items are chosen by image path: a non-blank
                        // path gets the image binder and a blank one gets the no-image binder.
                        if (TextUtils.equals(item.getInventoryItemID(), "00000000-0000-0000-0000-000000000000")) {
                            return (Class) AddNewInventoryItemViewBinder.class;
                        } else {
                            if (!AppUtils.isBlank(item.getImagePath())) {
                                return (Class) InventoryItemViewBinder.class;
                            } else {
                                return (Class) InventoryItemNoImageViewBinder.class;
                            }
                        }
                    }
                });
        // Shimmer rows use the same adapter, so while loading dataList can hold both types.
        adapter.register(ShimmerItem.class, new ShimmerItemViewBinder());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Vertical grid, not reversed.
        return new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false);
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Pairs the presenter with a new model instance; the method is protected and non-final, so a
     * subclass can override it.
     */
    protected InventoryItemListContract.InventoryItemListPresenter providePresenter() {
        return new InventoryItemListPresenterImpl(this, new InventoryItemListModelImpl());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inventory_item_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Drag setup applies only when the layout's list is the drag-and-swipe view; otherwise
            // the grid shows items without reordering.
            if (recyclerView instanceof MISARecyclerViewDragAndSwipe) {
                recyclerView3 = (MISARecyclerViewDragAndSwipe) recyclerView;
                recyclerView3.setSupportMultiType(true);
                // Swipe is off, so onItemSwiped and onChildDraw have empty bodies.
                recyclerView3.setEnableSwipe(false);
                recyclerView3.setmHandleItemTouchListener(this);
                recyclerView3.excludeClass(AddNewInventoryItemViewBinder.AddNewInventoryItemViewHolder.class);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Passed to both item binders. A tap opens editing and the remove action asks for deletion,
     * each through the host listener.
     */
    InventoryItemListener itemClickListener = new InventoryItemListener() {
        @Override
        public void onItemChosen(InventoryItem item) {
            if (listener != null) {
                listener.onEditItem(item);
            }
        }

        @Override
        public void onItemRemoved(InventoryItem item) {
            if (listener != null) {
                listener.onDeleteItem(item);
            }
        }
    };
    /**
     * Given to the item binders so an item view can start a drag itself; the drag runs through
     * recyclerView3, which onViewCreated sets.
     */
    MISARecyclerViewDragAndSwipe.ItemDragListener itemTouchListener = new MISARecyclerViewDragAndSwipe.ItemDragListener() {
        @Override
        public void onItemDrag(RecyclerView.ViewHolder viewHolder) {
            try {
                if (recyclerView3 != null) {
                    recyclerView3.startDrag(viewHolder);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };


    /**
     * Asks the presenter to load, and results arrive in showItems or showEmpty. It does nothing
     * while the presenter is null.
     */
    public void loadItemsByCategory(String categoryId) {
        if (presenter != null)
            ((InventoryItemListContract.InventoryItemListPresenter) presenter).loadItemsByCategory(categoryId);
    }

    @Override
    public void showItems(List<InventoryItem> list) {
        try {
            // Replaces everything, shimmer rows included, with the given list; that list ends with
            // the add tile when the presenter added one.
            dataList.clear();
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        try {
            // Moves the entry by removal and reinsertion, so the entries between the two positions
            // shift by one. The target is clamped to 0..size after the removal. With 5 entries, a
            // move from 1 to 7 leaves 4 entries, clamps 7 to 4 and puts the entry last.
            Object mData = dataList.get(fromPosition);
            dataList.remove(fromPosition);
            if (toPosition  < 0) {
                toPosition = 0;
            }
            if (toPosition> dataList.size()) {
                toPosition = dataList.size();
            }
            dataList.add(toPosition, mData);
            // The adapter and the presenter both receive the clamped target position.
            adapter.notifyItemMoved(fromPosition, toPosition);
            ((InventoryItemListContract.InventoryItemListPresenter) presenter).onItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        // On the drop, sends the whole on-screen order to the presenter, which stores each item's
        // index as its position and saves. By then dataList must hold only InventoryItem objects.
        try {
            ((InventoryItemListContract.InventoryItemListPresenter) presenter).updatePositions(dataList);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void setupSwipeRefresh() {
        try {
            // The presenter calls this when saving the new order returns false or errors; it shows
            // a fixed toast message.
            CustomToast.showMessage(getContext(), "C\u00f3 l\u1ed7i x\u1ea3y ra xin th\u1eed l\u1ea1i sau");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showEmpty() {

    }

}
