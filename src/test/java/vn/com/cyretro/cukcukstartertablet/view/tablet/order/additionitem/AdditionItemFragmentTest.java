package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

/** Quick service (a milk-tea shop): the order page is the main screen's only page. */
@RunWith(RobolectricTestRunner.class)
public class AdditionItemFragmentTest {
    private OrderScreen screen;

    @Before
    public void openMainScreen() throws Exception {
        Restaurant.setUp(RestaurantType2.TRA_SUA.getValueType(), 0);
        screen = new OrderScreen();
    }

    @After
    public void close() throws Exception {
        screen.close();
    }

    static void p(String k, Object v) { System.out.println("@@ " + k + " " + v); }

    @Test
    public void explore() throws Exception {
        p("MAIN", OrderScreen.texts(screen.main.findViewById(R.id.viewPager)));
        screen.tap(screen.menu(), "Trà sữa truyền thống");
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        p("MENU", OrderScreen.texts(screen.menu()));
        screen.tap(screen.menu(), "L");
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        screen.tap(screen.menu(), "Topping");
        p("MENU", OrderScreen.texts(screen.menu()));
        org.robolectric.shadows.ShadowLog.stream = System.out;
        p("SEL", screen.tab().getSelectedDetail());
        screen.click(OrderScreen.row(screen.menu(), "Trân châu đen (5K)").findViewById(R.id.vThief));
        p("CHILD", screen.tab().getSelectedDetail() == null ? null : screen.tab().getSelectedDetail().getChildOrderDetail().size());
        org.robolectric.shadows.ShadowLog.stream = null;
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        p("MENU", OrderScreen.texts(screen.menu()));
        screen.click(OrderScreen.row(screen.menu(), "Trân châu đen (5K)").findViewById(R.id.btn_add));
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        screen.tap(screen.menu(), "Đường");
        screen.click(OrderScreen.row(screen.menu(), "Ít đường").findViewById(R.id.vThief));
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        screen.click(screen.stack().getView(), R.id.lnAddOrder);
        p("TABS", screen.stack().getTabCount() + " cur " + screen.stack().getCurrentPosition() + " titles " + OrderScreen.texts(screen.stack().getView().findViewById(R.id.tabs)));
        p("ROWS1", OrderScreen.rows("SELECT OrderNo, OrderType, OrderStatus, TotalAmount, TableName, ItemNames FROM [Order]"));
        p("ROWS2", OrderScreen.rows("SELECT ItemName, ItemSizeName, Quantity, UnitPrice, Amount, DetailStatus, OrderDetailType, ParentID FROM OrderDetail"));
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        p("EVENTS", screen.printEvents);
    }
}
