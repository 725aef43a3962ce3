/*
 * Runs a milk-tea shop without tables through OrderScreen, where open orders are tabs of one page
 * and the menu shows sizes and addition groups for the selected line. Tests add items, pick sizes
 * and tick additions, then compare the line texts and the total. Two of them rebuild the screen
 * after saving to check what is reloaded. Prices follow a base of 25.000 for Trà sữa truyền thống
 * at size M and 5.000 per Trân châu đen.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.rows;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.text;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.texts;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

/** Sizes and additions of a line, in quick service (a milk-tea shop: the order page is the only page). */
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

    /**
     * Clicks the vThief view in the addition's menu row; the tests use the same call both to tick
     * and to untick.
     */
    private void tick(String addition) {
        screen.click(OrderScreen.row(screen.menu(), addition).findViewById(R.id.vThief));
    }

    @Test
    public void quickServiceKeepsATabPerOpenOrder() throws Exception {
        // The pager holds a single page, the order page.
        assertEquals(1, ((ViewPager) screen.main.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("1.1", text(screen.tabView(), R.id.tvOrderNo));
        // Quick service hides the save button, so the order below is saved only when the new tab
        // is added.
        assertEquals(View.GONE, screen.tabView().findViewById(R.id.btn_save).getVisibility());
        screen.add("Trà đào");
        // A new order tab saves the last one without asking.
        screen.click(screen.stack().getView(), R.id.lnAddOrder);
        assertEquals(2, screen.stack().getTabCount());
        assertEquals("1.2", text(screen.tabView(), R.id.tvOrderNo));
        // Tabs are titled by their order numbers.
        assertEquals("1.1 1.2", screen.stack().getAdapter().getPageTitle(0) + " " + screen.stack().getAdapter().getPageTitle(1));
        // Only 1.1 has a row, with Trà đào's 30.000; the empty new tab 1.2 is not stored.
        assertEquals(asList("1.1|1|30000"), rows("SELECT OrderNo, OrderStatus, TotalAmount FROM [Order]"));

        // A new screen reloads the saved open order as its only tab, together with its line.
        screen.close();
        screen = new OrderScreen();
        assertEquals(1, screen.stack().getTabCount());
        assertEquals(asList("Trà đào 1 30.000"), screen.lines());
    }

    @Test
    public void sizeOfALineSetsItsPrice() {
        screen.add("Trà sữa truyền thống");
        // A new line takes size M, shown as a prefix, at 25.000.
        assertEquals(asList("(M)Trà sữa truyền thống 1 25.000"), screen.lines());
        // The addition panel lists the three sizes, then the group names, then the options of the
        // first group.
        assertEquals(asList("S", "M", "L", "Đường", "Đá", "Topping", "Ít đường", "Nhiều đường"),
                texts(screen.menu().findViewById(R.id.lnAdditionItem)).subList(0, 8));
        // Size M is preselected to match the line.
        assertTrue(screen.menu().findViewById(R.id.tvSizeM).isSelected());
        // Tapping L renames the line and raises its price to 30.000.
        screen.tap(screen.menu(), "L");
        assertEquals(asList("(L)Trà sữa truyền thống 1 30.000"), screen.lines());
        assertEquals("30.000", screen.total());
    }

    @Test
    public void additionsAndTheirQuantityFollowTheLine() {
        screen.add("Trà sữa truyền thống");
        screen.tap(screen.menu(), "Topping");
        // Ticking a topping adds a priced sub-row of 1 × 5.000, so the total is 25.000 + 5.000 =
        // 30.000.
        tick("Trân châu đen (5K)");
        assertEquals(asList("Trân châu đen", "1", "5.000"), texts(screen.line(0).findViewById(R.id.lnAdditionDetail)));
        assertEquals("30.000", screen.total());
        // Plus on the addition row makes it 2 × 5.000 = 10.000, for a total of 35.000.
        screen.click(OrderScreen.row(screen.menu(), "Trân châu đen (5K)").findViewById(R.id.btn_add));
        assertEquals(asList("Trân châu đen", "2", "10.000"), texts(screen.line(0).findViewById(R.id.lnAdditionDetail)));
        assertEquals("35.000", screen.total());
        screen.tap(screen.menu(), "Đường");
        // A sugar option carries no price; it goes into the line's description instead of a
        // sub-row.
        tick("Ít đường");
        assertEquals("*Ít đường*", text(screen.line(0), R.id.tvDescription));
        screen.tap(screen.menu(), "Topping");
        // Unticking the topping removes it at quantity 2 as well, so the sub-row is hidden and the
        // total is back to 25.000.
        tick("Trân châu đen (5K)");
        assertEquals(View.GONE, screen.line(0).findViewById(R.id.lnAdditionDetail).getVisibility());
        assertEquals("25.000", screen.total());
    }

    @Test
    public void untickingASavedToppingStopsItsCharge() throws Exception {
        PrinterSettings.saveKitchenBarInfo(new PrintInfo());  // no kitchen printer: the saved line stays open to edit
        screen.add("Trà sữa truyền thống");
        screen.tap(screen.menu(), "Topping");
        tick("Trân châu đen (5K)");
        // The new tab saves the order with its topping before the screen is rebuilt.
        screen.click(screen.stack().getView(), R.id.lnAddOrder);
        screen.close();
        screen = new OrderScreen();
        // The reloaded line is selected so that the menu shows its additions.
        screen.tap(screen.tabView().findViewById(R.id.rvData), "(M)Trà sữa truyền thống");
        screen.tap(screen.menu(), "Topping");
        tick("Trân châu đen (5K)");
        // Unticking the reloaded topping brings the total back to the base price.
        assertEquals("25.000", screen.total());
    }
}
