/*
 * Loads orders from the database layer and, before passing each list on, stamps every order with
 * the minutes elapsed since its order date. The list view can then show how long each order has
 * waited.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;

public class OrderDataSourceImpl implements OrderListContract.OrderDataSource {
    @Override
    public Observable<List<Order>> loadOrders() {
        return OrderDL.getInstance().loadOrders()
                .flatMap(new Function<List<Order>, ObservableSource<List<Order>>>() {
                    @Override
                    public ObservableSource<List<Order>> apply(List<Order> orders) throws Exception {
                        for (Order order : orders) {
                            // The orders are changed in place, so the same list objects reach the
                            // presenter already carrying their display time.
                            order.setTimeAgoDisplay(AppUtils.getMinutesSince(order.getOrderDate()));
                        }

                        return Observable.just(orders);
                    }
                });
    }
}
