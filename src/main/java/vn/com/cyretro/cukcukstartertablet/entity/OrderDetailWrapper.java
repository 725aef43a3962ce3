/*
 * Plain holder for one order line with its child lines and charged additions. It has no logic, so
 * nothing here fills, sorts or checks the lists.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An order line with its child lines and its charged additions, as shown in one row.
 */
public class OrderDetailWrapper {
    private OrderDetail orderDetail;
    /**
     * Both lists start empty, so the getters return a non-null list until a setter replaces it,
     * possibly with null. The getters hand out the live list, so a caller's changes go straight
     * into this wrapper.
     */
    private List<OrderDetail> childOrderDetail = new ArrayList<>();
    private List<OrderDetail> additionNonFreeList = new ArrayList<>();
    private boolean hasSeparateView;

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public List<OrderDetail> getChildOrderDetail() {
        return childOrderDetail;
    }

    public void setChildOrderDetail(List<OrderDetail> childOrderDetail) {
        this.childOrderDetail = childOrderDetail;
    }

    public List<OrderDetail> getAdditionNonFreeList() {
        return additionNonFreeList;
    }

    public void setAdditionNonFreeList(List<OrderDetail> additionNonFreeList) {
        this.additionNonFreeList = additionNonFreeList;
    }

    public boolean isHasSeparateView() {
        return hasSeparateView;
    }

    public void setHasSeparateView(boolean hasSeparateView) {
        this.hasSeparateView = hasSeparateView;
    }
}
