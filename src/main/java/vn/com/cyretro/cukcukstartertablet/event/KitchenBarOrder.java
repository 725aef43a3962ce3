/*
 * Wraps one OrderSendKitchenBar in a new mutable list; getBars returns that same list, so callers
 * may add more entries to it.
 */
package vn.com.cyretro.cukcukstartertablet.event;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.OrderSendKitchenBar;

public class KitchenBarOrder {
    private List<OrderSendKitchenBar> bars;

    public KitchenBarOrder(OrderSendKitchenBar bar) {
        bars = new ArrayList<>();
        bars.add(bar);
    }

    public List<OrderSendKitchenBar> getBars() {
        return bars;
    }
}
