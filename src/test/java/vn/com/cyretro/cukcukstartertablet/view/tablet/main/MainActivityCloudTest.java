/*
 * Checks how MainActivity reacts when the cloud server, run by CloudServerRule, refuses the
 * tablet. One test covers the licence check on the first start of a day, which leads to
 * LicenseOverdueDialog. The other covers a login by the same company from another device, which
 * leads to a ConfirmDialog. In both tests, closing the dialog must log out: IS_LOGIN is cleared,
 * LoginActivity starts as a new task, and the main screen finishes. dialog(), click() and
 * assertLoggedOut are shared by both tests.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.LicenseOverdueDialog;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginModelImpl;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * The main screen's calls to the stand-in cloud server, for a company registered there that finished
 * the setup wizard on this tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityCloudTest {
    static final String PASSWORD = "12345678";  // Restaurant.setUpOnline's
    @Rule
    public CloudServerRule server = new CloudServerRule();
    private MainActivity main;

    @Test
    public void theDailyLicenceCheckRefusedByTheServerShowsTheOverdueDialogThatLogsOut() throws Exception {
        Restaurant.setUpOnline(1, 2);
        PrefsManager.getInstance().remove("CHECK_LISENCE_DATE");  // the first start on a new day
        open();
        LoginScreens.waitFor(() -> dialog() instanceof LicenseOverdueDialog);
        // The check records today's date in dd/MM/yyyy form, so it will not run again the same
        // day.
        assertEquals(AppUtils.formatDate(new Date(), "dd/MM/yyyy"), PrefsManager.getInstance().getString("CHECK_LISENCE_DATE"));
        click(dialog().getView().findViewById(R.id.btn_close));
        assertLoggedOut();
    }

    @Test
    public void aTabletWhoseCompanyLoggedInOnAnotherDeviceIsToldSoAndLoggedOut() throws Exception {
        Restaurant.setUpOnline(1, 2);
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // Logs in once with the ANDROID_ID "second-tablet" and then restores the tablet's own id.
        // The server's latest login for the company is therefore from another device.
        String tablet = Settings.Secure.getString(settings, Settings.Secure.ANDROID_ID);
        Settings.Secure.putString(settings, Settings.Secure.ANDROID_ID, "second-tablet");
        // blockingFirst makes that login finish before the main screen opens.
        new LoginModelImpl().requestLogin(Restaurant.COMPANY, PASSWORD, true).blockingFirst();
        Settings.Secure.putString(settings, Settings.Secure.ANDROID_ID, tablet);
        open();
        LoginScreens.waitFor(() -> dialog() instanceof ConfirmDialog);
        click(dialog().getView().findViewById(R.id.ccOK));
        assertLoggedOut();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private DialogFragment dialog() {
        // Returns the last DialogFragment added, or null when there is none, so waitFor predicates
        // can call it before any dialog appears.
        return (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).reduce((a, b) -> b).orElse(null);
    }

    private void click(View view) {
        // Clicks the inner root view, then idles so that what the click starts has run before the
        // assertions.
        view.findViewById(R.id.root).performClick();
        Restaurant.idle();
    }

    private void assertLoggedOut() {
        assertFalse(PrefsManager.getInstance().getBoolean("IS_LOGIN"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so nothing of the main screen's task
        // is left.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(main.isFinishing());
    }
}
