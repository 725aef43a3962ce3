/*
 * Defines the three roles of the order list screen. A presenter loads and filters orders, a view
 * shows the result or an error, and a data source emits raw order lists.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.Order;

public interface OrderListContract {
    interface OrderListPresenter extends Presenter {
        /**
         * orderType picks the channel to keep, and filter is the search text to apply to that
         * channel's orders.
         */
        void loadOrders(OrderChannel orderType, String filter);

        void searchOrders(String filter);
    }

    interface OrderListView extends MvpView {
        void showOrders(List<Order> orders);

        void showError();
    }

    interface OrderDataSource {
        Observable<List<Order>> loadOrders();
    }
}
