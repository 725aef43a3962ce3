/*
 * Hosts order-editing pages in a ViewPager with a tab strip, where each page is an
 * AddEditOrderFragment. bindViews reads the arguments and builds the pager. initData either opens
 * a blank order tab directly or asks the presenter to load orders, which return through showOrders
 * and become one tab each. The add button first settles the last tab's order by saving it or
 * asking the user, then opens another tab. Removal is confirmed in a dialog and handed to the
 * presenter, and onOrderClosed(true) drops the current tab. User page changes are broadcast on the
 * EventBus.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.OrderPagerAdapter2;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.event.NoContentModel;
import vn.com.cyretro.cukcukstartertablet.event.OrderWithDetails;
import vn.com.cyretro.cukcukstartertablet.event.SelectOrderEvent;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderContract;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.OrderPopupMenu;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class StackOrderFragment extends PresenterFragment implements
        OrderPopupMenu.OnRemoveOrderListener, StackOrderContract.View2 {
    /**
     * Filled by readArguments. orderId feeds loadOrder in ORDER mode, and tableId and tableName
     * feed new pages and loadOrdersByTable.
     */
    private String orderId;
    private String tableId;
    private String tableName;

    /**
     * Stores each value under the key that readArguments reads back. The edit mode is stored as a
     * Serializable, and null ids or names are stored as null.
     */
    public static StackOrderFragment newInstance(String editOrderId, String editTableId, String editTableName, EditMode editMode){
        StackOrderFragment stackOrderFragment = new StackOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BUNDLE_ORDER_ID", editOrderId);
        bundle.putString("KEY_BUNDLE_TABLE_ID", editTableId);
        bundle.putString("KEY_BUNDLE_TABLE_NAME", editTableName);
        bundle.putSerializable("KEY_BUNDLE_EDIT_MODE", editMode);
        stackOrderFragment.setArguments(bundle);
        return stackOrderFragment;
    }
    /**
     * Add-order button, whose width updateTabVisibility switches between wrap and full width.
     */
    @BindView(R.id.lnAddOrder)
    LinearLayout lnAddOrder;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Returns null when construction throws, so later presenter calls either check for null or sit
     * inside a try that logs the failure.
     */
    protected StackOrderPresenter buildPresenter() {
        try {
            return new StackOrderPresenter(this, new StackOrderModel(getActivity()));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_order;
    }

    /**
     * Quick-order mode always loads orders, whatever the edit mode. Otherwise ADD and NONE open a
     * blank tab without loading, and any other edit mode loads according to the current order
     * type.
     */
    @Override
    protected void initData() {
        try {
            OrderMode orderMode = AppUtils.getOrderType();
            if (orderMode == OrderMode.QUICK) {
                loadOrdersByMode(OrderMode.QUICK);
            } else if (editMode == EditMode.ADD) {
                // In ADD mode the parent's quick-order flag is copied into parentEnabled, which
                // the parent can read back through isParentEnabled.
                OrderMainFragment orderMainFragment = (OrderMainFragment) getParentFragment();
                if (orderMainFragment != null) {
                    this.parentEnabled = orderMainFragment.isQuickOrder();
                }
                addOrderTab();
            } else if (editMode == EditMode.NONE) {
                addOrderTab();
            } else {
                loadOrdersByMode(orderMode);
            }
        } catch (Exception e) {
            AppUtils.logException(e);

        }
    }

    /**
     * Picks the presenter load for the mode: one order by orderId, the quick orders, or all orders
     * of tableId. Results arrive later through showOrders. A null presenter or any mode not listed
     * does nothing.
     */
    private void loadOrdersByMode(OrderMode orderMode) {
        try {
            if (this.presenter != null) {
                switch (orderMode) {
                    case ORDER:
                        ((StackOrderContract.Presenter) this.presenter).loadOrder(this.orderId);
                        break;
                    case QUICK:
                        ((StackOrderContract.Presenter) this.presenter).loadQuickOrder();
                        break;
                    case TABLE:
                        ((StackOrderContract.Presenter) this.presenter).loadOrdersByTable(this.tableId);
                        break;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Clicks are ignored when editMode is NONE or null, so no tab can be added in those states.
     */
    @OnClick(R.id.lnAddOrder)
    public void onViewClicked(View view) {
        try {
            if (this.editMode != null && this.editMode != EditMode.NONE) {
                switch (view.getId()) {
                    case R.id.lnAddOrder:
                        addNewOrder();
                        break;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);

        }
    }

    /**
     * editMode keeps its ADD default unless the key is present. A present key holding null sets
     * editMode to null, which onViewClicked and onRemoveOrder treat like NONE.
     */
    private void readArguments() {
        if (getArguments() != null) {
            this.orderId = getArguments().getString("KEY_BUNDLE_ORDER_ID");
            this.tableId = getArguments().getString("KEY_BUNDLE_TABLE_ID");
            this.tableName = getArguments().getString("KEY_BUNDLE_TABLE_NAME");
            if (getArguments().containsKey("KEY_BUNDLE_EDIT_MODE")) {
                this.editMode = (EditMode) getArguments().getSerializable("KEY_BUNDLE_EDIT_MODE");
            }
        }
    }

    private boolean parentEnabled;

    /**
     * The adapter uses the child fragment manager, so the pages are nested fragments owned by this
     * fragment.
     */
    @Override
    protected void bindViews() {
        try {
            readArguments();
            this.pagerAdapter = new OrderPagerAdapter2(getChildFragmentManager());

            this.tabs.setupWithViewPager(this.mViewPager);

            this.mViewPager.setAdapter(this.pagerAdapter);

            // Records the entered and left tab positions so onPageSelected can report both.
            this.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectedTabPosition = tab.getPosition();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    unselectedTabPosition = tab.getPosition();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int i, float v, int i1) {

                }

                public void onPageSelected(int i) {
                    try {
                        // The first page selection comes from the initial setup and is not reported
                        if (skipPageEvent) {
                            skipPageEvent = false;
                            return;
                        }
                        // Each user page change posts two events: a NoContentModel, then a
                        // SelectOrderEvent carrying the selected and the previously selected tab
                        // positions.
                        EventBus.getDefault().post(new NoContentModel());
                        EventBus.getDefault().post(new SelectOrderEvent(selectedTabPosition,
                                unselectedTabPosition));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Holds the AddEditOrderFragment pages. Its count is the tab count behind every add, remove
     * and visibility decision.
     */
    private OrderPagerAdapter2 pagerAdapter;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tvAddOrder)
    TextView tvAddOrder;

    /**
     * Nothing in this class sets it back to true, so only the first onPageSelected is swallowed.
     */
    private boolean skipPageEvent = true;
    /**
     * Both start at 0, so a page change before any tab callback reports 0 and 0.
     */
    private int selectedTabPosition = 0;
    private int unselectedTabPosition = 0;
    /**
     * Stays ADD when the arguments carry no edit mode.
     */
    private EditMode editMode = EditMode.ADD;

    public boolean isParentEnabled() {
        return this.parentEnabled;
    }

    /**
     * Adds a tab only if the presenter allows it for the current count. With no pages, it adds a
     * new order page for the table. Otherwise it acts on the last page, but only when that page's
     * presenter exists and reports at least one customer. Every mode except ORDER then appends a
     * fresh page, while ORDER mode resets and reuses the last page. Whether or not a page was
     * added, the pager is refreshed and the last tab is selected.
     */
    private void addOrderTab() {
        try {
            String title;
            int orderCount = this.pagerAdapter.getCount();

            if (!((StackOrderContract.Presenter) this.presenter).canAddOrderTab(orderCount)) {
                return;
            }
            OrderMode orderMode = AppUtils.getOrderType();
            AddEditOrderFragment addEditOrderFragment;
            if (orderCount == 0) {
                // The first tab uses the presenter's new-tab title and passes this fragment's
                // editMode to the page.
                title = ((StackOrderContract.Presenter) this.presenter).getNewTabTitle();
                addEditOrderFragment = AddEditOrderFragment.newInstance(this.tableId, this.tableName, null, editMode);
                addEditOrderFragment.setOnRemoveOrderListener(this);
                this.pagerAdapter.addFragment(addEditOrderFragment, title);
            } else {
                // Example: with 2 tabs, orderCount is 2, the id comes from getOrderIdAt(2), and
                // the page inspected is index 1.
                String orderId = ((StackOrderContract.Presenter) this.presenter).getOrderIdAt(orderCount);
                // In TABLE mode the tab is titled with that id, and other modes ask the presenter
                // for a new title.
                title = (orderMode == OrderMode.TABLE) ? orderId : ((StackOrderContract.Presenter) this.presenter).getNewTabTitle();
                addEditOrderFragment = this.pagerAdapter.getFragment(orderCount - 1);
                // A last page with no customers is left as it is, and no page is added.
                if (addEditOrderFragment.presenter != null && ((AddEditOrderContract.OrderPresenter) addEditOrderFragment.presenter).getCustomerCount() > 0) {
                    if (AppUtils.getOrderType() != OrderMode.ORDER) {
                        // Quick orders get no preset order number
                        String orderNo = orderMode != OrderMode.QUICK ? orderId : null;
                        AddEditOrderFragment newFragment = AddEditOrderFragment.newInstance(this.tableId, this.tableName, orderNo);
                        newFragment.setOnRemoveOrderListener(this);
                        this.pagerAdapter.addFragment(newFragment, title);
                    } else {
                        // ORDER mode keeps one page: the last page is switched to ADD and cleared
                        // instead of a new page being added.
                        addEditOrderFragment.setEditMode(EditMode.ADD);
                        addEditOrderFragment.clearOrder();
                        addEditOrderFragment.setOnRemoveOrderListener(this);
                    }
                }
            }
            this.pagerAdapter.notifyDataSetChanged();
            // Setting the offscreen limit to the page count keeps every page alive while the user
            // swipes, so unsaved edits on other tabs are not lost.
            this.mViewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());

            updateTabVisibility();

            // Runs after the current layout pass. ViewPager clamps an index of getCount() to the
            // last page, so this selects the newest tab.
            this.tabs.post(new Runnable() {
                public void run() {
                    try {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(pagerAdapter.getCount());
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds one edit page per loaded order, or falls back to addOrderTab when the list is null or
     * empty.
     */
    private void addOrderTabs(List<Order> orderList) {
        try {
            Object title;
            OrderMode orderMode = AppUtils.getOrderType();
            if (orderList == null || orderList.isEmpty()) {
                addOrderTab();
                return;
            }
            for (int i = 0; i < orderList.size(); i++) {
                if (orderMode == OrderMode.TABLE) {
                    // In TABLE mode a single order is titled by its order number and several
                    // orders by their table symbols. Other modes always use the order number.
                    title = orderList.size() == 1 ? orderList.get(i).getOrderNo() : orderList.get(i).getTableSymbol();
                } else {
                    title = orderList.get(i).getOrderNo();
                }
                // Each page is created for editing an existing order by its id and reports
                // removals back to this fragment.
                AddEditOrderFragment addEditOrderFragment = AddEditOrderFragment.newEditInstance(orderList.get(i).getOrderID());
                addEditOrderFragment.setOnRemoveOrderListener(this);
                this.pagerAdapter.addFragment(addEditOrderFragment, (String) title);
            }

            this.pagerAdapter.notifyDataSetChanged();
            this.mViewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());

            updateTabVisibility();

            // As in addOrderTab, an index past the end is clamped, so the last loaded order ends
            // up selected.
            this.tabs.post(new Runnable() {
                public void run() {
                    try {
                        mViewPager.setCurrentItem(pagerAdapter.getCount());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * With two or more pages, the tab strip shows and the add button shrinks to WRAP_CONTENT (-2)
     * beside it. With zero or one page, the strip hides, the text label shows, and the button
     * fills the row with MATCH_PARENT (-1).
     */
    private void updateTabVisibility() {
        try {
            if (this.pagerAdapter.getCount() > 1) {
                this.tabs.setVisibility(View.VISIBLE);
                this.tvAddOrder.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = this.lnAddOrder.getLayoutParams();
                layoutParams.width = -2;
                this.lnAddOrder.setLayoutParams(layoutParams);
            } else {
                this.tabs.setVisibility(View.GONE);
                this.tvAddOrder.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = this.lnAddOrder.getLayoutParams();
                layoutParams.width = -1;
                this.lnAddOrder.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Loaded orders are dropped in ADD mode outside quick ordering, because initData opens a blank
     * tab there instead of loading.
     */
    @Override
    public void showOrders(List<Order> orderList) {
        try {
            if (AppUtils.getOrderType() == OrderMode.QUICK) {
                addOrderTabs(orderList);
            } else if (this.editMode != EditMode.ADD) {
                addOrderTabs(orderList);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Has no effect here; an empty list passed to showOrders is what opens a blank tab.
     */
    @Override
    public void showEmptyState() {

    }

    /**
     * Only true removes the current tab, and it passes false so the parent's back handling is not
     * triggered.
     */
    @Override
    public void onOrderClosed(boolean removeOrder) {
        if (removeOrder) {
            try {
                removeCurrentTab(false);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    @Override
    public void onOrderChanged(Order order, List<OrderDetailWrapper> orderDetails) {
        try {
            // Forwards the order and its details on the EventBus only outside quick mode and only
            // when PrinterSettings.hasKitchenBarPrinter() is true.
            if (AppUtils.getOrderType() != OrderMode.QUICK && PrinterSettings.hasKitchenBarPrinter()) {
                EventBus.getDefault().post(new OrderWithDetails(order, orderDetails));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Position and page accessors let the parent work with the tab currently shown or with one by
     * index.
     */
    public int getCurrentPosition() {
        return this.mViewPager.getCurrentItem();
    }

    public AddEditOrderFragment getCurrentFragment() {
        return this.pagerAdapter.getFragment(this.mViewPager.getCurrentItem());
    }

    public AddEditOrderFragment getFragmentAt(int position) {
        return this.pagerAdapter.getFragment(position);
    }

    public OrderPagerAdapter2 getAdapter() {
        return pagerAdapter;
    }

    /**
     * Settles the last tab before opening another. An unsaved new order is saved at once in quick
     * mode, while other modes ask the user first. An existing order with customers goes through
     * closeOrderTab, and one without customers only brings the last tab into view. A missing page
     * or page presenter goes straight to addOrderTab.
     */
    private void addNewOrder() {
        final int tabCount = this.pagerAdapter.getCount();
        if (!((StackOrderContract.Presenter) this.presenter).canAddOrderTab(tabCount)) {
            return;
        }
        // Example: with 3 tabs, tabCount is 3 and the page checked is index 2.
        final AddEditOrderFragment fragment = this.pagerAdapter.getFragment(tabCount - 1);
        OrderMode orderMode = AppUtils.getOrderType();
        if (fragment != null) {
            final AddEditOrderContract.OrderPresenter orderPresenter = (AddEditOrderContract.OrderPresenter) fragment.presenter;
            if (orderPresenter != null) {
                if (orderPresenter.isNewOrder()) {
                    if (orderMode == OrderMode.QUICK) {
                        // The completion listener adds the next tab once this quick-order save
                        // reports back.
                        fragment.saveOrder(false);
                        fragment.setOrderChangeListener(new AddEditOrderFragment.OrderChangeListener() {
                            public void onCompleted(boolean removeOrder) {
                                addOrderTab();
                            }
                        });
                    } else {
                        // On positive, the page is saved through closeOrderTab with close set to
                        // true, and its completion adds a tab and refreshes the old page.
                        ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK",
                                "Order ch\u01B0a \u0111\u01B0\u1EE3c l\u01B0u, b\u1EA1n c\u00F3 mu\u1ED1n l\u01B0u kh\u00F4ng?",
                                ConfirmDialog.ConfirmType.ASK);
                        dialog.setCallback(new ConfirmDialog.Callback() {
                            @Override
                            public void onPositiveClick() {
                                try {
                                    closeOrderTab(fragment, tabCount - 1, true, new AddEditOrderFragment.OrderChangeListener() {
                                        public void onCompleted(boolean removeOrder) {
                                            try {
                                                addOrderTab();
                                                fragment.refreshOrder();
                                            } catch (Exception e9) {
                                                AppUtils.logException(e9);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                try {
                                    // Declining reloads an unedited order from storage to drop
                                    // unsaved changes; an unsaved new order is dropped for a blank one.
                                    if (orderPresenter.getOrder().getEditMode() == EditMode.NONE.getValue()) {
                                        ((AddEditOrderContract.OrderPresenter) fragment.presenter).loadOrder(orderPresenter.getOrder().getOrderID());
                                    } else {
                                        orderPresenter.createNewOrder();
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        });
                        dialog.showDialog(getChildFragmentManager());
                    }
                } else if (orderPresenter.getCustomerCount() > 0) {
                    // close is false, so ORDER mode completes at once without saving, while TABLE
                    // and QUICK follow their own save rules in closeOrderTab.
                    closeOrderTab(fragment, tabCount - 1, false, new AddEditOrderFragment.OrderChangeListener() {
                        public void onCompleted(boolean removeOrder) {
                            try {
                                addOrderTab();
                                fragment.refreshOrder();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                } else {
                    // No tab is added; the user is only moved to the last tab.
                    this.mViewPager.setCurrentItem(tabCount - 1);
                }
            } else {
                addOrderTab();
            }
        } else {
            addOrderTab();
        }
    }

    /**
     * Saves the page when the mode's rule calls for it and gives it orderChangeListener, so
     * completion continues the caller's flow. When no save is made, the listener is called at once
     * with true. TABLE mode saves if the presenter marks the order editable, if it is new, or if
     * its edit mode is not NONE, and then retitles the tab with the table symbol. QUICK always
     * saves, and ORDER saves only when close is true.
     */
    private void closeOrderTab(AddEditOrderFragment fragment, int tabIndex, boolean close, AddEditOrderFragment.OrderChangeListener orderChangeListener) {
        try {
            OrderMode orderMode = AppUtils.getOrderType();
            if (orderMode == OrderMode.TABLE) {
                Order order = ((AddEditOrderContract.OrderPresenter) fragment.presenter).getOrder();
                boolean canEdit = ((StackOrderContract.Presenter) this.presenter).isOrderEditable(order);
                boolean isEmptyOrder = ((AddEditOrderContract.OrderPresenter) fragment.presenter).isNewOrder();
                // Example: an existing order in NONE edit mode that the presenter marks not
                // editable skips the save and completes straight away.
                if (canEdit || isEmptyOrder || order.getEditMode() != EditMode.NONE.getValue()) {
                    fragment.setOrderChangeListener(orderChangeListener);
                    fragment.saveOrder(false);
                } else if (orderChangeListener != null) {
                    orderChangeListener.onCompleted(true);
                }
                // The title is set in this call whether or not a save was started.
                this.pagerAdapter.setPageTitle(tabIndex, order.getTableSymbol());
                this.pagerAdapter.notifyDataSetChanged();
            } else if (orderMode == OrderMode.QUICK) {
                fragment.saveOrder(false);
                fragment.setOrderChangeListener(orderChangeListener);
            } else {
                if (close) {
                    fragment.saveOrder(false);
                    fragment.setOrderChangeListener(orderChangeListener);
                } else if (orderChangeListener != null) {
                    orderChangeListener.onCompleted(true);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Called by pages through the listener registered on each one. When editMode is NONE or null
     * it does nothing. Otherwise it pops the parent's back stack, builds a warning that names the
     * current page (with table wording in TABLE mode), and deletes only after the user confirms.
     */
    @Override
    public void onRemoveOrder(final Order removeOrder) {
        try {
            if (this.editMode != null && this.editMode != EditMode.NONE) {
                OrderMainFragment orderMainFragment = (OrderMainFragment) getParentFragment();
                if (orderMainFragment != null) {
                    orderMainFragment.popBackStack();
                }
                OrderMode orderMode = AppUtils.getOrderType();
                // The title comes from the current page, not from removeOrder, so the message
                // names whichever tab is showing.
                String orderNo = getCurrentFragment().buildOrderTitle();
                String confirmMessage = orderMode == OrderMode.TABLE ?
                        String.format(getString(R.string.confirm_remove_order_in_table_message), orderNo)
                        : String.format(getString(R.string.confirm_remove_order_message), orderNo);
                ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.remove_order_title),
                        confirmMessage, ConfirmDialog.ConfirmType.WARNING);
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onPositiveClick() {
                        try {
                            removeOrder(removeOrder);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                // Shown with getFragmentManager(), whereas the save prompt in addNewOrder uses the
                // child manager.
                dialog.showDialog(getFragmentManager());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null order does nothing. An order whose edit mode is ADD is only cleared on the current
     * page. Any other order goes to the presenter for deletion, together with the current page's
     * details, which stay null when there is no current page.
     */
    private void removeOrder(Order removeOrder) throws Exception {
        if (removeOrder != null) {
            if (removeOrder.getEditMode() != EditMode.ADD.getValue()) {
                AddEditOrderFragment currentFragment = getCurrentFragment();
                List<OrderDetailWrapper> deletedDetails = null;
                if (currentFragment != null) {
                    deletedDetails = ((AddEditOrderContract.OrderPresenter) currentFragment.presenter).getOrderDetails();
                }
                if (this.presenter != null) {
                    ((StackOrderContract.Presenter) this.presenter).deleteOrder(removeOrder, deletedDetails);
                }
            } else {
                AddEditOrderFragment temp = getCurrentFragment();
                if (temp != null) {
                    temp.clearOrder();
                }
            }
        }
    }

    public int getTabCount() {
        return this.pagerAdapter.getCount();
    }

    /**
     * The last remaining tab is never removed: it is reset to a blank ADD order, and the parent's
     * handleBack runs only when fireCloseOrderEvent is true. Otherwise the current page is
     * removed, a neighbour is selected and refreshed, and the parent's back stack is popped.
     */
    public void removeCurrentTab(boolean fireCloseOrderEvent) throws Exception {
        AddEditOrderFragment temp;

        try {
            int currentPosition = this.mViewPager.getCurrentItem();
            AddEditOrderFragment currentFragment = getCurrentFragment();
            // This branch applies only when the pager holds exactly one page and that page is
            // showing.
            if (currentPosition == 0 && this.pagerAdapter.getCount() == 1) {
                if (currentFragment != null) {
                    currentFragment.setEditMode(EditMode.ADD);
                    currentFragment.resetOrder(true);
                    // The reset order supplies the new tab title, and a null order leaves the old
                    // title in place.
                    Order temp2 = ((AddEditOrderContract.OrderPresenter) currentFragment.presenter).getOrder();
                    if (temp2 != null) {
                        this.pagerAdapter.setPageTitle(0, temp2.getOrderNo());
                    }
                }
                this.pagerAdapter.notifyDataSetChanged();
                this.mViewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());

                this.mViewPager.setCurrentItem(0);
                OrderMainFragment orderMainFragment = (OrderMainFragment) getParentFragment();
                if (orderMainFragment != null && fireCloseOrderEvent) {
                    orderMainFragment.handleBack();
                }
            } else {
                this.pagerAdapter.removeFragment(currentPosition);
                this.pagerAdapter.notifyDataSetChanged();
                this.mViewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
                // Example: removing index 2 of 3 leaves 2 pages, so 2 < 2 fails and tab 0 is
                // selected. Removing index 0 of 3 keeps index 0, which is now the former second
                // tab.
                if (currentPosition < this.pagerAdapter.getCount()) {
                    this.mViewPager.setCurrentItem(currentPosition);
                } else {
                    this.mViewPager.setCurrentItem(0);
                }
                // The refresh goes to whichever page is current after reselection.
                temp = getCurrentFragment();
                if (temp != null) {
                    temp.refreshOrder();
                }

                OrderMainFragment orderMainFragment = (OrderMainFragment) getParentFragment();
                if (orderMainFragment != null) {
                    orderMainFragment.popBackStack();
                }
            }
            // Runs on both branches, so the tab strip hides once only one page is left.
            updateTabVisibility();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
