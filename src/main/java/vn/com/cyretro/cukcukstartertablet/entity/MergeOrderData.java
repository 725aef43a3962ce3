/*
 * Bundles an order, its detail wrappers, an invoice and its invoice details into one object,
 * holding each by reference rather than copying it.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class MergeOrderData {
    Order order;
    List<OrderDetailWrapper> orderDetailList;
    SAInvoice saInvoice;
    List<SAInvoiceDetail> saInvoiceDetailList;

    /**
     * The only constructor takes all four values at once. None is checked, so any of them may be
     * null, and callers reading them must allow for that.
     */
    public MergeOrderData(Order order, List<OrderDetailWrapper> orderDetailList, SAInvoice saInvoice, List<SAInvoiceDetail> saInvoiceDetailList) {
        this.order = order;
        this.orderDetailList = orderDetailList;
        this.saInvoice = saInvoice;
        this.saInvoiceDetailList = saInvoiceDetailList;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<OrderDetailWrapper> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetailWrapper> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public SAInvoice getSaInvoice() {
        return saInvoice;
    }

    public void setSaInvoice(SAInvoice saInvoice) {
        this.saInvoice = saInvoice;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<SAInvoiceDetail> getSaInvoiceDetailList() {
        return saInvoiceDetailList;
    }

    public void setSaInvoiceDetailList(List<SAInvoiceDetail> saInvoiceDetailList) {
        this.saInvoiceDetailList = saInvoiceDetailList;
    }
}
