/*
 * Runs a café without tables, where page 0 lists open orders in two channels and page 1 edits one
 * order. The list helper reaches a channel's page through the pager adapter, and newOrder opens a
 * blank order from that list, adds items and saves back to the list. Tests compare the channel
 * counts and order tiles, search by order number, and check the saved rows, including the order
 * type that the takeaway list gives.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.rows;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.texts;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

/** The order list (ORDER mode: a café set up without tables, takeaway on). */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {
    private OrderScreen screen;

    @Before
    public void openMainScreen() throws Exception {
        // StarterIsTakeAway is set before the screen is built, so the screen opens with the Mang
        // về list present.
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        OrderScreen.option("StarterIsTakeAway", true);
        screen = new OrderScreen();
    }

    @After
    public void close() throws Exception {
        screen.close();
    }

    /** The shown list page: 0 "Chờ thanh toán" (eat in), 1 "Mang về" (takeaway). */
    private View list(int page) {
        ViewPager pager = screen.main.findViewById(R.id.vpOrderManager);
        // getItem gives the page's fragment, and the tiles are read from its view, which is null
        // until that page's view exists.
        return ((OrderPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private void newOrder(int page, String... items) {
        // The New order tile opens page 1 with a blank order.
        screen.tap(list(page), "New order");
        screen.add(items);
        screen.click(screen.tabView(), R.id.btn_save);
    }

    @Test
    public void listShowsTheOrdersOfEachChannelAndFindsByNumber() {
        // Each channel's label is followed by its number of orders.
        assertEquals(asList("Chờ thanh toán", "0", "Mang về", "0"), texts(screen.main.findViewById(R.id.tlOrderManager)));
        newOrder(0, "Cà phê sữa");
        newOrder(0, "Bạc xỉu", "Trà chanh");
        // Saving returns to the list.
        assertEquals(0, screen.page());
        assertEquals(asList("Chờ thanh toán", "2", "Mang về", "0"), texts(screen.main.findViewById(R.id.tlOrderManager)));
        // Tiles: number, items, amount, minutes since the order.
        assertEquals(asList("New order", "1.1", "Cà phê sữa", "25.000 đ"), texts(list(0)).subList(0, 4));
        // Entry 4, the first tile's minutes, is skipped because it depends on the clock; 1.2
        // totals 28.000 + 15.000 = 43.000.
        assertEquals(asList("1.2", "Bạc xỉu, Trà chanh", "43.000 đ"), texts(list(0)).subList(5, 8));
        ((CCEditText) screen.main.findViewById(R.id.ccetSearchOrder)).setText("1.2");
        OrderScreen.idle();
        // Searching for 1.2 keeps the New order tile first, followed by the one matching order.
        assertEquals(asList("New order", "1.2", "Bạc xỉu, Trà chanh", "43.000 đ"), texts(list(0)).subList(0, 4));
        // Five texts remain: the New order tile plus the four fields of the single matching order.
        assertEquals(5, texts(list(0)).size());
    }

    @Test
    public void newOrderFromTheTakeawayListIsATakeawayOrder() {
        // Choosing Mang về shows the pager's second page, the takeaway list.
        screen.tap(screen.main.findViewById(R.id.tlOrderManager), "Mang về");
        screen.tap(list(1), "New order");
        assertEquals(1, screen.page());
        assertEquals("1.1", ((TextView) screen.tabView().findViewById(R.id.tvOrderNo)).getText().toString());
        screen.add("Nước cam");
        screen.click(screen.tabView(), R.id.btn_save);
        assertEquals(0, screen.page());
        // OrderType 2 marks the takeaway order, the same value the takeaway button gives in
        // AddEditOrderFragmentTest.
        assertEquals(asList("1.1|2|1|30000"), rows("SELECT OrderNo, OrderType, OrderStatus, TotalAmount FROM [Order]"));
        assertEquals(asList("Chờ thanh toán", "0", "Mang về", "1"), texts(screen.main.findViewById(R.id.tlOrderManager)));
        // The order is counted and shown in the takeaway list, not in the eat-in one.
        assertEquals(asList("New order", "1.1", "Nước cam"), texts(list(1)).subList(0, 3));
    }

    @Test
    public void orderOpenedFromTheListTakesMoreItems() {
        newOrder(0, "Cà phê sữa");
        // Tapping a tile opens that order on the order page.
        screen.tap(list(0), "1.1");
        assertEquals(1, screen.page());
        assertEquals(asList("Cà phê sữa 1 25.000"), screen.lines());
        // The sent line is drawn at half opacity.
        assertEquals(0.5f, screen.line(0).findViewById(R.id.tvInventoryItemName).getAlpha(), 0);
        screen.add("Bạc xỉu");
        screen.click(screen.tabView(), R.id.btn_save);
        assertEquals(asList("1.1|1|53000|Cà phê sữa, Bạc xỉu"), rows("SELECT OrderNo, OrderStatus, TotalAmount, ItemNames FROM [Order]"));
        // Saving again sends the new line as well, so both lines read DetailStatus 2.
        assertEquals(asList("Cà phê sữa|2", "Bạc xỉu|2"), rows("SELECT ItemName, DetailStatus FROM OrderDetail ORDER BY rowid"));
        // The AutoID value stays 1 because a second save of 1.1 takes no new number.
        assertEquals(asList("1"), rows("SELECT Value FROM AutoID WHERE RefType = 502"));
    }
}
