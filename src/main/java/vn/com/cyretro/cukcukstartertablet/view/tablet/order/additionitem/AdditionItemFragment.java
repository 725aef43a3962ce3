/*
 * Lets the user pick additions for the current order item and an S, M or L size, and passes each
 * choice to an OnAdditionItemListener. The fragment builds its presenter with an
 * AdditionItemRepository, and initData asks it to load additions for the restaurant type resolved
 * in bindViews. The presenter calls back into showAdditionGroups and showItemSizes. From onCreate
 * to onDestroy the fragment receives OrderSummary events on the main thread. Each event sets the
 * disabled flag from the printed state and passes the summary to the presenter. Refresh requests
 * that arrive while the fragment is paused are held in reloadPending and run once on resume.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.event.OrderSummary;
import vn.com.cyretro.cukcukstartertablet.customview.wcviewpager.WCViewPager;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class AdditionItemFragment extends PresenterFragment
        implements AdditionItemContract.AdditionItemView {
    //region field
    @BindView(R.id.tvSizeS)
    TextView tvS;

    @BindView(R.id.tvSizeM)
    TextView tvM;

    @BindView(R.id.tvSizeL)
    TextView tvL;

    @BindView(R.id.vItemSize)
    View vItemSize;

    @BindView(R.id.tlAddition)
    TabLayout tlAddition;

    @BindView(R.id.vpAddition)
    WCViewPager vpAddition;

    /**
     * Set in bindViews and passed to loadAdditionItems; it stays null if bindViews threw.
     */
    private RestaurantType2 restaurantType;
    private List<ItemAdditionGroup> additionGroups;
    /**
     * Set only through newInstance and not saved in the arguments, so it is null on any instance
     * created another way; every use checks for null.
     */
    private OnAdditionItemListener listener;
    /**
     * Taken from the last summary's printed flag. It blocks size clicks and is handed to each new
     * pager adapter.
     */
    private boolean disabled;
    private boolean paused;
    /**
     * Set when a refresh is requested while paused, and cleared when onResume runs that refresh.
     */
    private boolean reloadPending;
    //endregion

    //region overridden
    @Override
    protected Presenter createPresenter() {
        return providePresenter();
    }

    /**
     * createPresenter delegates here, so overriding this swaps the presenter or its data source.
     */
    protected AdditionItemContract.AdditionItemPresenter providePresenter() {
        return new ChooseAdditionItemPresenter(this, new AdditionItemRepository());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, wider than resume/pause, so summaries still
        // arrive while the fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_addition_item;
    }

    @Override
    protected void bindViews() {
        try {
            // Converts the app-wide restaurant type to a RestaurantType2 by its value.
            restaurantType = RestaurantType2.getRestaurantType(AppUtils.getRestaurantType().getValueType());

            // The additions pager is capped at one sixth of the screen height; for example, a 1200
            // px screen gives 200.
            int maxAdditionHeight = AppUtils.getScreenHeight(getActivity()) / 6;
            vpAddition.setMaxHeight(maxAdditionHeight);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            requestAdditionItems();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    //endregion

    //region public method

    public void requestAdditionItems() {
        ((AdditionItemContract.AdditionItemPresenter) presenter).loadAdditionItems(restaurantType);
    }
    //endregion

    //region method
    /**
     * reload addition items and update size
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadAdditionItemAndSize(OrderSummary summary) {
        // A null summary changes nothing, including the disabled state.
        if (summary == null)
            return;

        try {
            // disabled persists after this handler returns. It affects later size clicks and the
            // adapter built by the next showAdditionGroups call, but not the adapter already
            // shown.
            disabled = summary.getPrinted();
            setSizeSectionDisabled(disabled);

            if (presenter != null)
                ((AdditionItemContract.AdditionItemPresenter) presenter).addToOrder(
                        summary.getPaid(),
                        summary.getCustomerName(),
                        summary.getTableName(),
                        summary.getNote(),
                        summary.getTotal(),
                        summary.getItems());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    //endregion

    //region private method
    private void setSizeSectionDisabled(boolean disabled) {
        try {
            // All six views are dimmed to half alpha, but only the three size labels are disabled;
            // the tabs and pager are only dimmed.
            tvS.setAlpha(disabled ? 0.5f : 1);
            tvM.setAlpha(disabled ? 0.5f : 1);
            tvL.setAlpha(disabled ? 0.5f : 1);

            vItemSize.setAlpha(disabled ? 0.5f : 1);
            tlAddition.setAlpha(disabled ? 0.5f : 1);
            vpAddition.setAlpha(disabled ? 0.5f : 1);

            tvS.setEnabled(!disabled);
            tvM.setEnabled(!disabled);
            tvL.setEnabled(!disabled);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    //endregion

    public static AdditionItemFragment newInstance(OnAdditionItemListener listener) {
        Bundle args = new Bundle();
        AdditionItemFragment fragment = new AdditionItemFragment();
        // The listener goes straight onto the instance, and the arguments bundle is left empty.
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    //region click
    @Override
    public void showAdditionGroups(List<ItemAdditionGroup> additionGroups) {
        try {
            // Tabs show only for two or more groups. One group shows the pager without tabs, and
            // null or empty hides both.
            if (additionGroups != null && !additionGroups.isEmpty() && additionGroups.size() != 1)
                tlAddition.setVisibility(View.VISIBLE);
            else
                tlAddition.setVisibility(View.GONE);

            if (additionGroups == null || additionGroups.isEmpty()) {
                vpAddition.setVisibility(View.GONE);
            } else {
                vpAddition.setVisibility(View.VISIBLE);
            }

            this.additionGroups = additionGroups;
            // A new adapter is built on every call, and it captures the value disabled has at this
            // moment.
            vpAddition.setAdapter(new AdditionGroupPagerAdapter(this.additionGroups, disabled,
                    new AdapterChooseAdditionItem.OnItemActionListener() {
                        @Override
                        public void onItemSelectionChanged(InventoryItemAddition item,
                                                           boolean autoAdvance,
                                                           boolean selected) {
                            // With autoAdvance the pager moves to the next page after a selection,
                            // and the listener is then told about the item.
                            if (autoAdvance) {
                                int currentPosition = vpAddition.getCurrentItem();
                                vpAddition.setCurrentItem(currentPosition + 1);
                            }

                            if (listener != null)
                                listener.onItemSelected(item);
                        }

                        @Override
                        public void onItemQuantityChanged(InventoryItemAddition item, boolean selected) {
                            // The selected flag from the row is not forwarded; only the item
                            // reaches the listener.
                            if (listener != null)
                                listener.onItemQuantityChanged(item);
                        }
                    }));

            // Links the tabs to the new adapter so they match its pages.
            tlAddition.setupWithViewPager(vpAddition);
            vpAddition.updateHeight(0, 0.0f);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showItemSizes(List<ItemSizeMap> sizeMaps, String itemSizeId) {
        // Null or empty size maps hide the whole size section.
        if (sizeMaps != null && !sizeMaps.isEmpty()) {
            vItemSize.setVisibility(View.VISIBLE);
            tvS.setVisibility(View.GONE);
            tvM.setVisibility(View.GONE);
            tvL.setVisibility(View.GONE);

            // Only maps marked selected are shown, matched to S, M or L by name with case ignored;
            // other names are skipped.
            for (ItemSizeMap map : sizeMaps) {
                if (!map.isSelected())
                    continue;

                if (map.getItemSizeName().equalsIgnoreCase("S")) {
                    tvS.setVisibility(View.VISIBLE);
                    tvS.setTag(map);
                }

                if (map.getItemSizeName().equalsIgnoreCase("M")) {
                    tvM.setVisibility(View.VISIBLE);
                    tvM.setTag(map);
                }

                if (map.getItemSizeName().equalsIgnoreCase("L")) {
                    tvL.setVisibility(View.VISIBLE);
                    tvL.setTag(map);
                }

                // For the map whose id matches itemSizeId, tvSizeClicked highlights it and reports
                // it to the listener unless disabled. selectSizeView then highlights it even when
                // disabled. A null itemSizeId matches nothing, so no size is preselected.
                if (map.getItemSizeID().equalsIgnoreCase(itemSizeId)) {
                    if (map.getItemSizeName().equalsIgnoreCase("S")) {
                        tvSizeClicked(tvS);
                        selectSizeView(tvS);
                    }

                    if (map.getItemSizeName().equalsIgnoreCase("M")) {
                        tvSizeClicked(tvM);
                        selectSizeView(tvM);
                    }

                    if (map.getItemSizeName().equalsIgnoreCase("L")) {
                        tvSizeClicked(tvL);
                        selectSizeView(tvL);
                    }
                }
            }
        } else {
            vItemSize.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            paused = false;

            // The deferred reload runs only once, and only if a presenter exists.
            if (reloadPending && presenter != null) {
                reloadPending = false;
                ((AdditionItemContract.AdditionItemPresenter) presenter).refresh();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void refreshWhenVisible() {
        try {
            // While paused the refresh is only flagged; onResume performs it.
            if (paused) {
                reloadPending = true;
            } else {
                if (presenter != null)
                    ((AdditionItemContract.AdditionItemPresenter) presenter).refresh();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick({R.id.tvSizeS, R.id.tvSizeM, R.id.tvSizeL})
    void tvSizeClicked(@NonNull View view) {
        try {
            // When disabled, the tap neither highlights the size nor reports it.
            if (disabled)
                return;

            selectSizeView(view);

            // The tag is set in showItemSizes. If it is null, the view is still highlighted but
            // nothing is reported.
            ItemSizeMap itemSize = (ItemSizeMap) view.getTag();

            if (listener != null && itemSize != null)
                listener.onSizeSelected(itemSize.getItemSizeName(), itemSize.getItemSizeID(), itemSize.getPrice());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void selectSizeView(View view) {
        try {
            // Clearing all three first keeps at most one size highlighted.
            tvS.setSelected(false);
            tvL.setSelected(false);
            tvM.setSelected(false);

            view.setSelected(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    //endregion

    //region listener
    public interface OnAdditionItemListener {
        void onSizeSelected(String sizeName, String sizeId, double price);

        void onItemSelected(InventoryItemAddition item);

        void onItemQuantityChanged(InventoryItemAddition addition);
    }
    //endregion
}
