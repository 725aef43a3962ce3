/*
 * Adds regular or cancelled kitchen tickets for an order and its details, then markKitchenDirty
 * flags the added tickets for printing.
 */
package vn.com.cyretro.cukcukstartertablet.printer.hub;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;

public interface KitchenPrintView {
    KitchenPrintView addKitchenOrder(Order order, List<OrderDetail> details);
    KitchenPrintView addCancelledKitchenOrder(Order order, List<OrderDetail> details);
    void markKitchenDirty();
}
