/*
 * Walks table orders through the main screen with OrderScreen: page 0 is the table diagram and
 * page 1 the order page for the chosen table. Tests open a table, add items and save, answer the
 * unsaved-order prompt, cancel an order from the tab menu, change settings in a separate activity
 * and try the panel beside the diagram. They then check the page, the stack of order tabs,
 * database rows and printed kitchen slips. Restaurant.setUp runs before each new screen, so every
 * test starts from the same café.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.rows;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.text;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.texts;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.event.KitchenBarOrder;
import vn.com.cyretro.cukcukstartertablet.event.OrderWithDetails;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;

/** Orders of the table diagram (TABLE mode: a café set up with 5 tables). */
@RunWith(RobolectricTestRunner.class)
public class OrderMainFragmentTest {
    /**
     * Text of the dialog shown when an unsaved order is left; three tests compare against it.
     */
    private static final String SAVE_PROMPT = "Order chưa được lưu, bạn có muốn lưu không?";
    private OrderScreen screen;

    @Before
    public void openMainScreen() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        screen = new OrderScreen();
    }

    @After
    public void close() throws Exception {
        screen.close();
    }

    @Test
    public void tableOrderIsSavedAndSentToTheKitchen() {
        screen.openTable("2");
        // Opening a table moves to page 1 and titles the order with the table.
        assertEquals(1, screen.page());
        assertEquals("Bàn 2", text(screen.tabView(), R.id.tvOrderNo));
        // The menu begins with its category tabs, followed by the first item and its price.
        assertEquals(asList("Cà phê", "Đồ uống khác", "Cà phê đen", "20.000"), texts(screen.menu()).subList(0, 4));
        // The same item added twice merges into one line of quantity 2.
        screen.add("Cà phê sữa", "Cà phê sữa", "Bạc xỉu");
        assertEquals(asList("Cà phê sữa 2 50.000", "Bạc xỉu 1 28.000"), screen.lines());
        assertEquals("78.000", screen.total());

        screen.click(screen.tabView(), R.id.btn_save);
        // Saving returns to the diagram, where the table now shows its order.
        assertEquals(0, screen.page());
        assertTrue(texts(screen.main.findViewById(R.id.frmDiagram)).contains("1 order"));
        String orderId = rows("SELECT OrderID FROM [Order]").get(0);
        // ItemNames joins the line names in order, and TableName holds the table's number.
        assertEquals(asList("1.1|1|1|78000|2|Cà phê sữa, Bạc xỉu"),
                rows("SELECT OrderNo, OrderType, OrderStatus, TotalAmount, TableName, ItemNames FROM [Order]"));
        // Both lines read DetailStatus 2 and PrintStatus 1 after the save and its kitchen print.
        assertEquals(asList("Cà phê sữa|2|50000|2|1", "Bạc xỉu|1|28000|2|1"),
                rows("SELECT ItemName, Quantity, Amount, DetailStatus, PrintStatus FROM OrderDetail WHERE OrderID = ? ORDER BY rowid", orderId));
        // The AutoID row of RefType 502 reads 1 after the first saved order; OrderListFragmentTest
        // shows that a second save of the same order leaves it at 1.
        assertEquals(asList("1"), rows("SELECT Value FROM AutoID WHERE RefType = 502"));
        // The first print event is the kitchen order, whose first bar refers to the saved order.
        assertEquals(orderId, ((KitchenBarOrder) screen.printEvents.get(0)).getBars().get(0).getRefID());
        // The slip opens with its heading, the service and table, and the order number; entries 6
        // to 9 are each item followed by its quantity.
        assertEquals(asList("TO PREPARE", "Eat in - 2", "1.1"), screen.printed(false).subList(0, 3));
        assertEquals(asList("Cà phê sữa", "2", "Bạc xỉu", "1"), screen.printed(false).subList(6, 10));
    }

    @Test
    public void servingTableReopensItsOrderAndStacksAnother() {
        screen.openTable("2");
        screen.add("Cà phê sữa", "Cà phê sữa");
        screen.click(screen.tabView(), R.id.btn_save);

        // Reopening table 2 loads the saved order.
        screen.openTable("2");
        assertEquals(asList("Cà phê sữa 2 50.000"), screen.lines());
        // A line sent to the kitchen is locked, its minus button too, and ends the sent block.
        assertFalse(screen.line(0).findViewById(R.id.btn_sub).isEnabled());
        assertEquals(View.VISIBLE, screen.line(0).findViewById(R.id.frSeparateStatus).getVisibility());
        // Cà phê đen becomes a new line after the sent block, bringing the order to 50.000 +
        // 20.000 = 70.000.
        screen.add("Cà phê đen");
        // Adding another order tab while changes are unsaved asks first; yes saves before the new
        // tab opens.
        screen.click(screen.stack().getView(), R.id.lnAddOrder);
        assertEquals(SAVE_PROMPT, screen.dialogMessage());
        screen.answer(true);
        // Two orders on one table are told apart by the symbols A and B, shown in the tab titles
        // and in the new order's title.
        assertEquals("A B", screen.stack().getAdapter().getPageTitle(0) + " " + screen.stack().getAdapter().getPageTitle(1));
        assertEquals("Bàn 2 - B", text(screen.tabView(), R.id.tvOrderNo));
        // Order 1.1 takes symbol A; tab B has no row until it is saved.
        assertEquals(asList("1.1|A|70000|1"), rows("SELECT OrderNo, TableSymbol, TotalAmount, OrderStatus FROM [Order]"));
        // The added line is sent too, which makes the second print event.
        assertEquals(asList("Cà phê đen|2"), rows("SELECT ItemName, DetailStatus FROM OrderDetail WHERE ItemName = 'Cà phê đen'"));
        assertEquals(2, screen.printEvents.size());

        // Switching back to tab A with B unsaved asks again; yes saves B as 1.2 at 30.000 and
        // selects A.
        screen.add("Nước cam");
        screen.tap(screen.stack().getView().findViewById(R.id.tabs), "A");
        assertEquals(SAVE_PROMPT, screen.dialogMessage());
        screen.answer(true);
        assertEquals(0, screen.stack().getCurrentPosition());
        assertEquals(asList("1.1|A|70000", "1.2|B|30000"), rows("SELECT OrderNo, TableSymbol, TotalAmount FROM [Order] ORDER BY OrderNo"));
    }

    @Test
    public void leavingThePageAsksToSave() {
        screen.openTable("3");
        screen.add("Trà chanh");
        screen.click(screen.root(), R.id.lnTable);
        assertEquals(SAVE_PROMPT, screen.dialogMessage());
        // "No" drops the new order (suspect U1): nothing is saved and the tab is emptied.
        screen.answer(false);
        assertEquals(0, screen.page());
        assertEquals(emptyList(), rows("SELECT OrderNo FROM [Order]"));
        assertEquals(emptyList(), screen.lines());

        // This time yes saves the order for table 3 at 15.000 and still goes to the diagram.
        screen.openTable("3");
        screen.add("Trà chanh");
        screen.click(screen.root(), R.id.lnTable);
        screen.answer(true);
        assertEquals(0, screen.page());
        assertEquals(asList("1.1|3|15000"), rows("SELECT OrderNo, TableName, TotalAmount FROM [Order]"));
    }

    @Test
    public void cancellingAnOrderPrintsTheKitchenCancel() {
        screen.openTable("2");
        screen.add("Cà phê sữa", "Bạc xỉu");
        screen.click(screen.tabView(), R.id.btn_save);
        screen.openTable("2");
        // The tab menu opens in a popup window, and its ListView is taken from the latest popup.
        screen.click(screen.tabView(), R.id.imgMenu);
        ListView menu = OrderScreen.first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // The match is a view inside the item, while performItemClick needs the list's own item
        // view, so the loop below climbs to the ListView's direct child.
        View remove = OrderScreen.find(menu, "Remove order");
        while (remove.getParent() != menu) remove = (View) remove.getParent();
        menu.performItemClick(remove, 0, 0);
        // The queued work of the click runs here so the confirmation dialog can be read.
        OrderScreen.idle();
        assertEquals("Remove order Bàn 2 and free its table?", screen.dialogMessage());
        screen.answer(true);

        // The cancelled order keeps its row with status 3 instead of being deleted.
        assertEquals(asList("1.1|3"), rows("SELECT OrderNo, OrderStatus FROM [Order]"));
        // The second print event, after the one from the save, carries both cancelled lines to the
        // kitchen.
        OrderWithDetails cancelled = (OrderWithDetails) screen.printEvents.get(1);
        assertEquals(2, cancelled.getDetails().size());
        assertTrue(screen.printed(false).containsAll(asList("Cà phê sữa", "Bạc xỉu")));
        assertEquals(emptyList(), screen.lines());
    }

    @Test
    public void settingChangesReachTheOpenOrder() {
        screen.openTable("2");
        // This class sets no options, so the VAT switch and the order discount start hidden.
        assertEquals(View.GONE, screen.tabView().findViewById(R.id.swIncludeVAT).getVisibility());
        assertEquals(View.GONE, screen.tabView().findViewById(R.id.btn_promotion_order).getVisibility());
        // Setup starts SettingActivity; Robolectric only records the start, so the test builds the
        // activity from that intent.
        screen.click(screen.root(), R.id.imgMenu, R.id.lnSetup);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(screen.main).getNextStartedActivity()).setup();
        OrderScreen.idle();
        // Tax and promotion are switched on, and closing the settings is what the open order
        // reacts to.
        screen.click(settings.get().findViewById(R.id.sw_tax));
        screen.click(settings.get().findViewById(R.id.sw_promotion));
        settings.pause().stop().destroy();
        OrderScreen.idle();
        assertEquals(View.VISIBLE, screen.tabView().findViewById(R.id.swIncludeVAT).getVisibility());
        assertEquals(View.VISIBLE, screen.tabView().findViewById(R.id.btn_promotion_order).getVisibility());
    }

    @Test
    public void orderPanelBesideTheDiagramIsReadOnly() {
        // frmContentRight is the order panel shown next to the diagram on page 0.
        View panel = screen.main.findViewById(R.id.frmContentRight);
        // Each control of a full order is clicked while no table is open, and the checks below
        // find no effect from any of them.
        screen.click(panel, R.id.btn_save, R.id.btn_payment, R.id.btn_promotion_order, R.id.lnAddOrder);
        assertNull(OrderScreen.toast());
        assertEquals(0, screen.page());
        assertEquals(emptyList(), rows("SELECT OrderNo FROM [Order]"));
        assertEquals(emptyList(), screen.printEvents);
    }
}
