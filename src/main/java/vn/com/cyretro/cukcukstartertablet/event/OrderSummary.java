/*
 * Read-only bundle of an order's line items, customer name, table name, note, paid and printed
 * flags and total, all fixed at construction. The items list is stored as passed, not copied, so
 * later changes the caller makes to it show through getItems.
 */
package vn.com.cyretro.cukcukstartertablet.event;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;

/**
 * Lớp được dùng để truyền dữ liệu của Đơn hàng và Danh sách món ăn của đơn hàng
 */
public class OrderSummary {
    private List<OrderDetail> items;
    private String customerName;
    private String tableName;
    private String note;
    private boolean paid;
    private boolean printed;
    private double total;

    /**
     * Arguments must follow this exact order; the three Strings sit next to each other, as do the
     * two booleans, and are easy to swap.
     */
    public OrderSummary(List<OrderDetail> items, String customerName, String tableName, String note, boolean paid, boolean printed, double total) {
        this.items = items;
        this.customerName = customerName;
        this.tableName = tableName;
        this.note = note;
        this.paid = paid;
        this.printed = printed;
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    public boolean getPrinted() {
        return printed;
    }

    public String getNote() {
        return note;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean getPaid() {
        return paid;
    }

    public List<OrderDetail> getItems() {
        return items;
    }
}
