/*
 * Declares one contract that supplies orders as an RxJava Observable of lists.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Order;

public interface OrderLoader {
    Observable<List<Order>> loadOrders();
}
