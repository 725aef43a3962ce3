/*
 * Shows inventory categories in a drag-to-reorder list that ends with an add-new row. loadData
 * fills the list with shimmer rows and, in setting mode, asks the presenter for categories a
 * second later. showCategories then replaces everything with the real categories plus a
 * placeholder whose ID routes it to the add-new binder. The drag callbacks keep dataList in
 * adapter order, and when a drag ends each real category is saved through the presenter with its
 * position as sort order. dataList, adapter and presenter come from the base class and are shared
 * by all these steps, and the listener receives selection and empty-list events.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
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
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.StartupMode;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder.AddNewInventoryItemCategoryViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder.InventoryItemCategoryViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class CategoryItemListFragment extends LazyRecyclerFragment implements MISARecyclerViewDragAndSwipe.ItemTouchListener, CategoryItemListContract.CategoryItemListView {


    /**
     * Kept so onCategoryDeleted can move the highlighted position back to the first row.
     */
    private InventoryItemCategoryViewBinder  categoryViewBinder;
    private InventoryItemCategoryListener listener;
    private InventoryItemCategory selectedCategory;
    /**
     * Only SETTING_MODE makes loadData fetch categories by itself. With null or any other mode the
     * shimmer rows stay until loadCategories is called.
     */
    private StartupMode mode;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    public static CategoryItemListFragment newInstance() {
        return new CategoryItemListFragment();
    }

    public void setMode(StartupMode mode) {
        this.mode = mode;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The listener hears onFragmentReady before the drag setup below runs.
            if (listener != null)
                listener.onFragmentReady();

            // The drag setup only happens when the layout's list is the drag-and-swipe subclass;
            // otherwise recyclerView2 stays null and dragListener ignores drag requests. Swipe is
            // turned off so rows can only be moved, and the add-new holder class is handed to
            // excludeClass.
            if (recyclerView instanceof MISARecyclerViewDragAndSwipe) {
                recyclerView2 = (MISARecyclerViewDragAndSwipe) recyclerView;
                recyclerView2.setSupportMultiType(true);
                recyclerView2.setEnableSwipe(false);
                recyclerView2.setmHandleItemTouchListener(this);
                recyclerView2.excludeClass(AddNewInventoryItemCategoryViewBinder.AddNewInventoryItemCategoryViewHolder.class);
            }
        } catch (Exception er) {
            AppUtils.logException(er);
        }
    }

    @Override
    public void onItemSwiped(int position) {
    }

    /**
     * Runs when a drag ends. Each real category gets EDIT mode and its index in dataList as sort
     * order, so moving the third of three rows to the top saves it with 0 and the others with 1
     * and 2. Shimmer rows and the add-new placeholder are skipped. The white background undoes the
     * grey set in onItemSelected.
     */
    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        try {
            List<InventoryItemCategory> datas = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                Object data = dataList.get(i);

                if ((data instanceof InventoryItemCategory) && (!TextUtils.equals("00000000-0000-0000-0000-000000000000", ((InventoryItemCategory) data).getInventoryItemCategoryID()))) {
                    ((InventoryItemCategory) data).setEditMode(EditMode.EDIT.getValue());
                    ((InventoryItemCategory) data).setSortOrder(i);
                    datas.add((InventoryItemCategory) data);
                }
            }
            ((CategoryItemListContract.CategoryItemListPresenter) presenter).saveCategories(datas);
            viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onItemMoved(int sourcePosition, int targetPosition) {
        try {
            // The row is moved as notifyItemMoved says, also past several rows. dataList and the
            // adapter must stay in the same order, or onItemCleared saves the wrong indices.
            dataList.add(targetPosition, dataList.remove(sourcePosition));
            adapter.notifyItemMoved(sourcePosition, targetPosition);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Greys the row being dragged; onItemCleared restores white.
     */
    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        try {
            viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.greyLight200));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Only drag movement is drawn, and only vertically. dX and every other action state are
     * ignored, which matches swipe being turned off.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            try {
                viewHolder.itemView.setTranslationY(dY);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category_item_list;
    }


    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Ten references to one ShimmerItem act as loading rows, and they stay in dataList until
     * showCategories clears it. The Handler posts to the looper of the calling thread, and the
     * delayed load after 1000 ms happens only in setting mode.
     */
    @Override
    protected void loadData() {
        try {
            ShimmerItem shimmerItem = new ShimmerItem();
            for (int i = 0; i < 10; i++) {
                dataList.add(shimmerItem);
            }

            adapter.notifyDataSetChanged();
            if (mode != null && mode == StartupMode.SETTING_MODE) {
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadCategories();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }

                    }
                }, 1000);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Does nothing before the presenter exists. Results arrive later through showCategories or
     * showLoadError.
     */
    public void loadCategories() {
        if (presenter != null)
            ((CategoryItemListContract.CategoryItemListPresenter) presenter).loadCategories();
    }

    @Override
    protected void initViews(View view) {
        // Turning off change animations stops the cross-fade when a row is rebound. If the
        // animator is not a SimpleItemAnimator, the cast fails and is only logged.
        try {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }


    }

    /**
     * Set only in onViewCreated, so a drag requested before that, or with a plain RecyclerView, is
     * ignored.
     */
    private MISARecyclerViewDragAndSwipe recyclerView2;
    /**
     * Handed to the category binder so a row can start a drag through recyclerView2.
     */
    MISARecyclerViewDragAndSwipe.ItemDragListener dragListener = new MISARecyclerViewDragAndSwipe.ItemDragListener() {
        @Override
        public void onItemDrag(RecyclerView.ViewHolder viewHolder) {
            try {
                if (recyclerView2 != null) {
                    recyclerView2.startDrag(viewHolder);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

        }
    };

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        categoryViewBinder = new InventoryItemCategoryViewBinder(getContext(), dragListener);
        // Both binders receive the listener held at this moment, so a later setListener call on
        // this fragment does not reach them. The linker sends the placeholder ID to the add-new
        // binder and every other category to the normal binder.
        adapter.register(InventoryItemCategory.class)
                .to(categoryViewBinder.setListener(listener),
                        new AddNewInventoryItemCategoryViewBinder().setListener(listener))
                .withLinker(new BinderSelector<InventoryItemCategory>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<InventoryItemCategory, ?>> selectBinder(int i, @NonNull InventoryItemCategory item) {
                        if (TextUtils.equals(item.getInventoryItemCategoryID(), "00000000-0000-0000-0000-000000000000"))
                            return (Class) AddNewInventoryItemCategoryViewBinder.class;
                        else
                            return (Class) InventoryItemCategoryViewBinder.class;
                    }
                });
        // Shimmer rows need their own binder because loadData puts them in the same list.
        adapter.register(ShimmerItem.class, new ShimmerItemViewBinder());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Protected so a subclass can supply another presenter; the view is this fragment and the
     * model is a fresh CategoryItemListModel.
     */
    protected CategoryItemListContract.CategoryItemListPresenter buildPresenter() {
        return new CategoryItemListPresenter(this, new CategoryItemListModel());
    }

    public void setSelectedCategory(InventoryItemCategory mCategory) {
        this.selectedCategory = mCategory;
    }

    public void setListener(InventoryItemCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the adapter's whole item list, add-new row included, alongside the category. The
     * outcome comes back through onCategoryDeleted or showSaveError.
     */
    public void saveCategory(InventoryItemCategory category) {
        if (presenter != null) {
            List<InventoryItemCategory> datas = (List<InventoryItemCategory>) adapter.getItems();
            ((CategoryItemListContract.CategoryItemListPresenter) presenter).saveCategory(category, datas);
        }
    }

    @Override
    public void showCategories(List<InventoryItemCategory> data) {
        try {
            // Clearing first drops the shimmer rows and any earlier list, so null or empty data
            // leaves only the placeholder.
            dataList.clear();
            if (data != null && !data.isEmpty()) {
                dataList.addAll(data);
            }


            // Trailing placeholder row, rendered by the add-new binder
            InventoryItemCategory addNewItemCategory = new InventoryItemCategory();
            addNewItemCategory.setItemCategoryName("Thêm nhóm mới");
            addNewItemCategory.setInventoryItemCategoryID("00000000-0000-0000-0000-000000000000");
            // The placeholder sorts after the real rows: with three categories it gets 3, and with
            // null data it gets 0.
            addNewItemCategory.setSortOrder(data != null ? data.size() : 0);
            dataList.add(addNewItemCategory);
            adapter.notifyDataSetChanged();
            // Without a listener, selectedCategory is left as it was. With one, the first
            // category, or null on empty data, becomes selected and is reported.
            if (listener != null) {
                if (data != null && !data.isEmpty()) {
                    selectedCategory = data.get(0);
                } else {
                    selectedCategory = null;
                }
                listener.onFirstCategorySelected(selectedCategory);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    public void showSaveError() {
        CustomToast.showMessage(getActivity(), "Lỗi khi thêm/sửa/xóa Nhóm thực đơn!");
    }

    /**
     * Reacts only when the saved category is in DELETE mode. An empty list, or a single row, which
     * after showCategories would be the add-new placeholder, is reported as having no categories.
     * Otherwise the first row becomes selected both here and in the binder. The listener is used
     * without a null check, so a null listener ends in the catch.
     */
    @Override
    public void onCategoryDeleted(InventoryItemCategory data) {
        try {
            if (data != null && data.getEditMode() == EditMode.DELETE.getValue()) {
                if (dataList == null || dataList.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    listener.onCategoriesEmpty();
                } else if (dataList.size() == 1) {
                    adapter.notifyDataSetChanged();
                    listener.onCategoriesEmpty();
                } else {
                    selectedCategory = (InventoryItemCategory) dataList.get(0);
                    categoryViewBinder.setSelectedPosition(0);
                    listener.onFirstCategorySelected(selectedCategory);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    public void showLoadError() {
        CustomToast.showMessage(getContext(), "Có lỗi xảy ra xin thử lại sau");
    }

    public boolean canAddCategory() {
        // The count includes the add-new row, so 50 categories plus that row gives 51 and returns
        // false.
        return dataList.size() <= 50;
    }

    /**
     * The returned list includes the add-new row and, before showCategories runs, shimmer rows.
     */
    public List<InventoryItemCategory> getCategories() {
        return (List<InventoryItemCategory>) adapter.getItems();
    }

    /**
     * Host callbacks. This fragment itself calls onFragmentReady, onFirstCategorySelected and
     * onCategoriesEmpty, and hands the listener to both row binders.
     */
    public interface InventoryItemCategoryListener {
        void onFirstCategorySelected(InventoryItemCategory firstCategory);

        void onCategoryUpdated(InventoryItemCategory data);

        void onCategoryRemoved(InventoryItemCategory data);

        void onCategoryAdded(InventoryItemCategory data);

        void onCategoryMoved(InventoryItemCategory data);

        void onFragmentReady();

        void onCategoriesEmpty();
    }
}
