/*
 * Mutable carrier for one kitchen/bar print job. Every field starts null and is filled only
 * through its setter, including the rendered page bitmap once something draws it.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * An order and its lines to print on the kitchen/bar printer, with the printer settings and the drawn page.
 */
public class PrintKitchenBarInfoWrapper {
    private PrintInfo printInfo;
    private Order order;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * here.
     */
    private List<OrderDetail> orderDetailList;
    private Bitmap bitmap;

    public PrintInfo getPrintInfo() {
        return printInfo;
    }

    public void setPrintInfo(PrintInfo printInfo) {
        this.printInfo = printInfo;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
