/*
 * Checks the sales-invoice DL classes against one invoice written by saveInvoice: a header, one
 * detail line and one cash payment. Each part is turned into its Base entity and inserted through
 * its own DL singleton. The first test reads the parts back by period and by reference ID. The
 * second reads the revenue reports by payment type and by item over a window around now.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportData;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceDetailBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoicePaymentBase;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.helper.OrderHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class InvoiceDLTest extends DLTestBase {

    @Test
    public void invoiceWithLinesAndPaymentIsReadInItsPeriod() throws Exception {
        String refId = saveInvoice();
        Date today = new Date();

        // The invoice was saved before today was taken, yet a period from today to today still
        // finds it. So the period covers more than that single instant.
        SAInvoice invoice = SAInvoiceDL.getInstance().getInPeriod(today, today).blockingFirst().get(0);
        assertEquals(refId, invoice.getRefID());
        assertFalse(invoice.isHasCancel());
        assertEquals("Phở bò", SAInvoiceDetailDL.getInstance().getByMasterId(refId).blockingFirst().get(0).getItemName());
        // The amount is a double compared with delta 0, so it must be exactly 50000.
        assertEquals(50000, SAInvoicePaymentDL.getInstance().getByRefId(refId).blockingFirst().get(0).getAmount(), 0);
    }

    @Test
    public void revenueReportsCoverTheInvoicesOfThePeriod() throws Exception {
        saveInvoice();
        // A window of one hour, 3600000 ms, on either side of now covers the invoice just saved.
        Date from = new Date(System.currentTimeMillis() - 3600000);
        Date to = new Date(System.currentTimeMillis() + 3600000);

        RevenueReportData revenue = SAInvoiceDL.getInstance().getRevenueReport(from, to).blockingFirst().get(0);
        // The one revenue row carries the cash payment type and its 50000.
        assertEquals(PaymentType.CASH.getValue(), revenue.getPaymentType());
        assertEquals(50000, revenue.getAmount(), 0);
        assertEquals("Phở bò", SAInvoiceDL.getInstance().getRevenueReportByItem(from, to).blockingFirst().get(0).getItemName());
    }

    /**
     * A paid 50 000 order of one line, saved as OrderModelImpl.saveOrder saves an invoice.
     */
    private static String saveInvoice() throws Exception {
        // Only ID, name and price are set on the item. createOrderDetail builds the order line
        // from it.
        InventoryItem item = new InventoryItem();
        item.setInventoryItemID("item-1");
        item.setInventoryItemName("Phở bò");
        item.setPriceItem(50000);
        Order order = EntityFactory.createOrder();
        order.setTotalAmount(50000);
        OrderDetail line = EntityFactory.createOrderDetail(item);
        // The line points at the order, and its detail row is later tied to the invoice's RefID.
        line.setOrderID(order.getOrderID());
        SAInvoice invoice = EntityFactory.createSAInvoice(order);
        // The insert takes an SAInvoiceBase, so the invoice's fields go through copyFields into a
        // new one.
        SAInvoiceDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new SAInvoiceBase(), invoice));
        SAInvoiceDetail detail = EntityFactory.createSAInvoiceDetails(invoice.getRefID(), Collections.singletonList(line)).get(0);
        SAInvoiceDetailDL.getInstance().insertEntities(Collections.singletonList(ObjectFieldCopier.copyFields(new SAInvoiceDetailBase(), detail)));
        // The cash payment of 50000 is created for the invoice's RefID, matching the order total
        // set above.
        SAInvoicePaymentBase payment = ObjectFieldCopier.copyFields(new SAInvoicePaymentBase(),
                OrderHelper.createPayment(invoice.getRefID(), 50000, PaymentType.CASH));
        SAInvoicePaymentDL.getInstance().insertEntities(Collections.singletonList(payment));
        // The RefID returned is the key the first test reads the detail and payment rows by.
        return invoice.getRefID();
    }
}
