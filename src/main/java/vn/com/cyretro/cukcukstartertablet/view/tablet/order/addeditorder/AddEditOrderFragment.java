/*
 * Shows one order's line items in a list, with totals, promotion, VAT, a take-away toggle and
 * buttons to save or pay. Order state and arithmetic live in the presenter; this view forwards
 * user actions to it and redraws when the presenter calls back through the OrderView methods. The
 * factory methods store table data and edit mode in the arguments. bindViews reads those
 * arguments, builds the list and calls load, and initData then either starts from empty totals and
 * calls payOrder or loads a stored order by id. Changes reach other screens as events on the
 * default EventBus. After a save or payment, shouldPostEvents decides whether completion is
 * announced on the bus or through OrderChangeListener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.OrderSendKitchenBar;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.enums.DiscountValidationError;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderValidationError;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.event.AmountHolder;
import vn.com.cyretro.cukcukstartertablet.event.BooleanFlag;
import vn.com.cyretro.cukcukstartertablet.event.DoubleHolder;
import vn.com.cyretro.cukcukstartertablet.event.KitchenBarOrder;
import vn.com.cyretro.cukcukstartertablet.event.NoContentModel;
import vn.com.cyretro.cukcukstartertablet.event.OrderSummary;
import vn.com.cyretro.cukcukstartertablet.event.RangeFilter;
import vn.com.cyretro.cukcukstartertablet.event.StringHolder;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerAdapter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.viewbinder.OrderDetailViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder.StackOrderFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class AddEditOrderFragment extends PresenterFragment implements AddEditOrderContract.OrderView,
        OrderDetailViewBinder.OrderDetailListener {
    /**
     * Its backing list is the same instance as items (set in bindViews), so changing items and
     * then calling a notify method is what updates the screen.
     */
    public MultiTypeAdapter adapter;

    /**
     * Holds the OrderDetailWrapper rows that are drawn. It is null until bindViews runs, which is
     * why updateTotalView checks it.
     */
    public List<Object> items;

    @BindView(R.id.btn_bring_home)
    TextView btnBringHome;
    @BindView(R.id.btn_payment)
    CCIconButton btnPayment;
    @BindView(R.id.btn_promotion_order)
    CCIconButton btnPromotionOrder;
    @BindView(R.id.btn_save)
    CCIconButton btnSave;
    /**
     * Optional completion callback. Every use checks it for null first, so leaving it unset only
     * drops that notification.
     */
    private OrderChangeListener orderChangeListener;
    /**
     * Read in setPaymentLayoutVisibility to choose between posting a BooleanFlag on the bus and
     * calling orderChangeListener. onPayment, saveOrder and processPayment set it before starting
     * presenter work, and each forces false in QUICK mode.
     */
    private boolean shouldPostEvents = true;

    /**
     * Filled only from KEY_BUNDLE_ORDER_ID, so only newEditInstance supplies it. initData passes
     * it to loadOrder for any mode other than NONE or ADD.
     */
    private String orderId;
    /**
     * Null for instances built by newEditInstance until showOrderSaved copies the table id from
     * the loaded order in EDIT mode.
     */
    @Nullable
    private String tableId;
    private String tableName;
    /**
     * buildOrderTitle prefers this over the order's own symbol, and resetOrder(true) clears it.
     */
    private String tableSymbol;

    /**
     * A copy of AppUtils.getOrderType() taken in readArguments. updatePaymentButtons reads the
     * live setting instead, so the two can differ if the setting changes afterwards.
     */
    private OrderMode orderMode;
    /**
     * NONE makes the save, discount, take-away and payment handlers return without doing anything.
     * refreshOrder switches it to EDIT.
     */
    private EditMode editMode;

    @BindView(R.id.img_collapse)
    ImageView imgCollapse;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    /**
     * Created in registerViewBinders. It tracks the selected row, which getSelectedDetail and the
     * add, update and remove paths depend on.
     */
    private OrderDetailViewBinder orderDetailViewBinder;
    /**
     * Handed to each new OrderPopupMenu in onShowMenu, so a change here affects only menus opened
     * afterwards.
     */
    private OrderPopupMenu.OnRemoveOrderListener popupListener;
    @BindView(R.id.layout_payment_collapse)
    LinearLayout layoutPaymentCollapse;
    @BindView(R.id.layout_payment_detail)
    LinearLayout layoutPaymentDetail;
    @BindView(R.id.lnDetailPromotion)
    LinearLayout lnDetailPromotion;
    @BindView(R.id.lnPromotion)
    LinearLayout lnPromotion;
    @BindView(R.id.rvData)
    RecyclerView mRecyclerView;
    @BindView(R.id.swIncludeVAT)
    SwitchCompat swIncludeVAT;
    @BindView(R.id.tvCustomerCount)
    TextView tvCustomerCount;
    @BindView(R.id.tvDetailItemCount)
    TextView tvDetailItemCount;
    @BindView(R.id.tvDetailPromotionAmount)
    TextView tvDetailPromotionAmount;
    @BindView(R.id.tvDetailRemainAmount)
    TextView tvDetailRemainAmount;
    @BindView(R.id.tvItemCount)
    TextView tvItemCount;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvPromotionAmount)
    TextView tvPromotionAmount;
    @BindView(R.id.tvPromotionRate)
    TextView tvPromotionRate;
    @BindView(R.id.tvPromotionRateDetail)
    TextView tvPromotionRateDetail;
    @BindView(R.id.tvRemainAmount)
    TextView tvRemainAmount;
    @BindView(R.id.tvTotalItemAmount)
    TextView tvTotalItemAmount;
    @BindView(R.id.tvVATTitle)
    TextView tvVATTitle;

    public void setOnRemoveOrderListener(OrderPopupMenu.OnRemoveOrderListener onRemoveOrderListener) {
        this.popupListener = onRemoveOrderListener;
    }

    public void setOrderChangeListener(OrderChangeListener orderChangeListener){
        this.orderChangeListener = orderChangeListener;
    }

    /**
     * readArguments overwrites this whenever the arguments contain KEY_BUNDLE_EDIT_MODE, and every
     * factory method puts that key. A value set before bindViews is therefore replaced by the one
     * in the arguments.
     */
    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    @Override
    protected Presenter createPresenter() {
        return createOrderPresenter();
    }

    /**
     * The keys written here must match those read back in readArguments. No order id is stored, so
     * an instance built this way starts from whatever order the presenter holds.
     */
    public static AddEditOrderFragment newInstance(String tableId, String tableName, String tableSymbol, EditMode editMode) {

        Bundle args = new Bundle();
        args.putSerializable("KEY_BUNDLE_EDIT_MODE", editMode);
        args.putString("KEY_BUNDLE_TABLE_ID", tableId);
        args.putString("KEY_BUNDLE_TABLE_NAME", tableName);
        args.putString("KEY_BUNDLE_SYMBOL_TABLE", tableSymbol);

        AddEditOrderFragment fragment = new AddEditOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Convenience form that always uses ADD mode.
     */
    public static AddEditOrderFragment newInstance(String tableId, String tableName,String tableSymbol){
        return AddEditOrderFragment.newInstance(tableId, tableName, tableSymbol, EditMode.ADD);
    }

    /**
     * Carries only the order id and EDIT mode. The table id, name and symbol come from the loaded
     * order in showOrderSaved.
     */
    public static AddEditOrderFragment newEditInstance(String orderId) {
        Bundle args = new Bundle();
        AddEditOrderFragment fragment = new AddEditOrderFragment();
        args.putString("KEY_BUNDLE_ORDER_ID", orderId);
        args.putSerializable("KEY_BUNDLE_EDIT_MODE", EditMode.EDIT);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_edit_order;
    }

    /**
     * Overridable so another presenter can be supplied. The default gets this fragment as its view
     * and a new OrderModelImpl.
     */
    protected AddEditOrderContract.OrderPresenter createOrderPresenter() {
        return new AddEditOrderPresenter(this, new OrderModelImpl());
    }

    @Override
    public void showLoading() {
    }

    /**
     * Runs after bindViews has set editMode. NONE clears the labels, renders whatever order the
     * presenter has, then calls payOrder. ADD clears the labels and calls payOrder. Every other
     * value, including a null mode, loads the stored order by orderId.
     */
    @Override
    protected void initData() {
        try {
            updatePaymentButtons();

            if (presenter != null) {
                if (editMode == EditMode.NONE) {
                    updateTotalView();
                    finishScreen();
                    ((AddEditOrderContract.OrderPresenter) presenter).payOrder();
                } else {
                    if (editMode == EditMode.ADD) {
                        updateTotalView();
                        ((AddEditOrderContract.OrderPresenter) presenter).payOrder();
                    } else {
                        ((AddEditOrderContract.OrderPresenter) presenter).loadOrder(orderId);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * readArguments must come first so that editMode and the table fields are ready before
     * presenter.load runs at the end. Turning the item animator off makes rows refreshed through
     * notifyItemChanged redraw without animation.
     */
    @Override
    protected void bindViews() {
        try {
            readArguments();

            items = new ArrayList<>();
            mRecyclerView.setLayoutManager(createLayoutManager());
            adapter = new MultiTypeAdapter();
            registerViewBinders(adapter);

            adapter.setItems(items);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(null);

            // Tells the presenter whether to include VAT, recomputes the total, then posts the new
            // total as a DoubleHolder. finishScreen calls setChecked, so a change of checked state
            // there also runs this listener.
            swIncludeVAT.setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {
                    if (presenter != null) {
                        ((AddEditOrderContract.OrderPresenter) presenter).setPaymentVisible(isChecked);
                        ((AddEditOrderContract.OrderPresenter) presenter).calculateTotal();

                        EventBus.getDefault().post(new DoubleHolder(((AddEditOrderContract.OrderPresenter) presenter).getOrder().getTotalAmount()));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            });

            // Runs after the adapter and switch listener exist, so callbacks that arrive during
            // load have views to update.
            if (presenter != null) {
                ((AddEditOrderContract.OrderPresenter) presenter).load();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * QUICK mode hides Save and leaves only the payment button. The button's label and icon follow
     * AppUtils.isNormalPayment().
     */
    private void updatePaymentButtons() {
        if (AppUtils.getOrderType() == OrderMode.QUICK) {
            btnSave.setVisibility(View.GONE);
            btnPayment.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
            btnPayment.setVisibility(View.VISIBLE);
        }

        if (AppUtils.isNormalPayment()) {
            btnPayment.setText("Tính tiền".toUpperCase());
            btnPayment.setImageIconDrawable(R.drawable.ic_payment);
        } else {
            btnPayment.setText("Thu tiền".toUpperCase());
            btnPayment.setImageIconDrawable(R.drawable.ic_dolar);
        }
    }

    /**
     * Only the on-screen labels go back to zero and the list is emptied. The presenter's order is
     * left as it is.
     */
    @Override
    public void updateTotalView() {
        try {
            tvCustomerCount.setText("0");
            tvOrderNo.setText("");

            tvItemCount.setText("0");
            tvRemainAmount.setText("0");
            tvPromotionAmount.setText("0");
            tvTotalItemAmount.setText("0");

            tvDetailItemCount.setText("0");
            tvDetailRemainAmount.setText("0");

            if (items != null) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Keeps tableSymbol, unlike resetOrder(true).
     */
    public void clearOrder() throws Exception {
        resetOrder(false);
    }

    /**
     * Reloads this tab's order from the database; it is a stored order from now on, so its table
     * details are taken from it as in EDIT mode.
     */
    public void refreshOrder() throws Exception {
        if (presenter != null) {
            // Set before loadOrder so that showOrderSaved copies table data from the loaded order
            // instead of stamping this tab's symbol onto it. If there is no presenter, editMode is
            // left unchanged as well.
            editMode = EditMode.EDIT;
            AddEditOrderContract.OrderPresenter orderPresenter = (AddEditOrderContract.OrderPresenter) presenter;
            orderPresenter.loadOrder(orderPresenter.getOrder().getOrderID());
        }
    }

    /**
     * Passing true also forgets tableSymbol, so buildOrderTitle falls back to the order's symbol.
     * The presenter then builds a fresh order.
     */
    public void resetOrder(boolean updateLayout) throws Exception {
        if (updateLayout) {
            tableSymbol = null;
        }

        if (presenter != null) {
            ((AddEditOrderContract.OrderPresenter) presenter).createNewOrder();
        }
    }

    /**
     * Two row types are registered: order details and dividers. The detail binder gets this
     * fragment as its listener, which is how onQuantityChanged and onDeleteClicked are reached.
     */
    protected void registerViewBinders(MultiTypeAdapter adapter) {
        orderDetailViewBinder = new OrderDetailViewBinder(getContext(), this);
        adapter.register(OrderDetailWrapper.class, orderDetailViewBinder);
        adapter.register(DividerItem.class, new DividerAdapter());
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Keys that are absent come back as null. editMode keeps its value only when the mode key is
     * missing. orderMode is read again on every call.
     */
    private void readArguments() {
        if (getArguments() != null) {
            tableId = getArguments().getString("KEY_BUNDLE_TABLE_ID");
            tableName = getArguments().getString("KEY_BUNDLE_TABLE_NAME");
            tableSymbol = getArguments().getString("KEY_BUNDLE_SYMBOL_TABLE");
            orderId = getArguments().getString("KEY_BUNDLE_ORDER_ID");

            if (getArguments().containsKey("KEY_BUNDLE_EDIT_MODE")) {
                editMode = (EditMode) getArguments().getSerializable("KEY_BUNDLE_EDIT_MODE");
            }
        }
        orderMode = AppUtils.getOrderType();
    }

    /**
     * Does nothing unless there is a presenter, the mode is not NONE and the presenter reports
     * changes. With normal payment and a total above 0, the total is posted as an AmountHolder and
     * nothing is saved here. Otherwise the order is saved for payment directly. For example, a
     * total of 0 under normal payment takes the direct path.
     */
    @OnClick(R.id.btn_payment)
    public void onPayment() {
        try {
            if (presenter != null&&editMode!=EditMode.NONE&&((AddEditOrderContract.OrderPresenter) presenter).hasChanges()) {
                if(AppUtils.isNormalPayment()&&((AddEditOrderContract.OrderPresenter) presenter).getOrder().getTotalAmount()>0){
                    EventBus.getDefault().post(new AmountHolder(((AddEditOrderContract.OrderPresenter) presenter).getOrder().getTotalAmount()));
                }else {
                    // These locals shadow the fields with the same names.
                    AddEditOrderContract.OrderPresenter presenter = (AddEditOrderContract.OrderPresenter) this.presenter;
                    OrderMode orderMode = this.orderMode;
                    if (orderMode != OrderMode.QUICK) {
                        shouldPostEvents = true;
                    } else {
                        shouldPostEvents = false;
                    }
                    // The flag is true here, while saveOrder passes false, so the presenter can
                    // tell a payment save from a plain save.
                    presenter.updateOrderInfo(tableId, tableName, tableSymbol, true);
                    ((AddEditOrderContract.OrderPresenter) this.presenter).calculateTotal();
                    // calculateTotal runs before calculateTotalForPay, and the payment save
                    // follows both.
                    presenter.calculateTotalForPay();
                    ((AddEditOrderContract.OrderPresenter) this.presenter).saveOrderData(true);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.imgMenu)
    public void onShowMenu() {
        try {
            // A new popup is built on each click, holding the presenter's current order.
            OrderPopupMenu menu = new OrderPopupMenu(getContext(), imgMenu);
            menu.setOrder(((AddEditOrderContract.OrderPresenter) presenter).getOrder());
            menu.setListener(popupListener);
            menu.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Each click swaps which of the two payment layouts is visible, so exactly one of them shows
     * afterwards. The arrow icon flips to match.
     */
    @OnClick(R.id.layout_payment_collapse)
    public void onCollapseLayoutPayment() {
        try {
            if (layoutPaymentCollapse.getVisibility() == View.VISIBLE) {
                layoutPaymentCollapse.setVisibility(View.GONE);
                layoutPaymentDetail.setVisibility(View.VISIBLE);
                imgCollapse.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down));
            } else {
                layoutPaymentCollapse.setVisibility(View.VISIBLE);
                layoutPaymentDetail.setVisibility(View.GONE);
                imgCollapse.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * In EDIT mode the fragment takes the table fields from the saved order, so later saves reuse
     * them. In ADD mode it writes its own symbol onto the order and, when a parent stack exists,
     * sets the order type from the parent: isParentEnabled true gives BRING_HOME.
     */
    @Override
    public void showOrderSaved(Order order, List<OrderDetailWrapper> orderDetailWrappers, SAInvoice saInvoice, List<SAInvoiceDetail> saInvoiceDetails) {
        try {
            StackOrderFragment stackOrderFragment = (StackOrderFragment) getParentFragment();

            if (editMode == EditMode.EDIT) { // khi edit
                tableId = order.getTableID();
                tableName = order.getTableName();
                tableSymbol = order.getTableSymbol();
            } else if (editMode == EditMode.ADD) {
                order.setTableSymbol(tableSymbol);
                if (stackOrderFragment != null) {
                    order.setOrderType((stackOrderFragment.isParentEnabled() ? OrderChannel.BRING_HOME : OrderChannel.AT_RESTAURANT).getValue());
                }
            }

            order.cloneObject();

            // The whole list is replaced rather than merged, then finishScreen redraws the totals.
            items.clear();
            items.addAll(orderDetailWrappers);
            adapter.notifyDataSetChanged();

            finishScreen();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The new row is appended and selected. The position is the size before the add, so with 3
     * rows it lands at index 3. The total is then recomputed and an OrderSummary is posted with
     * isDeleted false.
     */
    @Override
    public void showItemDetail(OrderDetailWrapper orderDetailWrapper) {
        try {
            int position = items.size();
            items.add(orderDetailWrapper);
            adapter.notifyItemInserted(position);
            orderDetailViewBinder.selectItem(position);

            // cap nhat tinh toan tong tien
            ((AddEditOrderContract.OrderPresenter) presenter).calculateTotal();

            // cap nhat list bar
            postItemDetail(orderDetailWrapper, false);

            scrollToPosition(items.size() - 1);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The smooth scroll is deferred by 250 ms. An exception in that later run is logged here
     * because the caller's try block has already finished.
     */
    private void scrollToPosition(final int position) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mRecyclerView.smoothScrollToPosition(position);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, 250);
    }

    /**
     * Same steps as showItemDetail except no row is inserted. The row at positionUpdated is only
     * selected, recalculated and reported.
     */
    @Override
    public void updateItemQuantity(OrderDetailWrapper orderDetailWrapper, int positionUpdated) {
        try {
            orderDetailViewBinder.selectItem(positionUpdated);
            // cap nhat tinh toan tong tien
            ((AddEditOrderContract.OrderPresenter) presenter).calculateTotal();
            // cap nhat list bar
            postItemDetail(orderDetailWrapper, false);

            scrollToPosition(positionUpdated);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * In NONE mode the title is left as updateTotalView set it, which is empty.
     */
    public void updateOrderNo(){
        try {
            if(editMode!=EditMode.NONE){
                String orderNo = buildOrderTitle();
                tvOrderNo.setText(orderNo);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A blank table name gives the order number. Otherwise, with a parent stack, the symbol is
     * added only when there is more than one tab and a symbol exists. For example, table "5",
     * symbol "B" and 2 tabs give "Bàn 5 - B", while 1 tab gives "Bàn 5". Without a parent the
     * symbol is never shown.
     */
    public String buildOrderTitle(){
        Order order = ((AddEditOrderContract.OrderPresenter) presenter).getOrder();
        String title;

        if(AppUtils.isBlank(tableName)){
            title = order.getOrderNo();
        }else{
            boolean isMultiTab = false;
            String symbol;
            StackOrderFragment stackOrderFragment = (StackOrderFragment) getParentFragment();

            if(stackOrderFragment!=null){
                isMultiTab = stackOrderFragment.getTabCount()>1;
                // The fragment's own symbol takes precedence over the one stored on the order.
                if(!AppUtils.isBlank(tableSymbol)){
                    symbol = tableSymbol;
                }else {
                    symbol = order.getTableSymbol();
                }
                if(AppUtils.isBlank(symbol)||!isMultiTab){
                    title = String.format("Bàn %s", tableName);
                }else {
                    title = String.format("Bàn %s - %s", tableName, symbol);
                }
            }else {
                title = String.format("Bàn %s", tableName);
            }
        }
        return title;
    }

    /**
     * Each control's visibility follows its dbOptions switch. Only the payment label is updated
     * here; the icon is set in updatePaymentButtons and onSettingsChanged.
     */
    private void updateFeatureVisibility() {
        swIncludeVAT.setVisibility(AppUtils.dbOptions.isUseVAT() ? View.VISIBLE : View.GONE);
        tvVATTitle.setVisibility(AppUtils.dbOptions.isUseVAT() ? View.VISIBLE : View.GONE);
        btnBringHome.setVisibility(AppUtils.dbOptions.isTakeAway() ? View.VISIBLE : View.GONE);
        btnPromotionOrder.setVisibility(AppUtils.dbOptions.isUsePromotion() ? View.VISIBLE : View.GONE);

        if (AppUtils.isNormalPayment()) {
            btnPayment.setText("Tính tiền".toUpperCase());
        } else {
            btnPayment.setText("Thu tiền".toUpperCase());
        }
    }

    @Override
    public void showPaymentDialog() {
        // The adapter is null before bindViews, so the null check keeps an early call harmless.
        MultiTypeAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws just the one row at positionUpdated.
     */
    @Override
    public void showItemCount(int positionUpdated) {
        try {
            adapter.notifyItemChanged(positionUpdated);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Draws every total from the presenter's current order. If there is no order, only the two
     * count labels are updated. Promotion rows show only when the amount is above 0, and rate
     * labels only when the rate is above 0, so a rate of 10 shows "10%".
     */
    @Override
    public void finishScreen() {
        try {

            Order order = ((AddEditOrderContract.OrderPresenter) presenter).getOrder();
            if (order != null) {
                updateOrderNo();

                updateFeatureVisibility();

                // The VAT switch is on exactly when the order carries tax. Changing it here
                // triggers the switch listener, which recalculates and posts the total.
                swIncludeVAT.setChecked(order.getTaxAmount() > 0);
                tvRemainAmount.setText(NumberFormatter.formatAmount(order.getTotalAmount()));
                tvDetailRemainAmount.setText(NumberFormatter.formatAmount(order.getTotalAmount()));
                tvTotalItemAmount.setText(NumberFormatter.formatAmount(order.getTotalItemAmount()));

                double promotions = order.getPromotionAmount();
                tvPromotionAmount.setText(NumberFormatter.formatAmount(promotions));
                tvDetailPromotionAmount.setText(NumberFormatter.formatAmount(promotions));

                if(promotions>0){
                    lnPromotion.setVisibility(View.VISIBLE);
                    lnDetailPromotion.setVisibility(View.VISIBLE);
                }else {
                    lnPromotion.setVisibility(View.GONE);
                    lnDetailPromotion.setVisibility(View.GONE);
                }

                double ratePromtion = order.getPromotionRate();
                tvPromotionRate.setText(NumberFormatter.formatQuantityValue(ratePromtion).concat("%"));
                tvPromotionRate.setVisibility(ratePromtion>0?View.VISIBLE:View.GONE);
                tvPromotionRateDetail.setText(NumberFormatter.formatQuantityValue(ratePromtion).concat("%"));
                tvPromotionRateDetail.setVisibility(ratePromtion>0?View.VISIBLE:View.GONE);

                btnBringHome.setSelected(OrderChannel.getOrderType(order.getOrderType()) == OrderChannel.BRING_HOME);
            }

            // Both count labels show the presenter's getCustomerCount value.
            String countOrder = NumberFormatter.formatQuantity(((AddEditOrderContract.OrderPresenter) presenter).getCustomerCount());
            tvItemCount.setText(countOrder);
            tvDetailItemCount.setText(countOrder);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds an OrderSummary from the row and posts it, then posts a NoContentModel. For a deleted
     * row, the category id is sent as "" and the size flag as false. The sent flag is true only
     * when the detail status maps to SendStatus.SENT.
     */
    @Override
    public void postItemDetail(OrderDetailWrapper orderDetailWrapper, boolean isDeleted) {
        try {
            OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();

            SendStatus status = SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus());

                List<OrderDetail> listChild = orderDetailWrapper.getChildOrderDetail();
                OrderSummary orderSummary = new OrderSummary(listChild, isDeleted?"":orderDetail.getInventoryItemCategoryID(),
                        orderDetail.getItemID(), orderDetail.getItemSizeID(),
                        (!isDeleted&&orderDetail.isUseSize()), status == SendStatus.SENT,
                        orderDetail.getQuantity());
                EventBus.getDefault().post(orderSummary); // bat dau thuc hien gui len

            EventBus.getDefault().post(new NoContentModel());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * After the presenter's isItemDeletable check, the total is recomputed and posted as a
     * DoubleHolder so other screens see the new amount.
     */
    @Override
    public void onQuantityChanged(OrderDetailWrapper orderDetailWrapper) {
        try {
            if (presenter != null) {
                ((AddEditOrderContract.OrderPresenter) presenter).isItemDeletable(orderDetailWrapper);
                ((AddEditOrderContract.OrderPresenter) presenter).calculateTotal();
                EventBus.getDefault().post(new DoubleHolder(((AddEditOrderContract.OrderPresenter) presenter).getOrder().getTotalAmount()));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Removal itself is left to the presenter. The resulting total is posted afterwards.
     */
    @Override
    public void onDeleteClicked(OrderDetailWrapper orderDetailWrapper) {
        try {
            if (presenter != null) {
                ((AddEditOrderContract.OrderPresenter) presenter).removeItem(orderDetailWrapper);
            }
            EventBus.getDefault().post(new DoubleHolder(((AddEditOrderContract.OrderPresenter) presenter).getOrder().getTotalAmount()));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The selection is cleared to -1 before the row is removed, so the binder does not keep an
     * index that has just been deleted. The row at position is removed and the total recomputed.
     * An empty OrderSummary (null list, empty ids, zero quantity) is then posted even when there
     * is no presenter.
     */
    @Override
    public void showCustomerCount(int position) {
        try {
            if (presenter != null) {
                orderDetailViewBinder.setSelectedPosition(-1);
                items.remove(position);
                adapter.notifyItemRemoved(position);
                ((AddEditOrderContract.OrderPresenter) presenter).calculateTotal();
            }

            OrderSummary orderSummary = new OrderSummary(null, "", "", "", false,false, 0);
            EventBus.getDefault().post(orderSummary); // bat dau thuc hien gui len
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Nothing happens without a parent stack. QUICK mode, or TABLE mode with at least one tab,
     * either closes the tab (take-away) or clears the promotion and reports completion. Any other
     * case starts a new order when posting events, or only in ORDER mode otherwise. For example,
     * TABLE with 0 tabs after saveOrder(true) creates a new order and posts BooleanFlag(visible).
     */
    @Override
    public void setPaymentLayoutVisibility(boolean visible, boolean isTakeaway) {
        try {
            OrderMode orderMode = this.orderMode;

            StackOrderFragment stackOrderFragment = (StackOrderFragment) getParentFragment();
            adapter.notifyDataSetChanged();

            if (stackOrderFragment != null) {
                if (orderMode == OrderMode.QUICK || (orderMode == OrderMode.TABLE && stackOrderFragment.getTabCount() > 0)) {

                    if (isTakeaway) {
                        // The parent is told whether normal payment is in use when it closes the
                        // current tab.
                        stackOrderFragment.removeCurrentTab(AppUtils.isNormalPayment());
                    } else {
                        ((AddEditOrderContract.OrderPresenter) presenter).clearPromotion();
                        if(orderMode == OrderMode.QUICK){
                            if(orderChangeListener!=null) orderChangeListener.onCompleted(visible);
                        } else if (orderMode == OrderMode.TABLE) {
                            if(shouldPostEvents) {
                                EventBus.getDefault().post(new BooleanFlag(visible));
                            }else {
                                if(orderChangeListener!=null) orderChangeListener.onCompleted(visible);
                            }
                        }else {
                            EventBus.getDefault().post(new BooleanFlag(visible));
                        }
                    }
                } else {
                    if (shouldPostEvents) {
                        ((AddEditOrderContract.OrderPresenter) presenter).createNewOrder();
                        EventBus.getDefault().post(new BooleanFlag(visible));
                    } else {
                        if (orderMode == OrderMode.ORDER) {
                            ((AddEditOrderContract.OrderPresenter) presenter).createNewOrder();
                        }

                        if (orderChangeListener != null) orderChangeListener.onCompleted(visible);
                    }
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Passes true, so outside QUICK mode completion is announced with a BooleanFlag on the bus.
     */
    @OnClick(R.id.btn_save)
    public void onSaveOrderClick() {
        if(editMode==EditMode.NONE) return;
        saveOrder(true);
    }

    @OnClick(R.id.btn_promotion_order)
    void onDiscountOrderClick() {

        try {
            if (editMode == EditMode.NONE) return;
            Order order = (((AddEditOrderContract.OrderPresenter) presenter).getOrder());

            // The discount is treated as a rate when both rate and amount are 0 or both are
            // positive. An amount-only discount, such as rate 0 with amount 50000, sends 50000
            // with isRate false.
            boolean isRate = ((order.getPromotionRate() == 0 && order.getPromotionAmount() == 0) ||
                    (order.getPromotionAmount() > 0 && order.getPromotionRate() > 0));

            RangeFilter rangeFilter = new RangeFilter(isRate ? order.getPromotionRate() : order.getPromotionAmount(), order.getTotalItemAmount(), true, isRate);
            // The order id travels as the filter's keyword along with the current value and the
            // total item amount.
            rangeFilter.setKeyword(order.getOrderID());
            EventBus.getDefault().post(rangeFilter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Switches the in-memory order between BRING_HOME and AT_RESTAURANT without saving.
     * isBringHome holds the new state, so the button's selection matches the order afterwards.
     */
    @OnClick(R.id.btn_bring_home)
    void onTakeAwayClick() {
        try {
            if(editMode==EditMode.NONE) return;
            if (presenter != null && ((AddEditOrderContract.OrderPresenter) presenter).getOrder() != null) {

                boolean isBringHome = ((AddEditOrderContract.OrderPresenter) presenter).getOrder().getOrderType() != OrderChannel.BRING_HOME.getValue();

                if (isBringHome) {
                    ((AddEditOrderContract.OrderPresenter) presenter).getOrder().setOrderType(OrderChannel.BRING_HOME.getValue());
                } else {
                    ((AddEditOrderContract.OrderPresenter) presenter).getOrder().setOrderType(OrderChannel.AT_RESTAURANT.getValue());
                }

                btnBringHome.setSelected(isBringHome);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Callers choose whether completion is posted on the bus, except that QUICK always uses the
     * listener path. The order is written only when the presenter reports changes. Table info is
     * updated with false before saveOrderData(false).
     */
    public void saveOrder(boolean shouldPostEvents) {
        try {
            if (orderMode != OrderMode.QUICK) {
                this.shouldPostEvents = shouldPostEvents;
            } else {
                this.shouldPostEvents = false;
            }

            if (presenter != null && ((AddEditOrderContract.OrderPresenter) presenter).hasChanges()) {
                ((AddEditOrderContract.OrderPresenter) presenter).updateOrderInfo(tableId, tableName, tableSymbol, false);
                ((AddEditOrderContract.OrderPresenter) presenter).saveOrderData(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Unlike saveOrder, there is no hasChanges check. Table info is refreshed with true, then the
     * amount, paid value and payment type go to the presenter.
     */
    public void processPayment(double amount, double paid, PaymentType paymentType) {
        try {
            if (orderMode != OrderMode.QUICK) {
                shouldPostEvents = true;
            } else {
                shouldPostEvents = false;
            }

            if (presenter != null) {
                ((AddEditOrderContract.OrderPresenter) presenter).updateOrderInfo(tableId, tableName, tableSymbol, true);
                ((AddEditOrderContract.OrderPresenter) presenter).processPayment(amount, paid, paymentType);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns null before registerViewBinders has created the binder.
     */
    public OrderDetailWrapper getSelectedDetail() {
        if(orderDetailViewBinder!=null) return orderDetailViewBinder.getSelectedWrapper();
        return null;
    }

    /**
     * Only four setting keys are handled; any other key is ignored. An empty set does nothing, and
     * repeated keys just apply the same visibility again.
     */
    public void onSettingsChanged(Set<String> keys) {
        try {
            for (String key : keys) {
                if (TextUtils.equals(key, "StarterIsUseVAT")) {
                    swIncludeVAT.setVisibility(AppUtils.dbOptions.isUseVAT() ? View.VISIBLE : View.GONE);
                    tvVATTitle.setVisibility(AppUtils.dbOptions.isUseVAT() ? View.VISIBLE : View.GONE);
                } else if (TextUtils.equals(key, "StarterIsTakeAway")) {
                    btnBringHome.setVisibility(AppUtils.dbOptions.isTakeAway() ? View.VISIBLE : View.GONE);
                } else if (TextUtils.equals(key, "StarterIsUsePromotion")) {
                    btnPromotionOrder.setVisibility(AppUtils.dbOptions.isUsePromotion() ? View.VISIBLE : View.GONE);
                } else if (TextUtils.equals(key, "StarterIsNormalPayment")) {
                    if (AppUtils.isNormalPayment()) {
                        btnPayment.setText("Tính tiền".toUpperCase());
                        btnPayment.setImageIconDrawable(R.drawable.ic_payment);
                    } else {
                        btnPayment.setText("Thu tiền".toUpperCase());
                        btnPayment.setImageIconDrawable(R.drawable.ic_dolar);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null error makes the enum switch throw, and the catch below logs it. Values not listed
     * show no message.
     */
    @Override
    public void showSummary(OrderValidationError error) {
        try {
            switch (error) {
                case DETAIL_IS_NULL_OR_EMPTY:
                    CustomToast.showMessage(getActivity(), "Cần chọn ít nhất một món ăn. Vui lòng thử lại.");
                    break;
                case SOMETHING_ERROR:
                case ORDER_IS_NULL:
                    CustomToast.showMessage(getActivity(), "Có lỗi xảy ra.");
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * As in showSummary, only the two listed cases show a toast, and a null error is logged.
     */
    @Override
    public void showPromotionInfo(DiscountValidationError error) {
        try {
            switch (error) {
                case VALUE_DISCOUNT_ITEM_MUST_NOT_BE_LARGE_THAN_AMOUNT:
                    CustomToast.showMessage(getActivity(), "Tiền khuyến mại không được lớn hơn tổng chi tiết thực đơn");
                    break;
                case VALUE_DISCOUNT_ORDER_MUST_NOT_BE_LARGE_THAN_AMOUNT:
                    CustomToast.showMessage(getActivity(), "Tiền khuyến mại không được lớn hơn tổng tiền order");
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The order number is posted as a StringHolder only when an invoice printer is configured;
     * otherwise nothing happens.
     */
    @Override
    public void showOrderNo(String orderNo) {
        try {
            if (PrinterSettings.hasInvoicePrinter()) {
                EventBus.getDefault().post(new StringHolder(orderNo));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The message is wrapped in an OrderSendKitchenBar with false and posted as a KitchenBarOrder
     * only when a kitchen or bar printer is configured. Nothing is shown on screen.
     */
    @Override
    public void showErrorMessage(String message) {
        try {
            if (PrinterSettings.hasKitchenBarPrinter()) {
                OrderSendKitchenBar orderSendKitchenBar = new OrderSendKitchenBar(message, false);
                EventBus.getDefault().post(new KitchenBarOrder(orderSendKitchenBar));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * onCompleted receives the visible value passed to setPaymentLayoutVisibility.
     */
    public interface OrderChangeListener{
        void onCompleted(boolean deleted);
    }

}
