/*
 * Hosts a two-page pager, one page of inventory items and one of addition groups, both filtered by
 * the same text, and forwards item and button actions to a host listener. The host must supply a
 * TabLayoutProvider before bindViews runs. bindViews takes the tab strip from the provider, reads
 * the arguments written by newInstance, sets button visibility, builds the pager and forces a
 * first load. searchText is the one shared state: updateSearch, clearSearch and reload push it to
 * both page fragments, and onRemoveAllInventoryItem hands it to the listener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.TitledPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.enums.InventoryAction;
import vn.com.cyretro.cukcukstartertablet.enums.StartupMode;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist.AdditionItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InventoryItemListParentFragment extends PresenterFragment implements ViewPager.OnPageChangeListener, InventoryItemListBaseContract.InventoryItemListBaseView, InventoryItemListFragment.OnInventoryItemActionListener {
    /**
     * Not bound from the layout; bindViews fills it from tabLayoutProvider and setupViewPager
     * links it to the pager.
     */
    TabLayout tabLayout;

    private TitledPagerAdapter pagerAdapter;
    private TabLayoutProvider tabLayoutProvider;
    private ItemActionListener itemActionListener;
    /**
     * Current filter text, passed to both pages as their category argument; null until a search is
     * made and again after clearSearch.
     */
    private String searchText;
    @BindView(R.id.groupAdditionButton)
    View groupAdditionButton;
    @BindView(R.id.groupItemButton)
    View groupItemButton;
    private int restaurantType;
    @BindView(R.id.vpLeftContainerViewPager)
    ViewPager vpLeftContainerViewPager;
    /**
     * Used when the fragment has no arguments. loadArguments overwrites it, with null if the
     * bundle lacks the key, and then updateButtonVisibility leaves both button groups as laid out.
     */
    StartupMode settingMode = StartupMode.SETTING_MODE;

    @BindView(R.id.ccibBack)
    CCIconButton ccibBack;
    @BindView(R.id.ccibChangePrice)
    CCIconButton ccibChangePrice;
    @BindView(R.id.ccibContinue)
    CCIconButton ccibContinue;
    @BindView(R.id.ccibRemoveAllInventoryItem)
    CCIconButton ccibRemoveAllInventoryItem;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * These bundle keys must match the ones loadArguments reads. The mode is stored as a
     * Serializable so the enum travels in the fragment's arguments.
     */
    public static InventoryItemListParentFragment newInstance(int restaurantType, StartupMode settingMode) {
        InventoryItemListParentFragment fragment = new InventoryItemListParentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_BUNDLE_RESTAURANT_TYPE", restaurantType);
        bundle.putSerializable("EInventoryItemSettingMode", settingMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so the host can chain it after newInstance; it must be called before the views
     * are bound, because bindViews reads the provider first.
     */
    public InventoryItemListParentFragment setTabLayoutProvider(TabLayoutProvider tabLayoutProvider) {
        this.tabLayoutProvider = tabLayoutProvider;
        return this;
    }

    public InventoryItemListParentFragment setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            restaurantType = getArguments().getInt("KEY_BUNDLE_RESTAURANT_TYPE");
            settingMode = (StartupMode) getArguments().getSerializable("EInventoryItemSettingMode");
        }
    }

    /**
     * Protected so a subclass can supply a different presenter; createPresenter calls it.
     */
    protected InventoryItemListBaseContract.InventoryItemListBasePresenter newPresenter() {
        return new InventoryItemListBasePresenterImpl(this);
    }

    @Override
    protected void bindViews() {
        // The order matters: settingMode must be loaded before visibility is decided, and the
        // adapter must exist before updateSearch, which skips the page reload while pagerAdapter
        // is null. Any exception, such as a missing TabLayoutProvider, aborts the remaining steps
        // and is only logged.
        try {
            tabLayout = tabLayoutProvider.getTabLayout();
            loadArguments();
            updateButtonVisibility();
            setupViewPager();
            updateSearch(searchText, true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The addition group is hidden whenever a mode is known; the item group shows for every mode
     * except SETTING_MODE.
     */
    private void updateButtonVisibility() {
        if (settingMode != null) {
            groupAdditionButton.setVisibility(View.GONE);
            if (settingMode == StartupMode.SETTING_MODE) {
                groupItemButton.setVisibility(View.GONE);
            } else {
                groupItemButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupViewPager() {
        // Page order fixes the indexes that updateSearch and clearSearch cast: index 0 must stay
        // the InventoryItemListFragment and index 1 the AdditionItemListFragment. Both pages are
        // created with the current searchText.
        pagerAdapter = new TitledPagerAdapter(getFragmentManager());
        pagerAdapter.addFragment(InventoryItemListFragment.newInstance(searchText, InventoryAction.SETTING_INVENTORY_ITEM)
                .setListener(this), "Thực đơn");

        pagerAdapter.addFragment(AdditionItemListFragment.newInstanceForCategory(restaurantType, searchText), "Sở thích phục vụ");

        vpLeftContainerViewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps the page that is not shown alive as well.
        vpLeftContainerViewPager.setOffscreenPageLimit(2);
        vpLeftContainerViewPager.setAdapter(pagerAdapter);
        vpLeftContainerViewPager.addOnPageChangeListener(this);

        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(vpLeftContainerViewPager);
    }

    /**
     * Forces both pages to reload with the current text, even when it has not changed.
     */
    public void reload() {
        updateSearch(searchText, true);
    }

    public void search(String searchText) {
        updateSearch(searchText, false);
    }

    private void updateSearch(String searchText, boolean forceUpdate) {
        try {
            // Reloads when the text changed, when the stored text is blank, or when forced.
            // Example: with "A" stored, search("A") does nothing, search("B") stores "B" and
            // reloads, and reload() with "A" reloads anyway.
            if (!TextUtils.equals(this.searchText, searchText) || AppUtils.isBlank(this.searchText) || forceUpdate) {
                this.searchText = searchText;
                // Before setupViewPager runs, the text is still stored, so the pages created by
                // setupViewPager start with it.
                if (pagerAdapter != null) {
                    InventoryItemListFragment inventoryFragment = (InventoryItemListFragment) pagerAdapter.getItem(0);
                    AdditionItemListFragment additionFragment = (AdditionItemListFragment) pagerAdapter.getItem(1);
                    if (inventoryFragment != null) {
                        inventoryFragment.loadItemsByCategory(searchText);
                    }
                    if (additionFragment != null) {
                        additionFragment.setCategoryId(searchText);
                        additionFragment.loadAdditionGroupsByCategory(restaurantType, searchText);
                    }
                }
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * The three item callbacks arrive from the inventory page, which setupViewPager registers
     * through setListener, and they are passed on unchanged. Exceptions thrown by the listener are
     * logged, not rethrown.
     */
    @Override
    public void onAddItem(InventoryItem item) {
        try {
            if (itemActionListener != null) {
                itemActionListener.onItemSelected(item);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    public void onEditItem(InventoryItem item) {
        try {
            if (itemActionListener != null) {
                itemActionListener.onItemUpdated(item);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDeleteItem(InventoryItem item) {
        try {
            if (itemActionListener != null) {
                itemActionListener.onItemRemoved(item);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibBack)
    void onBackClick() {
        if (itemActionListener != null) {
            itemActionListener.onBackClicked();
        }
    }

    @OnClick(R.id.ccibChangePrice)
    void onChangeAllPriceClick() {
        try {
            if (itemActionListener != null) {
                itemActionListener.onChangeAllPrice();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibRemoveAllInventoryItem)
    void onRemoveAllInventoryItem() {
        try {
            if (itemActionListener != null) {
                // Passes the current filter text, which is null after clearSearch or before any
                // search.
                itemActionListener.onRemoveAllItems(searchText);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibContinue)
    void onContinueClick() {
        try {
            if (itemActionListener != null) {
                itemActionListener.onContinueClicked();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Unlike updateSearch, this always reloads and does not check pagerAdapter. If it is called
     * before setupViewPager, the lookup fails and the exception is only logged.
     */
    public void clearSearch() {
        try {
            searchText = null;
            InventoryItemListFragment inventoryFragment = (InventoryItemListFragment) pagerAdapter.getItem(0);
            AdditionItemListFragment additionFragment = (AdditionItemListFragment) pagerAdapter.getItem(1);
            if (inventoryFragment != null) {
                inventoryFragment.loadItemsByCategory(searchText);
            }
            if (additionFragment != null) {
                additionFragment.setCategoryId(searchText);
                additionFragment.loadAdditionGroupsByCategory(restaurantType, searchText);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inventory_item_list_parent;
    }

    @Override
    protected void initData() {

    }

    /**
     * Implemented by the host screen. Every call into it from this fragment is null-checked, so an
     * unset listener just drops the action.
     */
    public interface ItemActionListener {
        void onItemSelected(InventoryItem item);

        void onRemoveAllItems(String searchText);

        void onItemUpdated(InventoryItem item);

        void onItemRemoved(InventoryItem item);

        void onChangeAllPrice();

        void onBackClicked();

        void onContinueClicked();
    }

    /**
     * Supplies the tab strip that bindViews reads; it must be set before the views are bound.
     */
    public interface TabLayoutProvider {
        TabLayout getTabLayout();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
