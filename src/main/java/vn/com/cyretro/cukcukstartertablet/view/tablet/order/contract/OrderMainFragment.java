/*
 * Runs a two-pane order screen. The left container holds the menu tabs, and note, discount and
 * payment panels are stacked over them. The right container holds a stack of order tabs. Menu
 * callbacks and EventBus events are routed to the presenter of the current order tab. The fields
 * tableId, orderId, orderCode, editMode and quickOrder are read whenever showStackOrder rebuilds
 * the right pane, so the load methods set them first. Events arrive only between registration in
 * onCreate and unregistration in onDestroy, and closing the screen is reported through
 * closeListener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.event.AmountHolder;
import vn.com.cyretro.cukcukstartertablet.event.BooleanFlag;
import vn.com.cyretro.cukcukstartertablet.event.DoubleHolder;
import vn.com.cyretro.cukcukstartertablet.event.EditDescriptionEvent;
import vn.com.cyretro.cukcukstartertablet.event.NoContentModel;
import vn.com.cyretro.cukcukstartertablet.event.RangeFilter;
import vn.com.cyretro.cukcukstartertablet.event.SelectOrderEvent;
import vn.com.cyretro.cukcukstartertablet.event.StringSetHolder;
import vn.com.cyretro.cukcukstartertablet.event.TextHolder;
import vn.com.cyretro.cukcukstartertablet.listener.ToggleListener;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderContract;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.inputdiscount.InputDiscountFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.inputnote.InputNoteFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu.TabsMenuFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder.StackOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.suggestpayment.SuggestPayment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class OrderMainFragment extends PresenterFragment implements OrderContracts.OrderViewContract {
    /**
     * loadTableOrder sets tableId and clears orderId and orderCode. loadOrder sets the order ids
     * and clears tableId. Both are read only when the next StackOrderFragment is built.
     */
    private String tableId;
    private String orderId;
    private String orderCode;
    /**
     * Defaults to ADD, so the stack built by initData before any load call is in add mode.
     */
    private EditMode editMode = EditMode.ADD;
    private OrderMainCloseListener closeListener;
    /**
     * Set only by loadTableOrder; loadOrder leaves the previous value in place.
     */
    private boolean quickOrder;
    /**
     * Reassigned on every showStackOrder call and read by the menu callbacks. The event handlers
     * instead look the fragment up in containerRight through getStackOrderFragment.
     */
    StackOrderFragment stackOrderFragment;

    @Override
    protected Presenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply a different presenter
        // by overriding that one method.
        return newPresenter();
    }

    public static OrderMainFragment newInstance() {
        OrderMainFragment fragment = new OrderMainFragment();
        // The arguments stay empty; table and order data arrive later through loadTableOrder or
        // loadOrder, not through the Bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCloseListener(OrderMainCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The fields must be assigned before showStackOrder, which builds the new stack from them.
     * popBackStack then closes any panel left open over the menu. Failures are logged and not
     * rethrown.
     */
    public void loadTableOrder(String tableId, boolean isQuickOrder, EditMode editMode) {
        try {
            this.orderId = null;
            this.orderCode = null;
            this.tableId = tableId;
            this.quickOrder = isQuickOrder;
            this.editMode = editMode;

            showStackOrder();
            popBackStack();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Mirrors loadTableOrder for an existing order: tableId is cleared so the new stack is built
     * from the order id and code. quickOrder is left unchanged.
     */
    public void loadOrder(String orderId, String orderCode, EditMode editMode) {
        try {
            this.tableId = null;
            this.orderId = orderId;
            this.orderCode = orderCode;
            this.editMode = editMode;

            showStackOrder();
            popBackStack();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; the @Subscribe methods receive
        // nothing outside that span.
        EventBus.getDefault().register(this);
    }

    protected OrderMainPresenter newPresenter() {
        return new OrderMainPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_main;
    }

    /**
     * No view lookups are needed here; both panes are filled with child fragments in initData.
     */
    @Override
    protected void bindViews() {
    }

    @Override
    protected void initData() {
        // The menu goes in first as the base of the left pane. The stack is built from the current
        // field values, which are still the defaults if no load call has run yet.
        try {
            showTabsMenu();
            showStackOrder();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Adds the panel only when its class differs from the fragment now in containerLeft. If the
     * same class is already there, the passed fragment is dropped unused. The old fragment is
     * hidden rather than removed, and the entry goes on the back stack, so a pop shows the old one
     * again. For example, with the menu showing, an InputNoteFragment is added over the hidden
     * menu, and a second InputNoteFragment call does nothing.
     */
    public void showLeftFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment oldFragment = fragmentManager.findFragmentById(R.id.containerLeft);

            if (oldFragment == null
                    || !TextUtils.equals(oldFragment.getClass().getName(), fragment.getClass().getName())) {
                if (oldFragment != null) {
                    transaction.hide(oldFragment);
                }
                // The full class name is used as the tag, unlike showStackOrder, which uses the
                // simple name.
                transaction.add(R.id.containerLeft, fragment, fragment.getClass().getName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    public boolean isQuickOrder() {
        return this.quickOrder;
    }

    /**
     * Uses replace with no back stack entry, so the menu stays in place when popBackStack clears
     * everything pushed by showLeftFragment.
     */
    public void showTabsMenu() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            TabsMenuFragment fragment = TabsMenuFragment.newInstance();

            // Each callback forwards a menu action to the presenter of the stack's current order
            // tab and returns quietly when there is no stack, tab or presenter.
            fragment.setOrderListener(new ItemSelectListener() {
                @Override
                public void onItemSelected(InventoryItem item) {
                    try {
                        // Closes any open panel first, so the added item is shown next to the
                        // menu.
                        popBackStack();

                        if (stackOrderFragment == null || stackOrderFragment.presenter == null) {
                            return;
                        }

                        ((AddEditOrderContract.OrderPresenter) stackOrderFragment.getCurrentFragment().presenter).addItem(item);
                    } catch (Exception exception) {
                        AppUtils.logException(exception);
                    }
                }

                @Override
                public void onAdditionAdded(InventoryItemAddition itemAddition) {
                    try {
                        if (stackOrderFragment == null) {
                            return;
                        }

                        AddEditOrderFragment currentFragment = stackOrderFragment.getCurrentFragment();

                        if (currentFragment == null || currentFragment.presenter == null) {
                            return;
                        }

                        // An addition goes to the selected detail only when getCustomerCount() is
                        // above zero. At zero or less, the toast message is shown and nothing is
                        // added.
                        if (((AddEditOrderContract.OrderPresenter) currentFragment.presenter).getCustomerCount() > 0) {
                            AddEditOrderContract.OrderPresenter presenter = (AddEditOrderContract.OrderPresenter) currentFragment.presenter;
                            presenter.addItemAddition(currentFragment.getSelectedDetail(), itemAddition);
                        } else {
                            CustomToast.showMessage(getActivity(), "Cần chọn ít nhất một món ăn. Vui lòng thử lại.");
                        }

                    } catch (Exception exception) {
                        AppUtils.logException(exception);
                    }
                }

                @Override
                public void onAdditionChanged(InventoryItemAddition itemAddition) {
                    try {
                        if (stackOrderFragment == null) {
                            return;
                        }

                        AddEditOrderFragment currentFragment = stackOrderFragment.getCurrentFragment();

                        if (currentFragment == null || currentFragment.presenter == null) {
                            return;
                        }

                        // Same guard as onAdditionAdded, but the addition is removed from the
                        // selected detail.
                        if (((AddEditOrderContract.OrderPresenter) currentFragment.presenter).getCustomerCount() > 0) {
                            AddEditOrderContract.OrderPresenter presenter = (AddEditOrderContract.OrderPresenter) currentFragment.presenter;
                            presenter.removeItemAddition(currentFragment.getSelectedDetail(), itemAddition);
                        } else {
                            CustomToast.showMessage(getActivity(), "Cần chọn ít nhất một món ăn. Vui lòng thử lại.");
                        }
                    } catch (Exception exception) {
                        AppUtils.logException(exception);
                    }
                }

                @Override
                public void onCustomItemAdded(final String itemId, final String priceId, final double price) {
                    try {
                        if (stackOrderFragment == null) {
                            return;
                        }

                        AddEditOrderFragment currentFragment = stackOrderFragment.getCurrentFragment();

                        if (currentFragment == null || currentFragment.presenter == null) {
                            return;
                        }

                        // Same guard again; the item id, price id and price are passed as a
                        // promotion update for the selected detail.
                        if (((AddEditOrderContract.OrderPresenter) currentFragment.presenter).getCustomerCount() > 0) {
                            AddEditOrderContract.OrderPresenter presenter = (AddEditOrderContract.OrderPresenter) currentFragment.presenter;
                            presenter.updateItemPromotion(currentFragment.getSelectedDetail(), itemId, priceId, price);
                        } else {
                            CustomToast.showMessage(getActivity(), "Cần chọn ít nhất một món ăn. Vui lòng thử lại.");
                        }
                    } catch (Exception exception) {
                        AppUtils.logException(exception);
                    }
                }
            });

            transaction.replace(R.id.containerLeft, fragment, TabsMenuFragment.class.getName());
            transaction.commit();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Implemented by the anonymous listener in showTabsMenu and handed to TabsMenuFragment through
     * setOrderListener.
     */
    public interface ItemSelectListener {
        void onItemSelected(InventoryItem item);

        void onAdditionAdded(InventoryItemAddition itemAddition);

        void onAdditionChanged(InventoryItemAddition itemAddition);

        void onCustomItemAdded(String itemId, String priceId, double price);
    }

    /**
     * Creates a fresh StackOrderFragment on every call, so earlier order tabs are replaced, not
     * kept. The field points to the new instance as soon as it is built, even before the
     * transaction runs.
     */
    public void showStackOrder() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            stackOrderFragment = StackOrderFragment.newInstance(tableId, orderId, orderCode, editMode);
            transaction.replace(R.id.containerRight, stackOrderFragment, StackOrderFragment.class.getSimpleName());
            transaction.commit();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * findFragmentById returns the fragment most recently added to containerLeft, so it is the top
     * panel even while the menu stays hidden beneath it.
     */
    public Fragment getLeftFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.containerLeft);
        return fragment;
    }

    /**
     * Returns the top left fragment only when it is a SuggestPayment, otherwise null. Callers use
     * this to update a shown panel in place instead of stacking a new one.
     */
    public SuggestPayment getSuggestPayment() {
        try {
            Fragment fragment = getLeftFragment();

            if (fragment != null && fragment instanceof SuggestPayment) {
                return (SuggestPayment) fragment;
            }

        } catch (Exception exception) {
            AppUtils.logException(exception);
        }

        return null;
    }

    /**
     * Returns the top left fragment only when it is an InputDiscountFragment, otherwise null.
     */
    public InputDiscountFragment getInputDiscountFragment() {
        try {
            Fragment fragment = getLeftFragment();

            if (fragment != null && fragment instanceof InputDiscountFragment) {
                return (InputDiscountFragment) fragment;
            }

        } catch (Exception exception) {
            AppUtils.logException(exception);
        }

        return null;
    }

    /**
     * Returns the top left fragment only when it is an InputNoteFragment, otherwise null.
     */
    public InputNoteFragment getInputNoteFragment() {
        try {
            Fragment fragment = getLeftFragment();

            if (fragment != null && fragment instanceof InputNoteFragment) {
                return (InputNoteFragment) fragment;
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }

        return null;
    }

    public StackOrderFragment getStackOrderFragment() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            // If containerRight is empty this returns null. If it holds another type, the cast
            // fails, the failure is logged and null is returned.
            StackOrderFragment fragment = (StackOrderFragment) fragmentManager.findFragmentById(R.id.containerRight);
            return fragment;
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }

        return null;
    }

    /**
     * A NoContentModel event closes every panel stacked over the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NoContentModel NoContentModel) {
        try {
            popBackStack();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EditDescriptionEvent editDescriptionEvent) {
        try {
            // The order id is captured from the event; this local shadows the field. On confirm it
            // is passed with the note to changeTable.
            final String orderId = editDescriptionEvent.getOrderId();
            InputNoteFragment inputNoteFragment = getInputNoteFragment();

            // An open note panel only has its text refreshed, and no second panel is stacked.
            if (inputNoteFragment != null) {
                inputNoteFragment.showDescription(editDescriptionEvent.getDescription());
            } else {
                showLeftFragment(InputNoteFragment.newInstance(editDescriptionEvent.getDescription(), new InputNoteFragment.NoteCallback() {
                    @Override
                    public void onCancel() {
                        try {
                            popBackStack();
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }
                    }

                    @Override
                    public void onNoteConfirmed(String note) {
                        try {
                            StackOrderFragment stackOrderFragment = getStackOrderFragment();

                            if (stackOrderFragment != null) {
                                AddEditOrderFragment currentFragment = stackOrderFragment.getCurrentFragment();

                                if (currentFragment != null && currentFragment.presenter != null) {
                                    AddEditOrderContract.OrderPresenter presenter = (AddEditOrderContract.OrderPresenter) currentFragment.presenter;
                                    presenter.changeTable(orderId, note);
                                }
                            }

                            // The panel is popped after confirming even when no stack or presenter
                            // is found, so the note is discarded in that case.
                            popBackStack();
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }
                    }
                }));
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RangeFilter rangeFilter) {
        try {
            String title;
            // getActive() chooses between the two title strings. The same flag is then passed to
            // the panel as the order-level switch.
            if (rangeFilter.getActive()) {
                title = "Khuyến mại hóa đơn";
            } else {
                title = "Khuyến mại món";
            }

            InputDiscountFragment inputDiscountFragment = getInputDiscountFragment();
            if (inputDiscountFragment != null) {
                // bindInput takes minPrice last, while newInstance below takes it third, before
                // active and strict. Keep that order when changing either call.
                inputDiscountFragment.bindInput(title, rangeFilter.getKeyword(), rangeFilter.getActive(), rangeFilter.getStrict(), rangeFilter.getMinPrice().doubleValue());
            } else {
                showLeftFragment(InputDiscountFragment.newInstance(title, rangeFilter.getKeyword(), rangeFilter.getMinPrice().doubleValue(),
                        rangeFilter.getActive(), rangeFilter.getStrict(),
                        new InputDiscountFragment.OnDiscountInputListener() {
                            @Override
                            public void onBackClicked() {
                                try {
                                    popBackStack();
                                } catch (Exception exception) {
                                    AppUtils.logException(exception);
                                }
                            }

                            @Override
                            public void onDiscountConfirmed(double amount, String description, boolean applyToAll, boolean isForOrder) {
                                try {
                                    StackOrderFragment stackOrderFragment = getStackOrderFragment();

                                    if (stackOrderFragment != null) {
                                        AddEditOrderFragment currentFragment = stackOrderFragment.getCurrentFragment();

                                        if (currentFragment != null) {
                                            // The panel closes only when validatePromotion accepts
                                            // the values. On false it stays open so the input can
                                            // be corrected.
                                            if (((AddEditOrderContract.OrderPresenter) currentFragment.presenter).validatePromotion(description, applyToAll, amount, isForOrder)) {
                                                popBackStack();
                                            }
                                        }
                                    }
                                } catch (Exception exception) {
                                    AppUtils.logException(exception);
                                }
                            }
                        }));
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DoubleHolder doubleHolder) {
        try {
            // The total is updated only while the payment panel is on top; otherwise the event is
            // ignored.
            SuggestPayment suggestPayment = getSuggestPayment();
            if (suggestPayment != null) {
                suggestPayment.showTotalAmount(doubleHolder.getValue());
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AmountHolder amountHolder) {
        try {
            // The event toggles the payment panel. If it is on top, all panels are popped;
            // otherwise a new panel opens with the event's amount.
            if (getLeftFragment() instanceof SuggestPayment) {
                popBackStack();
            } else {
                showLeftFragment(SuggestPayment.newInstance(amountHolder.getValue(), new SuggestPayment.PaymentCallback() {
                    @Override
                    public void onBackToMenu() {
                        popBackStack();
                    }

                    @Override
                    public void onPayment(double customerGive, double returnMoney, PaymentType paymentType) {
                        try {
                            // The money given is compared with the order's current total.
                            // For example, 90000 against 100000 shows the warning, and no payment
                            // is made.
                            if (customerGive < ((AddEditOrderContract.OrderPresenter) getStackOrderFragment().getCurrentFragment().presenter).getOrder().getTotalAmount()) {
                                ConfirmDialog dialog = ConfirmDialog.newInstance(
                                        "CUKCUK",
                                        "Tiền khách đưa không được nhỏ hơn tiền phải thanh toán.",
                                        "",
                                        "Đồng ý",
                                        ConfirmDialog.ConfirmType.ONLY_ACCEPT_WARNING
                                );
                                // Both callbacks are empty, so the dialog only informs, and the
                                // payment panel stays open for another entry.
                                dialog.setCallback(new ConfirmDialog.Callback() {
                                    @Override
                                    public void onNegativeClick() {
                                    }

                                    @Override
                                    public void onPositiveClick() {
                                    }
                                });

                                dialog.showDialog(getChildFragmentManager());
                            } else {
                                StackOrderFragment stackOrderFragment = getStackOrderFragment();

                                if (stackOrderFragment != null) {
                                    AddEditOrderFragment currentFragment = stackOrderFragment.getCurrentFragment();

                                    if (currentFragment != null) {
                                        // Enough money was given, so the given amount, the change
                                        // and the payment type pass to the current order tab's
                                        // processPayment.
                                        currentFragment.processPayment(customerGive, returnMoney, paymentType);
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }
                    }
                }));
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    // Pops every fragment added on top of the menu in the left pane.
    public boolean popBackStack() {
        try {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry
            // at once and runs synchronously. It returns true if anything was popped, and false
            // when the stack was empty or an exception was logged.
            return getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void handleBack() {
        // Modes other than QUICK and TABLE close the whole screen through closeListener. In those
        // two modes, back only pops the left-pane panels, and only while a stack fragment exists.
        OrderMode mode = AppUtils.getOrderType();

        if (mode != OrderMode.QUICK && mode != OrderMode.TABLE) {
            notifyClose();
        } else {
            StackOrderFragment stackOrderFragment = getStackOrderFragment();

            if (stackOrderFragment != null) {
                if (stackOrderFragment.getTabCount() == 1) {
                    // With a single order tab, the pop also requires getFragmentManager() to be
                    // non-null; with more tabs it always pops.
                    if (getFragmentManager() != null)
                        popBackStack();
                } else {
                    popBackStack();

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BooleanFlag flag) {
        try {
            notifyClose();
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * This subscriber has no threadMode, so EventBus runs it on the posting thread. The event is
     * marked handled before the close starts, and a null listener means no result is reported
     * back.
     */
    @Subscribe
    public void onEvent(SelectOrderEvent event) {
        try {
            event.markHandled();
            closeOrderAt(event.getPosition(), null);
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Decides what closing the tab at position means. An unchanged, saved order reports false
     * straight away. In QUICK mode there is no prompt: saveOrder(false) is called and true is
     * reported once the save completes. In other modes the user is asked. A null toggleListener
     * gets no report.
     */
    public void closeOrderAt(final int position, final ToggleListener toggleListener) {
        try {
            StackOrderFragment stackOrderFragment = getStackOrderFragment();

            if (stackOrderFragment != null) {
                // A position with no order tab makes the call do nothing.
                final AddEditOrderFragment fragment = stackOrderFragment.getFragmentAt(position);

                if (fragment != null) {
                    AddEditOrderContract.OrderPresenter presenter = (AddEditOrderContract.OrderPresenter) fragment.presenter;
                    boolean isNew = presenter.isNewOrder();
                    OrderMode mode = AppUtils.getOrderType();

                    // Only a new order or one with unsaved changes needs a save or a prompt.
                    if (isNew || presenter.getOrder().isOrderChanged()) {
                        if (mode == OrderMode.QUICK) {
                            fragment.saveOrder(false);

                            // The listener is set after saveOrder has been called, and it reports
                            // true whatever success value it receives.
                            fragment.setOrderChangeListener(new AddEditOrderFragment.OrderChangeListener() {
                                @Override
                                public void onCompleted(boolean success) {
                                    if (toggleListener != null) {
                                        toggleListener.onToggled(true);
                                    }
                                }
                            });
                        } else {
                            ConfirmDialog dialog = ConfirmDialog.newInstance(
                                    "CUKCUK",
                                    "Order chưa được lưu, bạn có muốn lưu không?",
                                    ConfirmDialog.ConfirmType.ASK
                            );
                            dialog.setCallback(new ConfirmDialog.Callback() {
                                @Override
                                public void onNegativeClick() {
                                    try {
                                        // getEditMode() returns an int, so it is compared with the
                                        // enum's value. A NONE order is reloaded by id, and every
                                        // other mode clears the order; both then report false.
                                        if (((AddEditOrderContract.OrderPresenter) fragment.presenter).getOrder().getEditMode() == EditMode.NONE.getValue()) {
                                            ((AddEditOrderContract.OrderPresenter) fragment.presenter).loadOrder(((AddEditOrderContract.OrderPresenter) fragment.presenter).getOrder().getOrderID());
                                        } else {
                                            fragment.clearOrder();
                                        }

                                        if (toggleListener != null) {
                                            toggleListener.onToggled(false);
                                        }
                                    } catch (Exception exception) {
                                        AppUtils.logException(exception);
                                    }
                                }

                                @Override
                                public void onPositiveClick() {
                                    try {
                                        // With a listener, saveOrder(true) is used and true is
                                        // reported when the save completes. Without one,
                                        // saveOrder(false) is used and nothing is reported.
                                        if (toggleListener != null) {
                                            fragment.saveOrder(true);

                                            fragment.setOrderChangeListener(new AddEditOrderFragment.OrderChangeListener() {
                                                @Override
                                                public void onCompleted(boolean success) {
                                                    toggleListener.onToggled(true);
                                                }
                                            });
                                        } else {
                                            fragment.saveOrder(false);
                                        }
                                    } catch (Exception exception) {
                                        AppUtils.logException(exception);
                                    }
                                }
                            });
                            dialog.showDialog(getChildFragmentManager());
                        }
                    } else {
                        if (toggleListener != null)
                            toggleListener.onToggled(false);
                    }
                }
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    private void notifyClose() {
        // With no listener set, closing is silently ignored.
        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TextHolder holder) {
        try {
            StackOrderFragment stackOrderFragment = getStackOrderFragment();
            if (stackOrderFragment != null) {
                // Every order tab whose order id equals the event value is reloaded; other tabs
                // are left as they are. TextUtils.equals also matches two null ids.
                for (AddEditOrderFragment fragment : stackOrderFragment.getAdapter().getFragments()) {
                    if (fragment != null && TextUtils.equals(((AddEditOrderContract.OrderPresenter) fragment.presenter).getOrder().getOrderID(), holder.getValue())) {
                        ((AddEditOrderContract.OrderPresenter) fragment.presenter).loadOrder(holder.getValue());
                    }
                }
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final StringSetHolder holder) {
        try {
            Set<String> values = holder.getValues();

            StackOrderFragment stackOrderFragment = getStackOrderFragment();
            if (stackOrderFragment != null) {
                for (AddEditOrderFragment fragment : stackOrderFragment.getAdapter().getFragments()) {
                    // Only tabs that are currently added receive the changed settings; detached
                    // tabs are skipped.
                    if (fragment != null && fragment.isAdded())
                        fragment.onSettingsChanged(values);
                }
            }

            // Each id in the set is written to the debug log under the DBOptionChanged tag after
            // the tabs have been updated.
            for (String orderId : values) {
                Log.d("DBOptionChanged", orderId);
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Set through setCloseListener; it is called by notifyClose from handleBack and from the
     * BooleanFlag event.
     */
    public interface OrderMainCloseListener {
        void onClosed();
    }
}
