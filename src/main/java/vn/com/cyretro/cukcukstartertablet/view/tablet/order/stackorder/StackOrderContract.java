/*
 * Defines the MVP contract for the stacked-order screen. The presenter loads orders through the
 * model's RxJava Observables and passes them to the view, which renders them, shows an empty
 * state, or reacts when an order is closed or changed.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;

public interface StackOrderContract {
    interface View2 extends MvpView {
        void showOrders(List<Order> orders);

        void showEmptyState();

        /**
         * Only a true value makes the fragment in this package drop its current tab.
         */
        void onOrderClosed(boolean rollBack);

        void onOrderChanged(Order order, List<OrderDetailWrapper> orderDetails);
    }

    interface Model {
        Observable<List<Order>> getAllOrders();

        Observable<List<Order>> getOrdersByTable(String tableId) throws Exception;

        Observable<Order> getOrder(String orderId) throws Exception;

        Boolean isOrderInUse(String orderId) throws Exception;

    }

    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {

        void loadOrdersByTable(String tableId) throws Exception;

        void loadOrder(String orderId) throws Exception;

        void loadQuickOrder();

        String getNewTabTitle() throws Exception;

        String getOrderIdAt(int position);

        /**
         * Receives the current number of tabs, and the fragment adds no tab when this returns
         * false.
         */
        boolean canAddOrderTab(int currentTabCount);

        void deleteOrder(Order order, List<OrderDetailWrapper> deletedDetails) throws Exception;

        boolean isOrderEditable(Order order);
    }
}
