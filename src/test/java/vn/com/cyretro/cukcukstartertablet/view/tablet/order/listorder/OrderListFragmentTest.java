package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

/** The order list (ORDER mode: a café set up without tables). */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {
    private OrderScreen screen;

    @Before
    public void openMainScreen() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        OrderScreen.option("StarterIsTakeAway", true);
        screen = new OrderScreen();
    }

    @After
    public void close() throws Exception {
        screen.close();
    }

    static void p(String k, Object v) { System.out.println("@@ " + k + " " + v); }

    @Test
    public void explore() throws Exception {
        android.view.View list = screen.main.findViewById(R.id.vpOrderManager);
        android.view.View page0 = ((android.view.ViewGroup) screen.main.findViewById(R.id.viewPager)).getChildAt(0);
        p("MAIN", OrderScreen.texts(screen.main.findViewById(R.id.viewPager)));
        p("LIST", OrderScreen.texts(list) + " tabs " + OrderScreen.texts(screen.main.findViewById(R.id.tlOrderManager)));
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.rvData);
        p("RV", rv == null ? null : rv.getChildCount());
        screen.click(rv.getChildAt(0));
        p("PAGE", ((android.support.v4.view.ViewPager) screen.main.findViewById(R.id.viewPager)).getCurrentItem());
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        screen.tap(screen.menu(), "Cà phê sữa");
        screen.click(screen.tab().getView(), R.id.btn_save);
        p("PAGE", ((android.support.v4.view.ViewPager) screen.main.findViewById(R.id.viewPager)).getCurrentItem());
        p("LIST", OrderScreen.texts(list) + " tabs " + OrderScreen.texts(screen.main.findViewById(R.id.tlOrderManager)));
        p("ROWS1", OrderScreen.rows("SELECT OrderNo, OrderType, OrderStatus, TotalAmount, TableName, ItemNames FROM [Order]"));
        p("EVENTS", screen.printEvents);
        screen.tap(screen.main.findViewById(R.id.tlOrderManager), "Mang về");
        p("LIST", OrderScreen.texts(list));
        rv = ((android.view.ViewGroup) list).findViewWithTag(null);
        for (android.view.View v : list.getTouchables()) {}
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) list;
        p("VPCUR", vp.getCurrentItem() + " children " + vp.getChildCount());
        screen.tap(list, "1.1");
        p("TAB", OrderScreen.texts(screen.tab().getView()));
    }
}
