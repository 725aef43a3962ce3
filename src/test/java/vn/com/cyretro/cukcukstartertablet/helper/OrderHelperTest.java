/*
 * Builds order lines the way the order screen does and runs them through the paid-order invoice
 * path: JSON conversion, OrderHelper.mergeOrderDetails, EntityFactory.createSAInvoiceDetails and
 * InvoiceDetailUtils.sortDetails. It then checks which invoice lines come out, in what order, and
 * with what totals. addLine and addAddition both append to the shared orderLines list, so each
 * addition must be added right after its parent, as the test does.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;

@RunWith(RobolectricTestRunner.class)
public class OrderHelperTest {
    /**
     * Every line built by the helpers, parents before their additions, in the order the test
     * creates them.
     */
    private final List<OrderDetail> orderLines = new ArrayList<>();

    /** An order line as the order screen builds it: item, quantity, then its additions. */
    private OrderDetail addLine(String itemId, double price, double quantity, String description) {
        InventoryItem item = new InventoryItem();
        item.setInventoryItemID(itemId);
        item.setInventoryItemName(itemId);
        item.setPriceItem(price);
        OrderDetail line = EntityFactory.createOrderDetail(item);
        // Adds quantity - 1 on top of the factory line, so addLine(..., 2, ...) yields the
        // quantity 2 that the last assertion checks.
        line.increaseQuantity(quantity - 1);
        line.setDescription(description);
        line.setOrderID("order-1");
        orderLines.add(line);
        return line;
    }

    private void addAddition(OrderDetail parent, String additionId, double quantity) {
        InventoryItemAddition addition = new InventoryItemAddition();
        addition.setInventoryItemAdditionID(additionId);
        addition.setDescription(additionId);
        // The addition is created against its parent, which is what later gives the invoice line
        // its ParentID.
        OrderDetail child = EntityFactory.createAdditionOrderDetail(addition, parent);
        child.increaseQuantity(quantity - 1);
        child.setOrderID("order-1");
        orderLines.add(child);
    }

    @Test
    public void paidOrderLinesMergeIntoInvoiceLines() {
        // Expected merge: the first two coffees both have one ice per coffee, so they fold into
        // one coffee line of quantity 3. The third has two ice to one coffee, the fourth has a
        // description, and the canceled tea produces no invoice line.
        OrderDetail first = addLine("coffee", 20000, 2, null);
        first.setPromotionAmount(2000);
        addAddition(first, "ice", 2);
        OrderDetail same = addLine("coffee", 20000, 1, null);
        same.setPromotionAmount(1000);
        addAddition(same, "ice", 1);
        addAddition(addLine("coffee", 20000, 1, null), "ice", 2);
        addLine("coffee", 20000, 1, "less sugar");
        addLine("tea", 15000, 1, null).setDetailStatus(SendStatus.CANCELED.getValue());

        // As AddEditOrderPresenter.saveOrderData builds the invoice of a paid order.
        List<SAInvoiceDetail> lines = InvoiceDetailUtils.sortDetails(EntityFactory.createSAInvoiceDetails("invoice-1",
                OrderHelper.mergeOrderDetails(JsonConverter.getInstance().convertList(orderLines, OrderDetail.class))));

        // The five lines are: merged coffee and its ice, the 1:2 coffee and its ice, and the
        // coffee with a description.
        assertEquals(5, lines.size());
        // Amount is (2 + 1) coffees × 20000 = 60000, and the promotions add up to 2000 + 1000 =
        // 3000.
        assertLine(lines.get(0), "coffee", 3, 60000, null);
        assertEquals(3000, lines.get(0).getPromotionAmount(), 0);
        // The additions are built without a price, so ice has amount 0; 2 + 1 = 3 ice hang off the
        // merged coffee.
        assertLine(lines.get(1), "ice", 3, 0, lines.get(0).getRefDetailID());
        // Another addition-to-item ratio is another line.
        assertLine(lines.get(2), "coffee", 1, 20000, null);
        assertLine(lines.get(3), "ice", 2, 0, lines.get(2).getRefDetailID());
        assertLine(lines.get(4), "coffee", 1, 20000, null);
        assertEquals("less sugar", lines.get(4).getDescription());
        assertEquals("invoice-1", lines.get(4).getRefID());
        // The order's own lines are left as they were.
        assertEquals(2, first.getQuantity(), 0);
    }

    /**
     * A null parentId means the line must be a top-level item with no ParentID.
     */
    private static void assertLine(SAInvoiceDetail line, String itemId, double quantity, double amount, String parentId) {
        assertEquals(itemId, line.getItemID());
        assertEquals(quantity, line.getQuantity(), 0);
        assertEquals(amount, line.getAmount(), 0);
        if (parentId == null) {
            assertNull(line.getParentID());
        } else {
            assertEquals(parentId, line.getParentID());
        }
    }
}
