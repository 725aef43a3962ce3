package vn.com.cyretro.cukcukstartertablet.event;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;

/**
 * Lớp được dùng để truyền dữ liệu của Đơn hàng và Danh sách món ăn của đơn hàng
 */
public class OrderWithDetails {
    /**
     * Bundles one order with its detail rows for a single event. Both are stored as given, with no
     * copy or null check.
     */
    private Order order;
    private List<OrderDetailWrapper> details;

    public OrderWithDetails(Order order, List<OrderDetailWrapper> details) {
        this.order = order;
        this.details = details;
    }

    public Order getOrder() {
        return order;
    }

    public List<OrderDetailWrapper> getDetails() {
        return details;
    }
}
