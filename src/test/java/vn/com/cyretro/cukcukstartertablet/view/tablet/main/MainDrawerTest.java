package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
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
 * panes it shows open with nothing missing: no view, resource or binding the code looks for is absent
 * (such a fault is caught and logged through the crash logger, so nothing may be logged).
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {
    private MainActivity main;

    @Test
    public void eachDrawerItemOpensItsScreen() {
        System.out.println("TIME " + System.currentTimeMillis());
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        System.out.println("TIME " + System.currentTimeMillis());
        ShadowLog.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();

        SettingActivity setting = open(R.id.lnSetup, SettingActivity.class);
        shows(setting, RestaurantInfoFragment.class, GeneralSettingFragment.class, InvoicePrinterFragment.class,
                KitchenBarPrinterFragment.class);
        ReportRevenueActivity report = open(R.id.lnReport, ReportRevenueActivity.class);
        shows(report, OverViewReportFragment.class);
        report.findViewById(R.id.lnReportItem).performClick();
        idle();
        shows(report, RevenueByItemReportFragment.class);
        shows(open(R.id.lnDiagramSetting, DiagramSettingActivity.class), AreaDiagramFragment.class, GuidelineFragment.class);
        shows(open(R.id.lnListMenu, InventoryItemSettingActivity.class), CategoryItemListFragment.class,
                InventoryItemListFragment.class, AdditionItemListFragment.class);
        shows(open(R.id.lnModifiers, ModifierActivity.class), EditListAdditionItemFragment.class);
        open(R.id.lnListEmployee, EmployeeListActivity.class);
        shows(open(R.id.lnListBill, ListInvoiceActivity.class), InvoicePreviewFragment.class);
        open(R.id.lnAbout, AboutActivity.class);

        Intent help = tap(R.id.lnHelp);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://help.example/vi/categories/mo-hinh-quan-cafe/", help.getDataString());

        tap(R.id.lnLogout);
        ConfirmDialog logout = (ConfirmDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get();
        logout.getView().findViewById(R.id.ccOK).findViewById(R.id.root).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(PrefsManager.getInstance().getBoolean("IS_LOGIN"));
        nothingLogged();
    }

    /** Opens the drawer with the menu button, taps the item and lets the drawer close: returns what it started. */
    private Intent tap(int item) {
        System.out.println("TIME " + System.currentTimeMillis() + " " + item);
        main.findViewById(R.id.imgMenu).performClick();
        frames();
        main.findViewById(item).performClick();
        frames();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Robolectric's window draws no frames, and the drawer slides only as it is drawn: draws a second's worth. */
    private void frames() {
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    private <T extends Activity> T open(int item, Class<T> screen) {
        Intent intent = tap(item);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        idle();
        nothingLogged();
        return activity;
    }

    @SafeVarargs
    private static void shows(FragmentActivity activity, Class<? extends Fragment>... panes) {
        for (Class<? extends Fragment> pane : panes) {
            Fragment fragment = find(activity.getSupportFragmentManager().getFragments(), pane);
            assertNotNull(pane.getSimpleName() + " in " + activity.getClass().getSimpleName(), fragment);
            assertNotNull(pane.getSimpleName() + " view", fragment.getView());
        }
        nothingLogged();
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return fragment;
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static void nothingLogged() {
        assertEquals("[]", ShadowLog.getLogsForTag("Logger").stream().map(log -> log.msg)
                .collect(java.util.stream.Collectors.toList()).toString());
    }

    private static void idle() {
        for (int i = 0; i < 3; i++) {
            Restaurant.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }
}
