/*
 * Keeps one order and its list of item lines in memory, lets the view add, merge, reprice,
 * discount and remove items and their additions, and saves the result, optionally as a paid
 * invoice. A new order comes from payOrder or createNewOrder, and a saved one from loadOrder,
 * which fetches it on an io thread and stores it on the main thread. Each edit changes the detail
 * wrappers and then calls calculateTotal, which writes every money field of the order. Before
 * saving, updateOrderInfo must run: it stamps the order and rebuilds printDetails, which
 * saveOrderData reads for both the saved details and the invoice lines. The fields order,
 * orderDetailWrappers, cancelledWrappers, printDetails, taxEnabled and cashPayment are shared by
 * all of these methods.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.AutoID;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.MergeOrderData;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AutoIDBase;
import vn.com.cyretro.cukcukstartertablet.enums.DiscountValidationError;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.enums.OrderDetailTypeEnum;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderStatus;
import vn.com.cyretro.cukcukstartertablet.enums.OrderValidationError;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentStatus;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.helper.InvoiceDetailUtils;
import vn.com.cyretro.cukcukstartertablet.helper.OrderDetailUtils;
import vn.com.cyretro.cukcukstartertablet.helper.OrderHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;
import vn.com.cyretro.cukcukstartertablet.worker.database.AutoIDDL;

/**
 * The view callbacks and the field updates in onNext run on the Android main thread.
 * repository.saveOrder runs on an io thread and reads the same order object.
 */
public class AddEditOrderPresenter extends BasePresenter<AddEditOrderContract.OrderView> implements AddEditOrderContract.OrderPresenter {
    /**
     * Supplies the merged order data to loadOrder, the printer settings to updateOrderInfo and the
     * save call to saveOrderData.
     */
    AddEditOrderContract.OrderModel repository;
    /**
     * Stays null until load, payOrder or loadOrder runs. findItemIndex, calculateTotal,
     * applyItemDiscount and changeTable loop over it with no null check, so one of those methods
     * must run first.
     */
    private List<OrderDetailWrapper> orderDetailWrappers = null;
    private Order order;
    /**
     * Holds lines removed after they were sent to the kitchen, marked CANCELED. updateOrderInfo
     * appends them to printDetails so the save still records the cancellation.
     */
    private List<OrderDetailWrapper> cancelledWrappers = null;
    /**
     * A flat list of main and child details that updateOrderInfo rebuilds. saveOrderData saves
     * this list and builds the invoice lines from it.
     */
    private List<OrderDetail> printDetails = null;
    private int customerCount = 0;
    private boolean taxEnabled; // if enable tax, tax will calculate
    /**
     * In saveOrderData, picks a CASH payment record when true and a CARD record when false. load,
     * payOrder and calculateTotalForPay reset it to true.
     */
    private boolean cashPayment = true;

    public AddEditOrderPresenter(AddEditOrderContract.OrderView view, AddEditOrderContract.OrderModel orderModel) {
        super(view);
        this.repository = orderModel;
    }


    @Override
    public void load() {
        // An existing list is kept, so calling load again does not drop items already on the
        // order.
        if (orderDetailWrappers == null) {
            orderDetailWrappers = new ArrayList<>();
        }
        if (cancelledWrappers != null) {
            cancelledWrappers = new ArrayList<>();
        }
        // Every load clears the print list and resets payment to cash with tax off, even when the
        // item list is kept.
        printDetails = new ArrayList<>();
        cashPayment = true;
        taxEnabled = false;
    }

    @Override
    public void payOrder() throws Exception {
        // Starts an empty order with no items and no invoice. generateOrderNo has to come after
        // createOrder because it writes into order.
        order = EntityFactory.createOrder();
        orderDetailWrappers = new ArrayList<>();
        printDetails = new ArrayList<>();
        cashPayment = true;
        taxEnabled = false;
        generateOrderNo();
        this.getView().showOrderSaved(order, this.orderDetailWrappers, null, null);
    }

    /**
     * Asks AutoIDDL for the next order number. When the result is blank, it inserts a new AutoID
     * row flagged ADD and asks once more. The second answer is stored without a further check, and
     * nothing happens while order is null.
     */
    private void generateOrderNo() throws Exception {
        if (order != null) {
            String orderNo = AutoIDDL.getInstance().getNewOrderRefNo();
            if (AppUtils.isBlank(orderNo)) {
                AutoID autoID = EntityFactory.createOrderAutoID();
                AutoIDBase baseOBJ = new AutoIDBase();
                ObjectFieldCopier.copyFields(baseOBJ, autoID);
                baseOBJ.setEditMode(EditMode.ADD.getValue());
                AutoIDDL.getInstance().insertInto("AutoID", baseOBJ);
                orderNo = AutoIDDL.getInstance().getNewOrderRefNo();
            }
            order.setOrderNo(orderNo);
        }
    }

    /**
     * Only changes the flag that calculateTotal reads. The totals stay as they are until
     * calculateTotal runs again.
     */
    @Override
    public void setPaymentVisible(boolean visible) {
        this.taxEnabled = visible;
    }

    @Override
    public List<OrderDetailWrapper> getOrderDetails() {
        return orderDetailWrappers;
    }

    @Override
    public void loadOrder(String orderId) throws Exception {
        // The fetch runs on an io thread. Both map and onNext run on the main thread, so
        // updateSeparateViews marks the list before onNext stores and shows it. On error the view
        // gets SOMETHING_ERROR and the current order and list stay unchanged.
        repository.getMergeOrderData(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<MergeOrderData, MergeOrderData>() {

                    @Override
                    public MergeOrderData apply(MergeOrderData mergeOrderData) throws Exception {
                        updateSeparateViews(mergeOrderData.getOrderDetailList());
                        return mergeOrderData;
                    }
                })

                .subscribe(new Observer<MergeOrderData>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The subscription goes into the presenter's disposables, so it can be
                        // disposed along with the others.
                        AddEditOrderPresenter.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(MergeOrderData mergeOrderData) {

                        order = mergeOrderData.getOrder();
                        // The loaded list replaces the current one as a whole, so unsaved changes
                        // in memory are lost.
                        orderDetailWrappers = mergeOrderData.getOrderDetailList();
                        getView().showOrderSaved(order, orderDetailWrappers, mergeOrderData.getSaInvoice(), mergeOrderData.getSaInvoiceDetailList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showSummary(OrderValidationError.SOMETHING_ERROR);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Adds one unit to a line that can be merged, or appends a new line and shows it. It does not
     * call calculateTotal, so the order totals change only when the caller recalculates.
     */
    @Override
    public void addItem(InventoryItem inventoryItem) {
        int position = findItemIndex(inventoryItem, this.orderDetailWrappers);
        OrderDetailWrapper orderDetailWrapper;
        if (position == -1) {
            orderDetailWrapper = EntityFactory.createOrderDetailWrapper(inventoryItem);
            this.orderDetailWrappers.add(orderDetailWrapper);
            this.getView().showItemDetail(orderDetailWrapper);
        } else {
            orderDetailWrapper = this.orderDetailWrappers.get(position);
            OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
            Double quantity = orderDetail.getQuantity();
            // A new, unsaved line keeps ADD. Any other line becomes EDIT so the save updates it
            // instead of inserting it.
            if (orderDetail.getEditMode() != EditMode.ADD.getValue()) {
                orderDetail.setEditMode(EditMode.EDIT.getValue());
            }
            quantity++;
            orderDetail.setQuantity(quantity);
            // The amount is rebuilt from price times quantity. With a unit price of 25000 and the
            // quantity going from 2 to 3, the amount becomes 75000.
            double amount = DecimalValue.multiplyValues(orderDetail.getUnitPrice(), orderDetail.getQuantity()).getValue();
            orderDetail.setAmount(amount);
            this.getView().updateItemQuantity(orderDetailWrapper, position);
        }
    }

    /**
     * Tìm kiếm món với cùng điều kiện và trạng thái lưu trong bếp để cộng dồn
     */
    public int findItemIndex(InventoryItem inventoryItem, List<OrderDetailWrapper> orderDetailWrappers) {
        // Cộng dồn nếu trùng món, chưa gửi bếp, không ghi chú, không khuyến mại, không mang về và không chọn size
        AppUtils.getOrderType();
        // Returns the index of the first line that can be merged, or -1. Merging needs the same
        // item ID, a blank description, a promotion amount of exactly zero, not take-away, no
        // active size and NOT_SEND status. For example, a matching line that already has a note
        // returns -1, so the item is added as a new line.
        int n = 0;
        for (OrderDetailWrapper orderDetailWrapper : orderDetailWrappers) {
            OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
            String itemID = orderDetail.getItemID();
            String description = orderDetail.getDescription();
            SendStatus detailStatus = SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus());
            boolean isTakeAway = orderDetail.isTakeAwayItem();
            boolean isUseSize = false;
            // A size counts only when a size ID is set and the line uses sizes. A leftover size ID
            // on a line without sizes does not block merging.
            if (!AppUtils.isBlank(orderDetail.getItemSizeID()) && orderDetail.isUseSize()) {
                isUseSize = true;
            }
            // Despite its name, this is true only for a line with no description and no item
            // discount.
            boolean isPromotion = AppUtils.isBlank(description) && Double.compare(orderDetail.getPromotionAmount(), 0) == 0;
            if (isPromotion && TextUtils.equals(itemID, inventoryItem.getInventoryItemID())
                    && !isTakeAway && !isUseSize && detailStatus == SendStatus.NOT_SEND) {
                return n;
            }
            n++;
        }
        return -1;
    }


    /**
     * Adds up the quantities of the main details only; child details are not counted. The compound
     * assignment truncates after each addition: quantities 1.5 then 2.0 give (int)1.5 = 1, then 1
     * + 2 = 3.
     */
    @Override
    public int getCustomerCount() {
        int count = 0;
        if (this.orderDetailWrappers != null) {
            for (OrderDetailWrapper orderDetailWrapper : this.orderDetailWrappers) {
                OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
                count += orderDetail.getQuantity();
            }
        }
        return count;
    }

    @Override
    public Order getOrder() {
        return order;
    }

    /**
     * True when any main detail has an edit mode other than NONE. Child details are not checked,
     * and a null or empty list gives false.
     */
    @Override
    public boolean isNewOrder() {
        if (this.orderDetailWrappers != null) {
            for (OrderDetailWrapper orderDetailWrapper : this.orderDetailWrappers) {
                if (orderDetailWrapper.getOrderDetail().getEditMode() != EditMode.NONE.getValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the line has a positive rate discount, applyItemDiscount runs again with that rate.
     * This recomputes the discount for the line's current price and quantity, recalculates the
     * totals and opens the payment dialog, then the method returns true. updateItemPromotion
     * relies on this to skip its own recalculation. The result of applyItemDiscount is not used.
     */
    @Override
    public boolean isItemDeletable(OrderDetailWrapper orderDetailWrapper) {
        // check detail còn khuyến mại ko
        if (orderDetailWrapper != null) {
            OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
            if (orderDetail != null && orderDetail.getPromotionRate() > 0f) {
                this.applyItemDiscount(orderDetail.getOrderDetailID(), orderDetail.getPromotionRate(), true);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the edit mode of the order, every main detail and every child back to NONE. Promotion
     * rates and amounts are left as they are.
     */
    @Override
    public void clearPromotion() {
        if (order != null) {
            order.setEditMode(EditMode.NONE.getValue());
        }
        if (orderDetailWrappers != null) {
            for (OrderDetailWrapper orderDetailWrapper : orderDetailWrappers) {
                orderDetailWrapper.getOrderDetail().setEditMode(EditMode.NONE.getValue());
                List<OrderDetail> allChildOrderDetails = orderDetailWrapper.getChildOrderDetail();
                if (allChildOrderDetails != null && !allChildOrderDetails.isEmpty()) {
                    for (OrderDetail orderDetail1 : allChildOrderDetails) {
                        orderDetail1.setEditMode(EditMode.NONE.getValue());
                    }
                }
            }
        }

    }

    /**
     * Only checks that at least one line exists, and shows DETAIL_IS_NULL_OR_EMPTY when none does.
     */
    @Override
    public boolean hasChanges() {
        if (this.orderDetailWrappers == null || this.orderDetailWrappers.isEmpty()) {
            this.getView().showSummary(OrderValidationError.DETAIL_IS_NULL_OR_EMPTY);
            return false;
        }
        return true;
    }

    /**
     * Requires a non-null order and list. It adds up line amounts, item discounts and priced
     * additions, applies the order discount capped at the items total, adds the optional tax, and
     * writes every total back to the order. It then spreads the order discount over the lines and
     * splits the total into a remaining or returned amount.
     */
    @Override
    public void calculateTotal() {
        DecimalValue promotionItems = DecimalValue.of(0.0);
        DecimalValue itemsAmount = DecimalValue.of(0.0);
        for (OrderDetailWrapper wrapper : orderDetailWrappers) {
            OrderDetail orderDetail = wrapper.getOrderDetail();
            List<OrderDetail> allAdditionNonFreeDetail = wrapper.getAdditionNonFreeList();
            // Only positive item discounts go into promotionItems. Every line amount goes into
            // itemsAmount.
            if (orderDetail.getPromotionAmount() > 0) {
                promotionItems.add(orderDetail.getPromotionAmount());
            }
            itemsAmount.add(orderDetail.getAmount());
            // Priced additions are part of the amount. Free additions are not in
            // getAdditionNonFreeList, so they add nothing.
            if(allAdditionNonFreeDetail!=null&&!allAdditionNonFreeDetail.isEmpty()){
                for (OrderDetail mainChild : allAdditionNonFreeDetail) {
                    itemsAmount.add(mainChild.getAmount());
                }
            }
        }

        double promotionItemsAmount = NumberFormatter.roundAmount(promotionItems.getValue());
        double amount = NumberFormatter.roundAmount(itemsAmount.getValue());
        order.setAmount(amount);
        order.setPromotionItemsAmount(promotionItemsAmount);

        // With an amount of 150000 and item discounts of 10000, totalItemAmount is 140000.
        double totalItemAmount = NumberFormatter.roundAmount(DecimalValue.subtractValues(amount, promotionItemsAmount).getValue());
        order.setTotalItemAmount(totalItemAmount);
        // With no rate, the fixed order discount already stored is used. With a positive rate, the
        // discount is recomputed from the current items total, so it follows item changes: 10% of
        // 140000 gives 14000.
        double runningDiscount = order.getPromotionAmount();
        if (order.getPromotionRate() > 0f) {
            runningDiscount = NumberFormatter.roundAmount(DecimalValue.multiplyValues(totalItemAmount, order.getPromotionRate()).divide(100.0).getValue());
        }
        // the order discount never exceeds the items total
        double promotionAmount = runningDiscount > totalItemAmount ? totalItemAmount : runningDiscount;
        order.setPromotionAmount(promotionAmount);
        // discountAmount is the sum of the order discount and the item discounts. In the example,
        // 14000 + 10000 = 24000.
        double discountAmount = NumberFormatter.roundAmount(DecimalValue.addValues(promotionAmount, promotionItemsAmount).getValue());
        order.setDiscountAmount(discountAmount);
        // The pre-tax amount is read back from the values just stored. In the example it is 140000
        // - 14000 = 126000.
        double preTaxAmount = NumberFormatter.roundAmount(DecimalValue.subtractValues(order.getTotalItemAmount(), order.getPromotionAmount()).getValue());
        double taxRate = 0.0;
        double taxAmount = 0.0;
        if (this.taxEnabled) {
            // Tax is a fixed 10% of the pre-tax amount: 12600 in the example. The tax amount is
            // stored unrounded; only the final total is rounded, here to 138600.
            taxRate = 10.0;
            taxAmount = DecimalValue.multiplyValues(preTaxAmount, taxRate).divide(100.0).getValue();
        }
        order.setTaxRate(taxRate);
        order.setTaxAmount(taxAmount);
        order.setPreTaxAmount(preTaxAmount);
        double totalAmount = NumberFormatter.roundAmount(DecimalValue.addValues(preTaxAmount, taxAmount).getValue());
        order.setTotalAmount(totalAmount);

        // Spreads a nonzero order discount over the main lines. Each line's share is its net value
        // (amount minus item discount plus priced additions) divided by the items total. The last
        // line takes whatever is left, so the shares add up to promotionAmount exactly after
        // rounding.
        if (promotionAmount != 0) {
            // calc allocation Amount for each orderDetail
            double preAllocation = 0.0;
            // Skips the split when the items total is zero, which avoids dividing by zero.
            if (order.getTotalItemAmount() != 0) {
                int i = 0;
                for (OrderDetailWrapper wrapper : orderDetailWrappers) {
                    i++;
                    OrderDetail orderDetail = wrapper.getOrderDetail();
                    List<OrderDetail> allAdditionNonFreeDetail = wrapper.getAdditionNonFreeList();
                    double additionNonFreeAmount = 0.0;
                    if (allAdditionNonFreeDetail != null && !allAdditionNonFreeDetail.isEmpty()) {
                        for (OrderDetail mainChild : allAdditionNonFreeDetail) {
                            additionNonFreeAmount = DecimalValue.addValues(additionNonFreeAmount, mainChild.getAmount()).getValue();
                        }
                    }
                    // In the example, a line of 100000 with a 10000 discount gets 90000 / 140000 *
                    // 14000 = 9000. The last line then gets 14000 - 9000 = 5000.
                    double allocation = DecimalValue.divideValues(
                            DecimalValue.subtractValues(orderDetail.getAmount(), orderDetail.getPromotionAmount()).add(additionNonFreeAmount).getValue(),
                            order.getTotalItemAmount()).multiply(promotionAmount).getValue();
                    // if is not last line
                    if (i < orderDetailWrappers.size()) {
                        orderDetail.setAllocationAmount(NumberFormatter.roundAmount(allocation));
                        preAllocation += orderDetail.getAllocationAmount();
                    } else orderDetail.setAllocationAmount(NumberFormatter.roundAmount(promotionAmount - preAllocation));
                }

            }
        }
        // A negative total becomes an amount to return, with nothing remaining. Otherwise the
        // whole total remains to be paid.
        double remainAmount = 0.0, returnAmount = 0.0;
        if (totalAmount < 0) {
            returnAmount = -totalAmount;
        } else {
            remainAmount = totalAmount;
        }
        order.setRemainAmount(remainAmount);
        order.setReturnAmount(returnAmount);
        // The view's finishScreen is called at the end of every recalculation.
        getView().finishScreen();
    }

    /**
     * A whole-bill discount goes to applyOrderDiscount; any other goes to the line with the given
     * ID.
     */
    @Override
    public boolean validatePromotion(String orderDetailID, boolean isAllBill, double value, boolean isRate) {
        boolean isSuccess = false;
        if (isAllBill) {
            isSuccess = this.applyOrderDiscount(value, isRate);
        } else {
            isSuccess = this.applyItemDiscount(orderDetailID, value, isRate);
        }
        return isSuccess;
    }

    /***
     *
     * @param orderDetailID id of the detail to discount
     * @param value rate (base 100) or amount
     * @param isRate whether value is a rate
     */
    private boolean applyItemDiscount(String orderDetailID, double value, boolean isRate) {
        OrderDetail orderDetail = null;
        boolean isSuccess = false;
        for (OrderDetailWrapper orderDetailWrapper : orderDetailWrappers) {
            OrderDetail candidate = orderDetailWrapper.getOrderDetail();
            if (TextUtils.equals(candidate.getOrderDetailID(), orderDetailID)) {
                orderDetail = candidate;
                break;
            }
        }
        if (orderDetail != null) {
            if (isRate) {
                if (value > 100.0) {
                    value = 100.0;
                }
                if (value < 0.0 || value > 100.0) {
                    return false;
                }
                orderDetail.setPromotionRate(value);
                DecimalValue promotionAmount = DecimalValue.multiplyValues(value, orderDetail.getUnitPrice())
                        .multiply(orderDetail.getQuantity())
                        .divide(100.0);
                orderDetail.setPromotionAmount(NumberFormatter.roundAmount(promotionAmount.getValue()));
            } else {
                // money
                if (value > orderDetail.getAmount()) {
                    this.getView().showPromotionInfo(DiscountValidationError.VALUE_DISCOUNT_ITEM_MUST_NOT_BE_LARGE_THAN_AMOUNT);
                    return false;
                } else {
                    // The rate is cleared so calculateTotal and isItemDeletable treat this line as
                    // having a fixed amount.
                    orderDetail.setPromotionRate(0.0);
                    orderDetail.setPromotionAmount(value);
                }
            }
            calculateTotal();
            getView().showPaymentDialog();
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * A rate is stored on the order. calculateTotal recomputes the discount from any positive
     * stored rate, so that rate decides the final figure. A money value clears the rate and is
     * used as the discount itself.
     */
    private boolean applyOrderDiscount(double value, boolean isRate) {
        double promotionAmount = 0.0;
        if (isRate) {
            if (value > 0.0) {
                promotionAmount = DecimalValue.multiplyValues(order.getTotalItemAmount(), order.getPromotionRate()).divide(100.0).getValue();
            }
            order.setPromotionRate(value);
        } else {
            order.setPromotionRate(0.0);
            promotionAmount = value;
        }
        // The rate or amount set above is already stored when this check fails. The discount
        // amount and the totals change only when the value passes.
        if (value > order.getTotalItemAmount()) {
            this.getView().showPromotionInfo(DiscountValidationError.VALUE_DISCOUNT_ORDER_MUST_NOT_BE_LARGE_THAN_AMOUNT);
            return false;
        }
        order.setPromotionAmount(promotionAmount);
        calculateTotal();
        return true;
    }

    /**
     * Finds the line by ID. A line already SENT is marked CANCELED and EDIT together with its
     * children and kept in cancelledWrappers so the save records it. An unsent line is simply
     * dropped. In both cases the totals are recalculated and the view gets the index.
     */
    @Override
    public void removeItem(OrderDetailWrapper orderDetailWrapper) {
        if (orderDetailWrapper == null || this.orderDetailWrappers == null || this.orderDetailWrappers.isEmpty())
            return;
        OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
        String orderDetailID = orderDetail.getOrderDetailID();
        SendStatus detailStatus = SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus());
        for (int i = 0; i < this.orderDetailWrappers.size(); i++) {
            OrderDetailWrapper temp = this.orderDetailWrappers.get(i);
            OrderDetail tempOrderDetail = temp.getOrderDetail();
            if (TextUtils.equals(orderDetailID, tempOrderDetail.getOrderDetailID())) {
                if (detailStatus == SendStatus.SENT) {
                    if (cancelledWrappers == null) {
                        cancelledWrappers = new ArrayList<>();
                    }
                    tempOrderDetail.setDetailStatus(SendStatus.CANCELED.getValue());
                    tempOrderDetail.setEditMode(EditMode.EDIT.getValue());
                    List<OrderDetail> allAdditions = orderDetailWrapper.getChildOrderDetail();
                    if (allAdditions != null && !allAdditions.isEmpty()) {
                        for (OrderDetail child : allAdditions) {
                            child.setDetailStatus(SendStatus.CANCELED.getValue());
                            child.setEditMode(EditMode.EDIT.getValue());
                        }
                    }
                    cancelledWrappers.add(temp);
                }
                // The line leaves the live list in both cases, so it no longer counts in
                // calculateTotal.
                this.orderDetailWrappers.remove(i);
                calculateTotal();
                getView().showCustomerCount(i);
                return;
            }
        }
    }

    /**
     * Rebuilds printDetails from scratch. The order is stamped first, then the live details are
     * collected and their status updated, and the cancelled ones are appended last. Because they
     * come after updateDetailStatus, cancelled details skip its ID, device and date stamping and
     * keep their CANCELED status.
     */
    @Override
    public void updateOrderInfo(@Nullable String tableID, @Nullable String tableName, @Nullable String sectionID, boolean isForTakeAway) {
        if (printDetails == null) printDetails = new ArrayList<>();
        printDetails.clear();
        // A printer counts as set up when the print info has a non-blank IP or MAC value. Only
        // then does updateDetailStatus mark unsent details as sent.
        boolean isPrinted = !AppUtils.isBlank(repository.getPrintInfo().getIpMac());
        setOrderInfo(tableID, tableName, sectionID, isForTakeAway);
        if (orderDetailWrappers != null) {
            collectDetails(printDetails, orderDetailWrappers);
        }
        updateDetailStatus(printDetails, isPrinted);
        if (cancelledWrappers != null) {
            collectDetails(printDetails, cancelledWrappers);
        }
    }

    /**
     * Adds each main detail followed by its children, in list order. A CANCELED main detail gets a
     * print status of false. Children are added whatever their status.
     */
    private void collectDetails(List<OrderDetail> result, List<OrderDetailWrapper> allDetailWrappers) {
        for (OrderDetailWrapper w : allDetailWrappers) {
            OrderDetail mainDetail = w.getOrderDetail();
            if (mainDetail != null) {
                if (mainDetail.getDetailStatus() == SendStatus.CANCELED.getValue()) {
                    mainDetail.setPrintStatus(false);
                }
                result.add(mainDetail);
            }
            List<OrderDetail> allChildDetails = w.getChildOrderDetail();
            if (allChildDetails != null) {
                result.addAll(allChildDetails);
            }
        }
    }

    /**
     * Sets the received amount to the exact total with no change to return, and sets payment back
     * to cash.
     */
    @Override
    public void calculateTotalForPay() {
        order.setReceiveAmount(order.getTotalAmount());
        order.setReturnAmount(0.0);
        this.cashPayment = true;
    }

    /**
     * Only CASH counts as cash; any other type, or null, gives a card payment. The order is then
     * saved and closed.
     */
    @Override
    public void processPayment(double receiveAmount, double returnAmount, PaymentType paymentType) throws Exception {
        order.setReceiveAmount(receiveAmount);
        order.setReturnAmount(returnAmount);
        this.cashPayment = paymentType != null && paymentType == PaymentType.CASH;
        this.saveOrderData(true);
    }

    /**
     * Needs updateOrderInfo to have run first, because the saved details are exactly printDetails.
     * When closing, it builds a PAID invoice with a new reference number, lines built from
     * printDetails through JsonConverter and OrderHelper.mergeOrderDetails, and one ADD payment
     * for the received amount. The save runs on an io thread, and the result goes to the view on
     * the main thread.
     */
    @Override
    public void saveOrderData(boolean closeOrder) throws Exception {
        String refOrderID = null;

        List<OrderDetail> eatInDetails = this.printDetails;
        List<SAInvoiceDetail> invoiceDetails = new ArrayList<>();
        List<SAInvoicePayment> invoicePayments = new ArrayList<>();
        // A new UUID is made on every call. It is used only as the invoice reference and as the
        // number shown when the order is closed.
        refOrderID = AppUtils.generateUuid();
        SAInvoice invoice = null;
        if (closeOrder) {
            invoice = EntityFactory.createSAInvoice(order);
            String refNo = AutoIDDL.getInstance().getNewInvoiceRefNo();
            invoice.setRefNo(refNo);
            invoice.setRefID(refOrderID);
            invoice.setPaymentStatus(PaymentStatus.PAID.getValue());
            List<SAInvoiceDetail> tempDetails = EntityFactory.createSAInvoiceDetails(refOrderID, OrderHelper.mergeOrderDetails(JsonConverter.getInstance().convertList(this.printDetails, OrderDetail.class)));
            invoiceDetails.addAll(tempDetails);
            invoiceDetails = InvoiceDetailUtils.sortDetails(invoiceDetails);
            double paidAmount = order.getReceiveAmount();
            SAInvoicePayment invoicePayment;
            if (cashPayment) {
                invoicePayment = OrderHelper.createPayment(refOrderID, paidAmount, PaymentType.CASH);
            } else {
                invoicePayment = OrderHelper.createPayment(refOrderID, paidAmount, PaymentType.CARD);
            }
            invoicePayment.setEditMode(EditMode.ADD.getValue());
            invoicePayments.add(invoicePayment);
        }
        // The anonymous Callable and Observer need effectively final copies of these locals.
        final String finalRefOrderID = refOrderID;
        final boolean finalClose = closeOrder;
        final List<OrderDetail> finalEatInDetails = eatInDetails;
        final SAInvoice finalInvoice = invoice;
        final List<SAInvoiceDetail> finalInvoiceDetails = invoiceDetails;
        final List<SAInvoicePayment> finalInvoicePayments = invoicePayments;

        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // order is read through the field when the io thread runs. Its state at
                        // that moment is what gets saved.
                        return repository.saveOrder(order, finalEatInDetails, finalInvoice, finalInvoiceDetails, finalInvoicePayments);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // we'll use it to cancel stuff
                        AddEditOrderPresenter.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        order.cloneObject();


                        // In QUICK mode, the reference and the order ID are shown only when
                        // closing. In other modes the order ID goes to showErrorMessage after
                        // every successful save.
                        if (AppUtils.getOrderType() == OrderMode.QUICK) {
                            if (finalClose) {
                                getView().showOrderNo(finalRefOrderID);
                                getView().showErrorMessage(order.getOrderID());

                            }
                        } else {
                            if (finalClose) {
                                getView().showOrderNo(finalRefOrderID);

                            }
                            getView().showErrorMessage(order.getOrderID());
                        }
                        // The view receives the boolean returned by saveOrder and whether this was
                        // a closing save.
                        getView().setPaymentLayoutVisibility(success, finalClose);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed save is reported to the view the same way as a false result.
                        getView().setPaymentLayoutVisibility(false, finalClose);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Table ID, name and symbol are filled only when blank, so an order keeps the table it already
     * has. The take-away flag picks PAID, otherwise SERVING. Order date and shipping date are set
     * only once. Branch, device and item names are written on every call.
     */
    private void setOrderInfo(@Nullable String tableID, @Nullable String tableName, @Nullable String sectionID, boolean isForBringHome) {
        Date now = new Date();
        if (AppUtils.isBlank(order.getTableID())) order.setTableID(tableID);
        if (AppUtils.isBlank(order.getTableName())) order.setTableName(tableName);
        // The section ID argument is stored as the table symbol.
        if (AppUtils.isBlank(order.getTableSymbol())) order.setTableSymbol(sectionID);
        if (isForBringHome) {
            order.setOrderStatus(OrderStatus.PAID.getValue());
        } else {
            order.setOrderStatus(OrderStatus.SERVING.getValue());
        }
        // A new order keeps ADD and gets a created date. Any other order becomes EDIT with a
        // modified date.
        if (order.getEditMode() != EditMode.ADD.getValue()) {
            order.setEditMode(EditMode.EDIT.getValue());
            order.setModifiedDate(now);
        } else {
            order.setCreatedDate(now);
        }
        if (order.getOrderDate() == null) {
            order.setOrderDate(now);
        }
        if (order.getOrderType() == OrderChannel.BRING_HOME.getValue()) {
            if (order.getShippingDate() == null) {
                order.setShippingDate(now);
            }
        }
        order.setBranchID(AppUtils.getAppKey());
        order.setDeviceID(AppUtils.getOrCreateDeviceId());
        String itemNames = buildItemNames();
        order.setItemNames(itemNames);
    }

    /**
     * Joins the main item names with ", ", so two lines give a value such as "Tea, Rice".
     * Additions are left out. A null list gives null and an empty list gives an empty string.
     */
    private String buildItemNames() {
        if (orderDetailWrappers != null) {
            StringBuilder builder = new StringBuilder();
            for (OrderDetailWrapper w : orderDetailWrappers) {
                OrderDetail detail = w.getOrderDetail();
                if (!builder.toString().isEmpty()) builder.append(", ");
                builder.append(detail.getItemName());
            }
            return builder.toString();
        }

        return null;
    }

    /**
     * Each detail gets an ID if it has none, the current order ID and this device. When printed,
     * an unsent detail becomes SENT with the kitchen date. A DELETE detail becomes CANCELED, an
     * ADD detail gets a created date, and every other detail, NONE included, becomes EDIT with a
     * modified date.
     */
    private void updateDetailStatus(List<OrderDetail> involvedDetails, boolean fromPrintedOrder) {
        Date now = new Date();
        for (int i = 0; i < involvedDetails.size(); i++) {
            OrderDetail orderDetail = involvedDetails.get(i);
            if (AppUtils.isBlank(orderDetail.getOrderDetailID())) {
                orderDetail.setOrderDetailID(AppUtils.generateUuid());
            }
            orderDetail.setOrderID(order.getOrderID());
            orderDetail.setDeviceID(AppUtils.getOrCreateDeviceId());
            SendStatus sendStatus = SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus());
            if (fromPrintedOrder && sendStatus == SendStatus.NOT_SEND) {
                orderDetail.setDetailStatus(SendStatus.SENT.getValue());
                orderDetail.setSendKitchenDate(now);
            }

            if (orderDetail.getEditMode() != EditMode.DELETE.getValue()) {
                if (orderDetail.getEditMode() != EditMode.ADD.getValue()) {
                    orderDetail.setEditMode(EditMode.EDIT.getValue());
                    orderDetail.setModifiedDate(now);
                } else {
                    orderDetail.setCreatedDate(now);
                }
            } else {
                orderDetail.setDetailStatus(SendStatus.CANCELED.getValue());
                orderDetail.setModifiedDate(now);
            }
        }
    }

    /**
     * load keeps any existing list, but payOrder then replaces the order and the list, so the
     * result is always an empty new order.
     */
    @Override
    public void createNewOrder() throws Exception {
        load();
        payOrder();
        getView().updateTotalView();
        getView().finishScreen();
    }


    /**
     * Sets the description of the first line with this ID and refreshes its row. A non-blank
     * description stops findItemIndex from merging new items into that line.
     */
    @Override
    public void changeTable(String orderDetailID, String description) {
        for (int i = 0; i < orderDetailWrappers.size(); i++) {
            OrderDetail orderDetail = orderDetailWrappers.get(i).getOrderDetail();
            if (TextUtils.equals(orderDetail.getOrderDetailID(), orderDetailID)) {
                orderDetail.setDescription(description);
                getView().showItemCount(i);
                break;
            }
        }
    }


    /**
     * Applies the chosen size and price and rebuilds the amount: 30000 times a quantity of 2 gives
     * 60000. When the line has a rate discount, isItemDeletable reapplies it and recalculates.
     * Otherwise the totals and the row are refreshed here.
     */
    @Override
    public void updateItemPromotion(OrderDetailWrapper orderDetailWrapper, String itemSizeName, String itemSizeID, double unitPrice) {
        int position = -1;
        if (this.orderDetailWrappers != null) {
            position = this.orderDetailWrappers.indexOf(orderDetailWrapper);
            if (position != -1) {
                OrderDetail mainDetail = orderDetailWrapper.getOrderDetail();
                if (mainDetail != null) {
                    mainDetail.setItemSizeName(itemSizeName);
                    mainDetail.setItemSizeID(itemSizeID);
                    mainDetail.setUnitPrice(unitPrice);
                    double amount = DecimalValue.multiplyValues(mainDetail.getUnitPrice(), mainDetail.getQuantity()).getValue();
                    mainDetail.setAmount(amount);
                    boolean isDeletable = isItemDeletable(orderDetailWrapper);
                    if (!isDeletable) {
                        calculateTotal();
                        getView().showItemCount(position);
                    }
                }
            }
        }

    }


    /**
     * Looks for a child of type ADDITION_ITEM whose item ID matches the addition. If the addition
     * is selected and missing, a child is created; if it is found, its edit mode is restored. If
     * it is deselected and found, the child is removed or marked. Totals and the row are refreshed
     * whenever the wrapper is in the list. Both child lists must be non-null.
     */
    @Override
    public void addItemAddition(OrderDetailWrapper orderDetailWrapper, InventoryItemAddition addition) {
        int position = -1;
        if (this.orderDetailWrappers != null) {
            position = this.orderDetailWrappers.indexOf(orderDetailWrapper);
            if (position != -1) {
                boolean isAdded = addition.isSelected();
                OrderDetail mainOrderDetail = orderDetailWrapper.getOrderDetail();
                List<OrderDetail> allChildDetails = orderDetailWrapper.getChildOrderDetail();
                List<OrderDetail> allAdditionNonFreeDetail = orderDetailWrapper.getAdditionNonFreeList();
                allChildDetails.size();

                boolean foundItem = false;
                int n = -1;
                for (int i = 0; i < allChildDetails.size(); i++) {
                    OrderDetail child = allChildDetails.get(i);
                    int detailType = child.getOrderDetailType();
                    OrderDetailTypeEnum enumDetailType = OrderDetailTypeEnum.getOrderDetailType(detailType);
                    if (enumDetailType == OrderDetailTypeEnum.ADDITION_ITEM) {
                        if (TextUtils.equals(addition.getInventoryItemAdditionID(), child.getItemID())) {
                            n = i;
                            foundItem = true;
                            break;
                        }
                    }
                }

                if (isAdded) {
                    if (!foundItem) {
                        OrderDetail additionOrderDetail = EntityFactory.createAdditionOrderDetail(addition, mainOrderDetail);
                        // The child quantity follows the main line: an addition quantity of 1 on a
                        // main quantity of 3 gives 3.
                        Double quantity = DecimalValue.multiplyValues(addition.getQuantity(), mainOrderDetail.getQuantity()).getValue();
                        additionOrderDetail.setQuantity(quantity);
                        // Example: an addition unit price of 5000 with a child quantity of 2 gives
                        // an amount of 10000.
                        Double amount = DecimalValue.multiplyValues(addition.getUnitPrice(), quantity).getValue();
                        additionOrderDetail.setAmount(amount);
                        allChildDetails.add(additionOrderDetail);
                        // only for price item
                        if (additionOrderDetail.getUnitPrice() > 0) {
                            allAdditionNonFreeDetail.add(additionOrderDetail);
                        }
                        String displayName = OrderDetailUtils.joinAdditionNames(allChildDetails);
                        mainOrderDetail.setAdditionDescription(displayName);
                    } else if (n >= 0) {
                        OrderDetail ins = allChildDetails.get(n);
                        if (ins != null) {
                            EditMode editMode = EditMode.getEditMode(ins.getEditMode());
                            // Reselecting a found child with any mode other than NONE sets it to
                            // NONE, which undoes an earlier DELETE mark. A priced child goes back
                            // into the priced list if it is not already there.
                            if (editMode != EditMode.NONE) {
                                ins.setEditMode(EditMode.NONE.getValue());
                                if (ins.getUnitPrice() > 0 && !allAdditionNonFreeDetail.contains(ins)) {
                                    allAdditionNonFreeDetail.add(ins);
                                }
                                String additionDescription = OrderDetailUtils.joinAdditionNames(allChildDetails);
                                mainOrderDetail.setAdditionDescription(additionDescription);
                            }
                        }
                    }
                } else {
                    if (n != -1) { // if foundItem remove from list
                        OrderDetail deleteItem = allChildDetails.get(n);
                        EditMode editMode = EditMode.getEditMode(deleteItem.getEditMode());
                        // A saved addition stays in the child list, leaves the priced list, and is marked DELETE so the save can cancel it
                        // (updateDetailStatus turns it into CANCELED). A new, unsaved one is
                        // removed from both the child list and the priced list.
                        if (editMode != EditMode.ADD) { // already saved: mark as deleted
                            deleteItem.setEditMode(EditMode.DELETE.getValue());
                            allAdditionNonFreeDetail.remove(deleteItem);
                        } else { // newly added: drop it
                            allChildDetails.remove(n);
                            if (allAdditionNonFreeDetail.contains(deleteItem)) {
                                allAdditionNonFreeDetail.remove(deleteItem);
                            }
                        }
                        String additionDescription = OrderDetailUtils.joinAdditionNames(allChildDetails);
                        mainOrderDetail.setAdditionDescription(additionDescription);
                    }
                }
                calculateTotal();
                getView().showItemCount(position);
            }
        }
    }

    @Override
    public void removeItemAddition(OrderDetailWrapper orderDetailWrapper, InventoryItemAddition addition) { // update quantity when added
        int position = -1;
        if (this.orderDetailWrappers != null) {
            position = this.orderDetailWrappers.indexOf(orderDetailWrapper);
            if (position != -1) {
                boolean isAdded = addition.isSelected();
                OrderDetail mainOrderDetail = orderDetailWrapper.getOrderDetail();
                List<OrderDetail> allChildDetails = orderDetailWrapper.getChildOrderDetail();
                int n = -1;
                for (int i = 0; i < allChildDetails.size(); i++) {
                    OrderDetail child = allChildDetails.get(i);
                    int detailType = child.getOrderDetailType();
                    OrderDetailTypeEnum enumDetailType = OrderDetailTypeEnum.getOrderDetailType(detailType);
                    if (enumDetailType == OrderDetailTypeEnum.ADDITION_ITEM) {
                        if (TextUtils.equals(addition.getInventoryItemAdditionID(), child.getItemID())) {
                            n = i;
                            break;
                        }
                    }
                }

                if (isAdded) {
                    if (n >= 0) { // update quantity
                        OrderDetail ins = allChildDetails.get(n);
                        if (ins != null) {
                            // An addition quantity of 1 with the main quantity raised to 4 gives
                            // 4, and the amount is the unit price times 4.
                            Double quantity = DecimalValue.multiplyValues(addition.getQuantity(), mainOrderDetail.getQuantity()).getValue();
                            ins.setQuantity(quantity);
                            Double amount = DecimalValue.multiplyValues(addition.getUnitPrice(), ins.getQuantity()).getValue();
                            ins.setAmount(amount);
                            String displayName = OrderDetailUtils.joinAdditionNames(allChildDetails);
                            mainOrderDetail.setAdditionDescription(displayName);
                        }
                    }
                    calculateTotal();
                    getView().showItemCount(position);
                }

            }
        }

    }

    /**
     * Marks the last wrapper of the leading run of fully sent items as the one with a separate view.
     */
    public void updateSeparateViews(List<OrderDetailWrapper> list) {
        if (list != null && !list.isEmpty()) {
            boolean allSent = true;
            for (int i = 0; i < list.size(); i++) {
                OrderDetailWrapper wrapper = list.get(i);
                OrderDetail orderDetail = wrapper.getOrderDetail();
                List<OrderDetail> allChildDetails = wrapper.getChildOrderDetail();
                if (allChildDetails != null && !allChildDetails.isEmpty()) {
                    for (OrderDetail child : allChildDetails) {
                        if (SendStatus.getOrderDetailStatus(child.getDetailStatus()) != SendStatus.SENT) {
                            allSent = false;
                        }
                    }
                } else if (SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus()) != SendStatus.SENT) {
                    allSent = false;
                }
                if (allSent && list.size() > 1 && i > 0) {
                    list.get(i - 1).setHasSeparateView(false);
                }
                wrapper.setHasSeparateView(allSent);
            }
        }
    }
}
