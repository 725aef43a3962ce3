/*
 * One test walks the main screen's drawer item by item. The private tap helper opens the drawer
 * with the menu button, clicks an item, lets frames and queued work run, and returns the intent
 * the main screen started. The open helper checks that this intent names the expected activity
 * class, then builds that activity from it. Both helpers read the field main, so the test sets it
 * first. The test ends with the help link, a logout confirmed in its dialog, and checks on the
 * login intent and on the stored login flag.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about.AboutActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.AreaDiagramFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.GuidelineFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist.EmployeeListActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist.AdditionItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.CategoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.InventoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.InvoicePreviewFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.ListInvoiceActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.EditListAdditionItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.ModifierActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportRevenueActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.RevenueByItemReportFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview.OverViewReportFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting.GeneralSettingFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting.InvoicePrinterFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting.KitchenBarPrinterFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation.RestaurantInfoFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Each item of the main screen's drawer, tapped as a user does, opens its screen, and that screen and the
 * panes it shows open with nothing missing (see Screens).
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {
    /**
     * Set at the start of the test. tap and open call methods on it, so calling them before it is
     * set throws a NullPointerException.
     */
    private MainActivity main;

    @Test
    public void eachDrawerItemOpensItsScreen() {
        // Called before the main screen is opened, so the screen is built from this restaurant
        // set-up.
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        main = Screens.open(MainActivity.class);

        // Each open call checks which class the drawer item started and builds that screen from
        // the intent. The settings screen must then show all four listed panes.
        SettingActivity setting = open(R.id.lnSetup, SettingActivity.class);
        Screens.shows(setting, RestaurantInfoFragment.class, GeneralSettingFragment.class, InvoicePrinterFragment.class,
                KitchenBarPrinterFragment.class);
        ReportRevenueActivity report = open(R.id.lnReport, ReportRevenueActivity.class);
        Screens.shows(report, OverViewReportFragment.class);
        // Tapping the by-item entry must bring up the by-item report pane inside the same report
        // activity.
        Screens.tap(report.findViewById(R.id.lnReportItem));
        Screens.shows(report, RevenueByItemReportFragment.class);
        Screens.shows(open(R.id.lnDiagramSetting, DiagramSettingActivity.class), AreaDiagramFragment.class, GuidelineFragment.class);
        Screens.shows(open(R.id.lnListMenu, InventoryItemSettingActivity.class), CategoryItemListFragment.class,
                InventoryItemListFragment.class, AdditionItemListFragment.class);
        Screens.shows(open(R.id.lnModifiers, ModifierActivity.class), EditListAdditionItemFragment.class);
        // The employee list and About screens are only checked to open from their intents. No
        // panes are asserted for them.
        open(R.id.lnListEmployee, EmployeeListActivity.class);
        Screens.shows(open(R.id.lnListBill, ListInvoiceActivity.class), InvoicePreviewFragment.class);
        open(R.id.lnAbout, AboutActivity.class);
        // The drawer opened and closed by hand starts nothing again.
        main.drawerLayout.openDrawer(GravityCompat.END);
        // Frames are run after each drawer move, as tap does, so anything tied to the drawer's
        // state happens before the check below.
        Screens.frames(main);
        main.drawerLayout.closeDrawers();
        Screens.frames(main);
        Screens.idle();
        // getNextStartedActivity takes intents off Robolectric's queue of started activities, and
        // every earlier one was already taken by open. So null here means the manual open and
        // close started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The help item starts a view intent for a web page, not one of the app's activities. So
        // tap's result is checked directly rather than through open.
        Intent help = tap(R.id.lnHelp);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://help.example/vi/categories/mo-hinh-quan-cafe/", help.getDataString());

        // Logout first shows a confirm dialog. The login screen is started only after its OK
        // button is tapped.
        tap(R.id.lnLogout);
        Screens.tap(Screens.shown(main, ConfirmDialog.class).getView().findViewById(R.id.ccOK));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The exact flag pair means the login screen starts in a new task and the old task is
        // cleared, so Back cannot return to the main screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Logout must also clear the stored login flag, the same flag the splash test sets to
        // route a user to the main screen.
        assertFalse(PrefsManager.getInstance().getBoolean("IS_LOGIN"));
        Screens.nothingLogged();
    }

    /** Opens the drawer with the menu button, taps the item and lets the drawer close: returns what it started. */
    private Intent tap(int item) {
        main.findViewById(R.id.imgMenu).performClick();
        Screens.frames(main);
        // The item is clicked only after frames have run, once the drawer is open.
        main.findViewById(item).performClick();
        Screens.frames(main);
        // Lets work queued by the click run before the started intent is read.
        Screens.idle();
        // Returns null if nothing was started. open would then fail when it calls getComponent on
        // the result.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Taps a drawer item and asserts the started intent targets the given activity class. It then
     * builds that activity from the intent so its panes can be checked. The returned activity is a
     * separate object from main.
     */
    private <T extends Activity> T open(int item, Class<T> screen) {
        Intent intent = tap(item);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(screen, intent);
    }
}
