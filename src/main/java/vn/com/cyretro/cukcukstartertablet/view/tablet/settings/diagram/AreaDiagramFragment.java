/*
 * Shows the map objects of one area as a five-column grid of slots, where each slot holds either
 * an existing object or an empty placeholder. The area id and mode come from the arguments set by
 * newInstance. loadData asks MapObjectPresenter for the slot list, and the result comes back
 * through showMapObjects or hideProgress. Tile clicks, empty-slot clicks and confirmed deletions
 * go to the AreaDiagramListener set by the host. While the view exists, a false BooleanHolder
 * event on the EventBus in ORDER_MODE reloads the grid.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.BinderSelector;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.MapObjectWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;
import vn.com.cyretro.cukcukstartertablet.event.BooleanHolder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.viewbinder.AddNewMapObjectViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.viewbinder.MapObjectViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Fragment hiển thị danh sách sơ đồ của 1 khu vực như: bàn, ghế, bar
 */
public class AreaDiagramFragment extends LazyRecyclerFragment implements MapObjectContract.MapObjectView {

    // region Variables
    private static int SPAN_COUNT = 5;
    /**
     * Host callback for tile clicks, empty-slot clicks and deletions; every call site checks it
     * for null, so while it is unset those events are dropped.
     */
    private AreaDiagramListener listener;
    /**
     * Area whose map objects are loaded; restoreArguments fills it from the arguments, and
     * loadData passes it to loadMapObjects.
     */
    private String areaId;
    /**
     * Tile width in pixels for both view binders; set it through setItemWidth before the adapter
     * is built, because initAdapter reduces it by twice the small margin and hands that value to
     * the binders.
     */
    public int itemWidth = 0;
    /**
     * Stays ORDER_MODE when the arguments carry no mode; it is passed to both binders and decides
     * whether BooleanHolder events reload the grid.
     */
    private ScreenMode settingMode = ScreenMode.ORDER_MODE;
    // endregion

    // region Setter
    public void setItemWidth(int width) {
        this.itemWidth = width;
    }
    // endregion

    // region override methods
    @Override
    protected Presenter createPresenter() {
        // Builds a MapObjectPresenter backed by a MapObjectModel; loadData and the delete dialog
        // cast presenter back to MapObjectPresenterContract.
        return setupSwipeRefresh();
    }

    /**
     * Tạo mới instance của class khi khởi tạo
     *
     * @param areaId      mã khu vực
     * @param settingMode mode cấu hình đang áp dụng
     */
    public static AreaDiagramFragment newInstance(String areaId, ScreenMode settingMode) {
        AreaDiagramFragment fragment = new AreaDiagramFragment();
        Bundle bundle = new Bundle();
        //ID của khu vực
        bundle.putString("KEY_BUNDLE_MAP_AREA_ID", areaId);
        // restoreArguments reads back the same keys; ScreenMode is stored as a Serializable.
        bundle.putSerializable("KEY_BUNDLE_SETTING_MODE", settingMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered once the view exists and unregistered in onDestroyView, so each view lifetime
        // has one registration; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        // Skipped when no presenter exists; otherwise the refresh spinner starts here and is
        // stopped by showMapObjects or, after a load error, by hideProgress.
        if (presenter != null) {
            setRefreshing(true);
            ((MapObjectContract.MapObjectPresenterContract) presenter).loadMapObjects(areaId);

        }
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        int paddingSmall = getResources().getDimensionPixelSize(R.dimen.margin_normal_small);
        // Leaves room for the item decoration's margins: with itemWidth 200 and a small margin of
        // 8 px, each binder receives 184.
        itemWidth -= (paddingSmall * 2);
        // Both binders handle MapObjectWrapper; the linker below picks which one draws each item.
        adapter.register(MapObjectWrapper.class)
                .to(new MapObjectViewBinder(settingMode, itemWidth, new MapObjectListener() {
                            @Override
                            public void onMapObjectClick(MapObject mapObject) {
                                try {
                                    if (listener != null) {
                                        // Exceptions thrown by the host are logged and do not
                                        // propagate into the RecyclerView click handling.
                                        listener.onMapObjectSelected(mapObject);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }

                            @Override
                            public void onRemoveClick(MapObject mapObject) {
                                // Deletion first goes through a confirmation dialog.
                                showDeleteConfirm(mapObject);
                            }

                            @Override
                            public void onAddMapObjectClick(MapObject mapObjectToAdd, int position) {

                            }
                        }
                ), new AddNewMapObjectViewBinder(settingMode, itemWidth, new AddNewMapObjectViewBinder.MapObjectSelectListener() {
                    @Override
                    public void onMapObjectClick(MapObject mapObjectToAdd, int position) {
                        if (listener != null) {
                            // Passes the placeholder object and the position reported by the
                            // binder, so the host knows which slot was tapped.
                            listener.onEmptySlotClick(mapObjectToAdd, position);
                        }
                    }
                })).withLinker(new BinderSelector<MapObjectWrapper>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<MapObjectWrapper, ?>> select(int index, @NonNull MapObjectWrapper mapObjectWrapper) {
                // A wrapper without a MapObject is an empty slot and gets the add tile; a filled
                // slot gets the regular tile.
                return mapObjectWrapper.getMapObject() == null ? AddNewMapObjectViewBinder.class : MapObjectViewBinder.class;
            }
        });
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The column count must match SPAN_COUNT in the item decoration, which works out each
        // item's column from it.
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_item_area_diagram;
    }

    protected MapObjectContract.MapObjectPresenterContract setupSwipeRefresh() {
        return new MapObjectPresenter(this, new MapObjectModel());
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        //Enable Fragment Lazy Loading
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // Spreads the small margin so that every gap, inner and outer, equals one margin; the
            // multiplication happens before the integer division by SPAN_COUNT.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);// item position
                    int column = position % SPAN_COUNT;
                    int padding = getResources().getDimensionPixelSize(R.dimen.margin_normal_small);
                    // With margin 10: column 0 gets left 10 and right 2, column 1 gets left 8, so
                    // the gap between them is 2 + 8 = 10; column 4 gets left 2 and right 10.
                    outRect.left = padding - column * padding / SPAN_COUNT;
                    outRect.right = (column + 1) * padding / SPAN_COUNT;
                    // Only the first row gets a top margin; every item gets a bottom margin, so
                    // rows are one margin apart, not two.
                    if (position < SPAN_COUNT) { // top edge
                        outRect.top = padding;
                    }
                    outRect.bottom = padding;
                }
            });
            // Arguments are read before super.onViewCreated, so areaId and settingMode already
            // hold the passed values when the base class continues its setup.
            restoreArguments();
            super.onViewCreated(view, savedInstanceState);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Only stores the callback; events that arrive while it is null are ignored.
     */
    public void setMapObjectListener(AreaDiagramListener listener) {
        this.listener = listener;
    }
    // endregion

    /**
     * Khởi tạo các tham số truyền vào
     */
    private void restoreArguments() {
        if (getArguments() != null) {
            // areaId becomes null when the key is absent.
            areaId = getArguments().getString("KEY_BUNDLE_MAP_AREA_ID");
            if (getArguments().containsKey("KEY_BUNDLE_SETTING_MODE")) {
                settingMode = (ScreenMode) getArguments().getSerializable("KEY_BUNDLE_SETTING_MODE");
            }
            if (getArguments().containsKey("KEY_BUNDLE_SETTING_MODE")) {
                settingMode = (ScreenMode) getArguments().getSerializable("KEY_BUNDLE_SETTING_MODE");
            }
        }
    }

    @Override
    public void showMapObjects(List<MapObjectWrapper> mapObjects) {
        try {
            // The whole list is replaced rather than merged, and the grid then scrolls back to the
            // first slot.
            dataList.clear();
            dataList.addAll(mapObjects);
            adapter.notifyDataSetChanged();
            recyclerView.getLayoutManager().scrollToPosition(0);
            setRefreshing(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void hideProgress() {
        try {
            // Called after a load error: the spinner stops and the current grid stays.
            setRefreshing(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    // region Callback listener
    public interface MapObjectListener {
        void onMapObjectClick(MapObject mapObject);

        void onAddMapObjectClick(MapObject mapObject, int position);

        void onRemoveClick(MapObject mapObject);
    }

    /**
     * Nhận thông báo từ lưới của khu vực: chọn bàn, chọn ô trống, đã xóa bàn
     */
    public interface AreaDiagramListener {
        /**
         * Fired when a filled tile is tapped.
         */
        void onMapObjectSelected(MapObject mapObject);

        /**
         * Fired when an empty tile is tapped, with its placeholder and position.
         */
        void onEmptySlotClick(MapObject mapObject, int position);

        /**
         * Fired as soon as the user confirms, before the presenter's background delete finishes.
         */
        void onMapObjectDeleted(MapObject mapObject);
    }
    // endregion

    // region Event handlers
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanHolder holder) {
        try {
            // Reloads only for a false value while in ORDER_MODE; true values and other modes are
            // ignored. Delivery on the main thread lets loadData touch the views.
            if (!holder.getValue() && settingMode == ScreenMode.ORDER_MODE) {
                loadData();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    // endregion

    // region Private methods
    private void showDeleteConfirm(final MapObject mapObject) {
        // A warning-style confirmation shown through the child fragment manager, so it is tied to
        // this fragment.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance("CUKCUK", "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n x\u00f3a kh\u00f4ng?", ConfirmDialog.ConfirmType.WARNING);
        confirmDialog.setCallback(new ConfirmDialog.Callback() {
            @Override
            public void onPositiveClick() {
                // Both the delete request and the host notification need an existing presenter.
                if (presenter != null) {
                    ((MapObjectContract.MapObjectPresenterContract) presenter).deleteMapObject(mapObject);
                    if (listener != null) {
                        listener.onMapObjectDeleted(mapObject);
                    }
                }
            }


            @Override
            public void onNegativeClick() {
            }
        });
        confirmDialog.showDialog(getChildFragmentManager());
    }

    // endregion
}
