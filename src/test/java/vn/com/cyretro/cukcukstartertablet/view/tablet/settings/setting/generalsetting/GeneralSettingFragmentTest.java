/*
 * Clears the sales data from the general settings of an online café and follows it back to the
 * login screen. The test seeds an unpaid order, opens the settings, picks sales data in the
 * remove-data section and confirms it, first with a wrong password and then with the right one.
 * After the clear it checks that LoginActivity is started on a cleared task, that the login flag
 * is reset, and, once the DAOs are initialised again, that no unpaid order is left and one area
 * remains.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/** Clearing the sales data from the general settings, with the stand-in server's data reset. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingFragmentTest {
    private static final String PASSWORD = "12345678";  // Restaurant.setUpOnline's

    @Rule
    public final CloudServerRule server = new CloudServerRule();

    private SettingActivity screen;

    /** Taps OK in the clear-data drawer and confirms with the password. */
    private void confirm(String password) {
        // The OK control is a custom view whose clickable part is its root child.
        screen.findViewById(R.id.ccOKDeleteRestaurant).findViewById(R.id.root).performClick();
        Restaurant.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((CCEditText) prompt.findViewById(R.id.etPassword)).setText(password);
        prompt.findViewById(R.id.tvConfirm).performClick();
        Restaurant.idle();
    }

    @Test
    public void clearSalesDataThenBackToLogin() throws Exception {
        Restaurant.setUpOnline(RestaurantType2.CAFE.getValueType(), 5);
        // The login kept the password only as a salted hash, from which it can't be had back.
        String kept = PrefsManager.getInstance().getString("CACHE_PASSWORD");
        // The check fails if the cached value is empty, contains the plain password, or equals its
        // compressString form.
        assertFalse(kept, kept.isEmpty() || kept.contains(PASSWORD) || kept.equals(AppUtils.compressString(PASSWORD)));
        Order order = EntityFactory.createOrder();
        order.setOrderNo("1.1");
        // This order is the sales data that the clear must remove.
        OrderDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new OrderBase(), order));
        screen = Restaurant.<SettingActivity>fromDrawer(R.id.lnSetup).get();

        screen.findViewById(R.id.layout_remove_data).performClick();
        Restaurant.idle();
        screen.findViewById(R.id.radSaleData).performClick();
        // A wrong password only shows a toast; the screen stays where it is.
        confirm("1234");
        assertEquals("Mật khẩu không đúng. Vui lòng thử lại sau.", LoginScreens.toast());
        confirm(PASSWORD);
        // The clear runs asynchronously. peekNextStartedActivity waits without consuming, so the
        // intent can still be read on the next line.
        LoginScreens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is a single bit, tested here with a mask.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(PrefsManager.getInstance().getBoolean("IS_LOGIN"));
        // The DAOs are initialised again before the queries below run against the cleared
        // database.
        DatabaseManager.getInstance().initDaos();
        assertFalse(OrderDL.getInstance().hasUnpaidOrder());
        // The clear leaves exactly one area.
        assertEquals(1, AreaDL.getInstance().getAreas().blockingFirst().size());
    }
}
