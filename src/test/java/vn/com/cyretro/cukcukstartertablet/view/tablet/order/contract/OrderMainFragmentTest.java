package vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

/** The table diagram's orders (TABLE mode: a café with 5 tables). */
@RunWith(RobolectricTestRunner.class)
public class OrderMainFragmentTest {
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

    static void p(String k, Object v) { System.out.println("@@ " + k + " " + v); }

    @Test
    public void explore2() throws Exception {
        android.view.View diagram = screen.main.findViewById(R.id.frmDiagram);
        screen.tap(diagram, "2");
        screen.tap(screen.menu(), "Cà phê sữa");
        screen.click(screen.tab().getView(), R.id.btn_save);
        p("EV0", screen.printEvents.size());
        screen.tap(diagram, "2");
        p("EV1", screen.printEvents.size() + " tabfrag " + screen.tab() + " added " + screen.tab().isAdded());
        screen.tap(screen.menu(), "Cà phê đen");
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        p("sub0", screen.line(0).findViewById(R.id.btn_sub).isEnabled() + " add0 " + screen.line(0).findViewById(R.id.btn_add).isEnabled() + " sep0 " + screen.line(0).findViewById(R.id.frSeparateStatus).getVisibility());
        org.robolectric.shadows.ShadowLog.stream = System.out;
        screen.click(screen.stack().getView(), R.id.lnAddOrder);
        p("DIALOG", screen.dialog() == null ? null : OrderScreen.texts(screen.dialog().getDialog().getWindow().getDecorView()));
        screen.answer(true);
        p("EV2", screen.printEvents.size() + " tabfrag " + screen.tab() + " added " + screen.tab().isAdded() + " " + screen.stack().getAdapter().getFragments());
        OrderScreen.idle(); OrderScreen.idle();
        p("EV3", screen.printEvents.size());
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (!e.getKey().getName().startsWith("Rx")) continue;
            p("THREAD", e.getKey().getName() + " " + e.getKey().getState());
            for (StackTraceElement el : e.getValue()) if (el.getClassName().startsWith("vn.") || el.getClassName().contains("sqlite") || el.getClassName().contains("reactivex")) p("   ", el);
        }
        p("TABS", screen.stack().getTabCount() + " cur " + screen.stack().getCurrentPosition() + " titles " + OrderScreen.texts(screen.stack().getView().findViewById(R.id.tabs)));
        p("ROWS1", OrderScreen.rows("SELECT OrderNo, OrderStatus, TotalAmount, TableName, TableSymbol, ItemNames FROM [Order]"));
        p("ROWS2", OrderScreen.rows("SELECT ItemName, Quantity, DetailStatus, PrintStatus FROM OrderDetail"));
        p("EVENTS", screen.printEvents.size());
        screen.tap(screen.menu(), "Nước cam");
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        ((android.support.v4.view.ViewPager) screen.stack().getView().findViewById(R.id.viewPager)).setCurrentItem(0);
        OrderScreen.idle();
        p("DIALOG2", screen.dialog() == null ? null : OrderScreen.texts(screen.dialog().getDialog().getWindow().getDecorView()));
        if (screen.dialog() != null) screen.answer(true);
        p("TABS2", screen.stack().getTabCount() + " cur " + screen.stack().getCurrentPosition() + " titles " + OrderScreen.texts(screen.stack().getView().findViewById(R.id.tabs)));
        p("ROWS3", OrderScreen.rows("SELECT OrderNo, OrderStatus, TotalAmount, TableName, TableSymbol, ItemNames FROM [Order]"));
        p("TAB", OrderScreen.texts(screen.tab().getView()));
        screen.click(screen.tab().getView(), R.id.imgMenu);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p("POPUP", popup == null ? null : OrderScreen.texts(popup.getContentView()));
    }

    @Test
    public void tableOrderIsSavedAndSentToTheKitchen() throws Exception {
        screen.tap(screen.main.findViewById(R.id.frmDiagram), "2");
        System.out.println("PAGE " + ((android.support.v4.view.ViewPager) screen.main.findViewById(R.id.viewPager)).getCurrentItem());
        System.out.println("ROWS0 " + OrderScreen.rows("SELECT * FROM AutoID"));
        screen.tap(screen.menu(), "Cà phê sữa");
        screen.tap(screen.menu(), "Cà phê sữa");
        screen.tap(screen.menu(), "Bạc xỉu");
        System.out.println("TAB " + OrderScreen.texts(screen.tab().getView()));
        screen.click(screen.tab().getView(), R.id.btn_save);
        System.out.println("PAGE " + ((android.support.v4.view.ViewPager) screen.main.findViewById(R.id.viewPager)).getCurrentItem());
        System.out.println("ROWS1 " + OrderScreen.rows("SELECT OrderID, OrderNo, OrderType, OrderStatus, Amount, TotalAmount, TableName, TableSymbol, ItemNames FROM [Order]"));
        System.out.println("ROWS2 " + OrderScreen.rows("SELECT ItemName, Quantity, UnitPrice, Amount, DetailStatus, PrintStatus, OrderDetailType FROM OrderDetail"));
        System.out.println("ROWS3 " + OrderScreen.rows("SELECT * FROM AutoID"));
        System.out.println("ROWS4 " + OrderScreen.rows("SELECT TableName, Action FROM SynchronizeData"));
        System.out.println("EVENTS " + screen.printEvents);
        android.view.View hub = screen.hub().getView().findViewById(R.id.lnRootOrder);
        System.out.println("HUB " + ((android.view.ViewGroup) hub).getChildCount());
        hub.setVisibility(0); screen.hub().getView().setVisibility(0);
        System.out.println("HUBT " + OrderScreen.texts(hub));
        System.out.println("DIAG " + OrderScreen.texts(screen.main.findViewById(R.id.frmDiagram)));
        screen.tap(screen.main.findViewById(R.id.frmDiagram), "2");
        System.out.println("TAB2 " + OrderScreen.texts(screen.stack().getView()));
    }
}
