/*
 * Defines the three roles of the add/edit order screen. OrderPresenter takes user actions such as
 * adding items, toppings, promotions and payments, and OrderView is the set of show and update
 * calls it makes back to the screen. OrderModel handles storage: saveOrder writes an order, its
 * details and an optional invoice with payments, and getMergeOrderData loads an existing order as
 * an Observable. Presenter methods for loading, saving, creating and paying declare Exception, so
 * callers must handle failures.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder;

import android.support.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.MergeOrderData;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.enums.DiscountValidationError;
import vn.com.cyretro.cukcukstartertablet.enums.OrderValidationError;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;

/**
 * Holder only; implementations refer to the nested types, for example
 * AddEditOrderContract.OrderModel.
 */
public interface AddEditOrderContract {

    /**
     * Screen-side calls; each one receives values to render rather than working them out itself.
     */
    public interface OrderView extends MvpView {

        /**
         * Hiển thị thông tin số khách
         */
        void showCustomerCount(int customerCount);

        /**
         * Hiển thị thông tin đơn đang đặt
         */
        void showOrderNo(String orderNo);

        /**
         * Hiển thị thông tin khuyến mại nếu có
         */
        void showPromotionInfo(DiscountValidationError promotionError);

        /**
         * Hiển thị tổng kết (Tổng số món, tổng tiền)
         */
        void showSummary(OrderValidationError error);

        /**
         * Báo đơn đã lưu
         */
        void showOrderSaved(Order order, List<OrderDetailWrapper> orderDetailWrappers, SAInvoice saInvoice,
                            List<SAInvoiceDetail> invoiceDetails);

        void showItemDetail(OrderDetailWrapper orderDetail);

        /**
         * Gets the quantity from before the change together with the updated wrapper, so the view
         * can compare the two without keeping its own copy.
         */
        void updateItemQuantity(OrderDetailWrapper orderDetail, int oldCount);

        /**
         * expand picks the opened or collapsed payment layout, and animate picks whether the
         * switch is animated.
         */
        void setPaymentLayoutVisibility(boolean expand, boolean animate);

        void showItemCount(int itemCount);

        void showErrorMessage(String message);

        void showLoading();

        void finishScreen();

        void showPaymentDialog();

        void updateTotalView();
    }

    public interface OrderPresenter extends Presenter {

        /**
         * Load dữ liệu
         */
        void load();

        /**
         * Add mặt hàng vào đơn hàng hiện tại
         */
        void addItem(InventoryItem selectedInventoryItem);

        /**
         * Xóa mặt hàng khỏi đơn hàng hiện tại
         */
        void removeItem(OrderDetailWrapper selectedOderDetail);

        /**
         * Thêm một topping cho mặt hàng
         */
        void addItemAddition(OrderDetailWrapper selectedOderDetail, InventoryItemAddition item);

        /**
         * Thêm/xóa khuyến mại vào 1 mặt hàng
         */
        void updateItemPromotion(OrderDetailWrapper selectedOderDetail, String promotionId, String promotionName, double promotionRate);

        /**
         * Load dữ liệu đơn hàng
         */
        void loadOrder(String recID) throws Exception;

        /**
         * Chuyển bàn
         */
        void changeTable(String tableId, String tableNumber);

        /**
         * tableId, orderNo and tableNumber may each be null, so an implementation must handle any
         * of them being absent.
         */
        void updateOrderInfo(@Nullable String tableId, @Nullable String orderNo, @Nullable String tableNumber, boolean trades);

        /**
         * Reports the result as a boolean instead of throwing, so the caller decides how to react
         * when a promotion is rejected.
         */
        boolean validatePromotion(String refNo, boolean isPercent, double rate, boolean isApply);

        void setPaymentVisible(boolean isCash);

        /**
         * Takes the amount due, the amount received and the payment type together, and may throw,
         * so the caller must catch failures.
         */
        void processPayment(double total, double received, PaymentType paymentType) throws Exception;

        /**
         * Kiểm tra mặt hàng có được xóa hay không
         */
        boolean isItemDeletable(OrderDetailWrapper selectedOderDetail);

        void removeItemAddition(OrderDetailWrapper selectedOderDetail, InventoryItemAddition item);

        /**
         * isPrint tells the implementation whether printing is wanted as part of the save.
         */
        void saveOrderData(boolean isPrint) throws Exception;

        void payOrder() throws Exception;

        List<OrderDetailWrapper> getOrderDetails();

        void calculateTotalForPay();

        int getCustomerCount();

        Order getOrder();

        boolean isNewOrder();

        void calculateTotal();

        void createNewOrder() throws Exception;

        void clearPromotion();

        boolean hasChanges();
    }

    public interface OrderModel {

        /**
         * Takes every record for one save and reports success as a boolean rather than throwing,
         * so callers must check the result.
         */
        boolean saveOrder(Order order, List<OrderDetail> orderDetails,
                          SAInvoice SAInvoice, List<SAInvoiceDetail> saInvoiceDetails,
                          List<SAInvoicePayment> payments);

        /**
         * The result arrives through the returned Observable, but the call itself may also throw
         * before it returns one.
         */
        Observable<MergeOrderData> getMergeOrderData(String s1) throws Exception;

        PrintInfo getPrintInfo();
    }
}
