/*
 * Bundles an Order with two lists of OrderDetail rows, one for items to process and one for
 * cancelled items, so all three can be passed around together. Both lists are null until they are
 * set.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class PrintOrderData {
    private Order order;
    private List<OrderDetail> listDetailProcess;
    private List<OrderDetail> listDetailCancelled;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<OrderDetail> getListDetailProcess() {
        return listDetailProcess;
    }

    public void setListDetailProcess(List<OrderDetail> listDetailProcess) {
        this.listDetailProcess = listDetailProcess;
    }

    public List<OrderDetail> getListDetailCancelled() {
        return listDetailCancelled;
    }

    public void setListDetailCancelled(List<OrderDetail> listDetailCancelled) {
        this.listDetailCancelled = listDetailCancelled;
    }
}
