/*
 * Builds a paid invoice with the same factories the order screen uses, then derives its cancel
 * copy with InvoiceSyncBuilder, InvoiceDetailUtils and InvoicePaymentUtils. It checks that every
 * amount, line and payment is negated under new IDs that link back to the original. It then copies
 * the cancel rows into Base entities, builds the sync record, and parses its JSON with the app's
 * Gson to check the rows that would be sent. The invoice must come first, because its RefID keys
 * the details and payments, and the copy's RefID keys the negated ones.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceDetailBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoicePaymentBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SynchronizeDataBase;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

@RunWith(RobolectricTestRunner.class)
public class InvoiceSyncBuilderTest {

    @Test
    public void cancelCopyNegatesTheInvoiceItsLinesAndPayments() throws Exception {
        // A paid invoice as the order screen saves it: 2 coffees at 20000 with 10000 off, ice,
        // 10% tax, paid 50000 in cash.
        Order order = EntityFactory.createOrder();
        // Trace: 2 × 20000 = 40000, minus 10000 off gives 30000 before tax. 10% tax adds 3000 for
        // 33000, and 50000 received leaves 17000 in change.
        order.setAmount(40000);
        order.setPromotionItemsAmount(10000);
        order.setTotalItemAmount(30000);
        order.setPreTaxAmount(30000);
        order.setTaxAmount(3000);
        order.setTotalAmount(33000);
        order.setReceiveAmount(50000);
        order.setReturnAmount(17000);
        order.setTableName("B1");
        // The invoice takes its amounts and table name from the order. The negation checks below
        // depend on each of them being above zero.
        SAInvoice invoice = EntityFactory.createSAInvoice(order);
        invoice.setRefNo("HD000001");
        InventoryItem coffee = new InventoryItem();
        coffee.setInventoryItemID("coffee");
        coffee.setPriceItem(20000);
        OrderDetail line = EntityFactory.createOrderDetail(coffee);
        // Brings the coffee line to 2, as the −2 and −40000 checked below expect.
        line.increaseQuantity(1);
        line.setPromotionAmount(10000);
        InventoryItemAddition ice = new InventoryItemAddition();
        ice.setInventoryItemAdditionID("ice");
        List<SAInvoiceDetail> details = EntityFactory.createSAInvoiceDetails(invoice.getRefID(),
                Arrays.asList(line, EntityFactory.createAdditionOrderDetail(ice, line)));
        List<SAInvoicePayment> payments = Collections.singletonList(
                OrderHelper.createPayment(invoice.getRefID(), 33000, PaymentType.CASH));

        // As InvoiceRepositoryImpl.isInvoiceDeletable builds the cancel copy.
        SAInvoice copy = InvoiceSyncBuilder.createCancelInvoice(invoice, "HD000002", "Hủy từ HĐ: HD000001");
        List<SAInvoiceDetail> copyDetails = InvoiceDetailUtils.negateDetails(details, copy.getRefID());
        List<SAInvoicePayment> copyPayments = InvoicePaymentUtils.clonePayments(payments, copy.getRefID());

        assertNotEquals(invoice.getRefID(), copy.getRefID());
        assertEquals(invoice.getRefID(), copy.getReferenceRefID());
        assertEquals("HD000001", copy.getReferenceRefNo());
        assertTrue(copy.isCancelInvoice());
        assertEquals("B1", copy.getTableName());
        // Each pair holds an original amount and its copy. The original must be positive so that a
        // zero, which equals its own negation, cannot pass.
        double[][] amounts = {
                {invoice.getAmount(), copy.getAmount()}, {invoice.getTotalItemAmount(), copy.getTotalItemAmount()},
                {invoice.getPromotionItemsAmount(), copy.getPromotionItemsAmount()},
                {invoice.getPreTaxAmount(), copy.getPreTaxAmount()}, {invoice.getTaxAmount(), copy.getTaxAmount()},
                {invoice.getTotalAmount(), copy.getTotalAmount()}, {invoice.getReceiveAmount(), copy.getReceiveAmount()},
                {invoice.getReturnAmount(), copy.getReturnAmount()}};
        for (double[] pair : amounts) {
            assertTrue(pair[0] > 0);
            // A delta of 0 requires exact negation.
            assertEquals(-pair[0], pair[1], 0);
        }

        assertEquals(2, copyDetails.size());
        SAInvoiceDetail coffeeCopy = copyDetails.get(0);
        assertNotEquals(details.get(0).getRefDetailID(), coffeeCopy.getRefDetailID());
        assertEquals(copy.getRefID(), coffeeCopy.getRefID());
        assertEquals(-2, coffeeCopy.getQuantity(), 0);
        assertEquals(-40000, coffeeCopy.getAmount(), 0);
        assertEquals(-10000, coffeeCopy.getPromotionAmount(), 0);
        // The child's ParentID points to the new coffee detail's ID, not the original's, so the
        // parent-child link holds within the copy.
        assertEquals(coffeeCopy.getRefDetailID(), copyDetails.get(1).getParentID());
        assertEquals(-1, copyDetails.get(1).getQuantity(), 0);

        SAInvoicePayment paymentCopy = copyPayments.get(0);
        assertNotEquals(payments.get(0).getPaymentID(), paymentCopy.getPaymentID());
        assertEquals(copy.getRefID(), paymentCopy.getRefID());
        assertEquals(-33000, paymentCopy.getAmount(), 0);

        // The sync row sent for the copy, from the Base rows that insertCancelInvoice stores.
        List<SAInvoiceDetailBase> detailBases = new ArrayList<>();
        for (SAInvoiceDetail detail : copyDetails) {
            // The copy's rows are copied field by field into the Base types that are stored and
            // synced.
            detailBases.add(ObjectFieldCopier.copyFields(new SAInvoiceDetailBase(), detail));
        }
        SynchronizeDataBase sync = InvoiceSyncBuilder.createInvoiceSyncData(
                ObjectFieldCopier.copyFields(new SAInvoiceBase(), copy), detailBases,
                Collections.singletonList(ObjectFieldCopier.copyFields(new SAInvoicePaymentBase(), paymentCopy)));
        // The sync record is identified by the table name and the copy's RefID.
        assertEquals("SAInvoiceData", sync.getTableName());
        assertEquals(copy.getRefID(), sync.getObjectID());
        SynchronizeDataBase[] rows = GsonHelper.getGson().fromJson(sync.getData(), SynchronizeDataBase[].class);
        // 1 invoice + 1 promotion row + 2 lines + 1 payment = 5 rows; only the first three are
        // checked in detail.
        assertEquals(5, rows.length);
        SAInvoice invoiceRow = GsonHelper.getGson().fromJson(rows[0].getData(), SAInvoice.class);
        assertEquals(-33000, invoiceRow.getTotalAmount(), 0);
        // The line's 10000 promotion appears on the invoice row as a −10000 discount.
        assertEquals(-10000, invoiceRow.getDiscountAmount(), 0);
        // The line's promotion goes first as its own row, negative like the line.
        SAInvoiceDetailBase promotionRow = GsonHelper.getGson().fromJson(rows[1].getData(), SAInvoiceDetailBase.class);
        SAInvoiceDetailBase coffeeRow = GsonHelper.getGson().fromJson(rows[2].getData(), SAInvoiceDetailBase.class);
        assertEquals(-10000, promotionRow.getAmount(), 0);
        // The promotion row sits under the coffee row. Its amount is moved off the line, which
        // leaves 0 promotion on the coffee row.
        assertEquals(coffeeRow.getRefDetailID(), promotionRow.getParentID());
        assertEquals(-40000, coffeeRow.getAmount(), 0);
        assertEquals(0, coffeeRow.getPromotionAmount(), 0);
    }
}
