/*
 * Shows one category's inventory items in a four-column grid, starting with shimmer placeholders.
 * The category id comes from the fragment arguments and is read in initViews. Both loadData and a
 * NoDataModel event ask the presenter to load by that id. Results come back through showItems,
 * which replaces the list after a 400 ms delay. Item taps are forwarded to the optional select
 * listener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.inventory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.BinderSelector;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.customview.shimmer.ShimmerItem;
import vn.com.cyretro.cukcukstartertablet.customview.shimmer.ShimmerItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.event.NoDataModel;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.listener.InventoryItemListener;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder.InventoryItemNoImageViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder.InventoryItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InventoryFragment extends LazyRecyclerFragment implements InventoryContract.InventoryView {

    /**
     * key khi chuyển màn
     */
    private static final String KEY_BUNDLE_CATEGORY_ID = "KEY_BUNDLE_CATEGORY_ID";
    /**
     * Optional; when it is null, chosen items are ignored.
     */
    OrderMainFragment.ItemSelectListener listener;
    private String categoryId;
    /**
     * số cột trong list hiển thị
     */
    private static int COLUMN_COUNT = 4;

    @Override
    protected Presenter createPresenter() {
        // The presenter reads items through LocalInventorySource.
        return setupSwipeRefresh();
    }

    /**
     * Stores the category id in the arguments so that loadArguments can read it back during
     * initViews.
     */
    public static InventoryFragment newInstance(String categoryId) {
        InventoryFragment fragment = new InventoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OrderMainFragment.ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Registered once the view exists and unregistered in onDestroyView, so NoDataModel
            // events only arrive while the view is alive. EventBus throws if the fragment is
            // already registered, and that case is caught here.
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Removal does nothing because both item binders are set as not removable in initAdapter.
     */
    InventoryItemListener itemCallback = new InventoryItemListener() {
        @Override
        public void onItemChosen(InventoryItem item) {
            if (listener != null) {
                listener.onItemSelected(item);
            }

        }

        @Override
        public void onItemRemoved(InventoryItem item) {

        }

    };

    @Override
    protected void loadData() {
        try {
            // The presenter may be null here, in which case nothing is loaded. The refresh
            // indicator is cleared right away, and showItems clears it again when results land.
            if (presenter != null) {
                ((InventoryContract.InventoryPresenter) presenter).sendKitchenBar(categoryId);
            }
            setRefreshing(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void loadArguments() {
        // Without the key, categoryId stays null and that null is passed to the load.
        if (getArguments() != null && getArguments().containsKey(KEY_BUNDLE_CATEGORY_ID)) {
            categoryId = getArguments().getString(KEY_BUNDLE_CATEGORY_ID);
        }
    }

    @Override
    protected void initViews(View rootView) {
        try {
            loadArguments();
            if (adapter == null) {
                setupRecyclerView();
            }
            // Twenty entries of the same ShimmerItem instance act as loading placeholders until
            // showItems clears the list.
            adapter.getItems().clear();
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
    protected int getLayoutResId() {
        return R.layout.fragment_list_menu;
    }

    @Override
    protected void initAdapter(MultiTypeAdapter mAdapter) {
        InventoryItemViewBinder itemViewBinder = new InventoryItemViewBinder(itemCallback);
        InventoryItemNoImageViewBinder itemNoImageBinder = new InventoryItemNoImageViewBinder(itemCallback);
        itemViewBinder.setRemovable(false);
        itemNoImageBinder.setRemovable(false);
        // Items with a non-blank image path use the image binder; all others use the no-image
        // binder.
        mAdapter.registerMany(InventoryItem.class)
                .to(itemViewBinder, itemNoImageBinder)
                .withSelector(new BinderSelector<InventoryItem>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<InventoryItem, ?>> selectBinder(int position, @NonNull InventoryItem item) {
                        if (!AppUtils.isBlank(item.getImagePath())) {
                            return (Class) InventoryItemViewBinder.class;
                        }
                        return (Class) InventoryItemNoImageViewBinder.class;
                    }
                });
        mAdapter.register(ShimmerItem.class, new ShimmerItemViewBinder());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), COLUMN_COUNT, GridLayoutManager.VERTICAL, false);
    }

    protected InventoryContract.InventoryPresenter setupSwipeRefresh() {
        return new InventoryPresenterImpl(this, new LocalInventorySource());
    }

    @Override
    public void showItems(final List<InventoryItem> itemList) {
        try {
            // Runs on the main looper 400 ms later. It swaps the whole list for the loaded items,
            // so any placeholders are dropped.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dataList.clear();
                        dataList.addAll(itemList);
                        adapter.notifyDataSetChanged();
                        setRefreshing(false);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, 400);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Does nothing, so after a failed load the list keeps whatever it showed, such as the
     * placeholders.
     */
    @Override
    public void onLoadError() {
    }

    /**
     * Delivered on the main thread, and reloads the current category the same way loadData does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoDataModel model) {
        try {
            if (presenter != null) {
                ((InventoryContract.InventoryPresenter) presenter).sendKitchenBar(categoryId);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


}
