/*
 * Shows menu categories as ViewPager tabs, one InventoryFragment per category, with a collapsible
 * panel below that hosts an AdditionItemFragment. initData asks the MenuPresenterImpl to load
 * categories, and the presenter calls showCategories on the main thread, which rebuilds the pages,
 * sets the custom tab views and then creates or refreshes the addition panel. Item, addition and
 * size selections from the child fragments are forwarded to orderListener. The panel's expanded
 * state lives in additionExpanded, and the EventBus OrderSummary events registered in onCreate
 * reopen the panel when that flag is set.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.event.OrderSummary;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.inventory.InventoryFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem.AdditionItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class TabsMenuFragment extends PresenterFragment implements MenuContract.MenuView {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.lnAddition)
    LinearLayout lnAddition;
    @BindView(R.id.lnAdditionItem)
    LinearLayout lnAdditionItem;
    @BindView(R.id.imgAdditionState)
    ImageView imgAdditionState;

    private TabsMenuPagerAdapter pagerAdapter;
    /**
     * The most recent list delivered by the presenter.
     */
    private List<InventoryItemCategory> categories;
    /**
     * Given to each InventoryFragment when it is built in showCategories, so it must be set before
     * categories arrive to reach those tabs; the addition callbacks read this field at call time
     * instead.
     */
    private OrderMainFragment.ItemSelectListener orderListener;
    /**
     * Created on the first showCategories call; later calls only ask it to reload.
     */
    private AdditionItemFragment additionItemFragment;
    /**
     * Starts true even though bindViews hides the panel, so the first OrderSummary event shows it
     * unless the user has collapsed it meanwhile.
     */
    private boolean additionExpanded = true;

    @Override
    protected Presenter createPresenter() {
        // Delegates to a protected method that returns the concrete presenter type.
        return createPresenter2();
    }

    public static TabsMenuFragment newInstance() {
        TabsMenuFragment fragment = new TabsMenuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOrderListener(OrderMainFragment.ItemSelectListener orderListener) {
        this.orderListener = orderListener;
    }

    protected MenuPresenterImpl createPresenter2() {
        return new MenuPresenterImpl(this, new CategorySourceImpl());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events also arrive while the view is
        // being recreated.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs_menu;
    }

    @Override
    protected void bindViews() {
        try {
            // The child fragment manager keeps the tab pages nested inside this fragment.
            pagerAdapter = new TabsMenuPagerAdapter(getChildFragmentManager(), getContext());

            // Linking before the adapter is set lets TabLayout fill its tabs from the adapter's
            // titles, both when the adapter is set and on each data change.
            tabs.setupWithViewPager(mViewPager);
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            mViewPager.setAdapter(pagerAdapter);
            // The panel starts collapsed with the expand-more icon.
            lnAdditionItem.setVisibility(View.GONE);
            imgAdditionState.setBackgroundResource(R.drawable.ic_expand_more);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initData() {
        try {
            // The cast is needed because the inherited field is typed as the base Presenter.
            if (presenter != null) {
                ((MenuContract.MenuPresenter) presenter).loadCategories();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    @Override
    public void showCategories(List<InventoryItemCategory> categories) {
        try {
            this.categories = categories;
            // Clearing first makes a repeated delivery replace pages instead of appending them;
            // three categories followed by two leave two tabs.
            pagerAdapter.clear();
            // A null list throws here and is only logged by the catch below.
            for (InventoryItemCategory category : this.categories) {
                InventoryFragment tabFragment = InventoryFragment.newInstance(category.getInventoryItemCategoryID());
                tabFragment.setListener(orderListener);
                pagerAdapter.addFragment(tabFragment, category.getItemCategoryName(), AppUtils.getIconResourceName(category.getIconType()));
            }
            // notifyDataSetChanged makes the linked TabLayout rebuild its tabs, so the custom tab
            // views must be applied after it, as setupTabIcons does.
            pagerAdapter.notifyDataSetChanged();
            setupTabIcons();
            showAdditionItemFragment();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showError() {

    }

    @OnClick(R.id.lnAddition)
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.lnAddition:
                    // Toggles the panel: GONE becomes VISIBLE with the expand-less icon and
                    // additionExpanded true, and the reverse otherwise.
                    if (lnAdditionItem.getVisibility() == View.GONE) {
                        lnAdditionItem.setVisibility(View.VISIBLE);
                        imgAdditionState.setBackgroundResource(R.drawable.ic_expand_less);
                        additionExpanded = true;
                    } else {
                        lnAdditionItem.setVisibility(View.GONE);
                        imgAdditionState.setBackgroundResource(R.drawable.ic_expand_more);
                        additionExpanded = false;
                    }
                    break;
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void reloadAdditionItemAndSize(OrderSummary orderSummary) {
        try {
            if (additionExpanded) {
                lnAdditionItem.setVisibility(View.VISIBLE);
                imgAdditionState.setBackgroundResource(R.drawable.ic_expand_less);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void showAdditionItemFragment() {
        try {
            if (additionItemFragment == null) {
                // Each callback checks orderListener when it fires, so a listener set after the
                // panel is created still receives events.
                additionItemFragment = AdditionItemFragment.newInstance(new AdditionItemFragment.OnAdditionItemListener() {
                    @Override
                    public void onItemSelected(InventoryItemAddition addition) {
                        if (orderListener != null) {
                            orderListener.onAdditionAdded(addition);
                        }
                    }

                    @Override
                    public void onItemQuantityChanged(InventoryItemAddition addition) {
                        if (orderListener != null) {
                            orderListener.onAdditionChanged(addition);
                        }
                    }

                    @Override
                    public void onSizeSelected(String itemID, String sizeName, double sizePrice) {
                        if (orderListener != null) {
                            orderListener.onCustomItemAdded(itemID, sizeName, sizePrice);
                        }
                    }
                });
                // The fragment goes into the lnAdditionItem container, and commit applies the
                // transaction asynchronously.
                getChildFragmentManager().beginTransaction().replace(R.id.lnAdditionItem, additionItemFragment).commit();
            } else {
                additionItemFragment.requestAdditionItems();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void setupTabIcons() {
        // Tab i gets the adapter's view for position i, which carries that page's title and icon.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
    }
}
