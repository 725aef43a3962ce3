/*
 * Pairs an invoice with its detail lines. Unlike PrintInfoWrapper, it has no payments, branch,
 * printer settings or bitmap.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class PrintInvoiceData {
    /**
     * Thông tin hóa đơn
     */
    private SAInvoice invoice;
    private List<SAInvoiceDetail> invoiceDetailList;

    public SAInvoice getInvoice() {
        return invoice;
    }

    public void setInvoice(SAInvoice invoice) {
        this.invoice = invoice;
    }

    public List<SAInvoiceDetail> getInvoiceDetailList() {
        return invoiceDetailList;
    }

    /**
     * The list reference is stored as given, not copied.
     */
    public void setInvoiceDetailList(List<SAInvoiceDetail> invoiceDetailList) {
        this.invoiceDetailList = invoiceDetailList;
    }
}
