package vn.com.cyretro.cukcukstartertablet.worker.database;

import io.reactivex.g_2;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Order;

/**
 * Implementations decide where the order list comes from.
 */
public interface OrderLoader {
    g_2<List<Order>> loadOrders();
}
