/*
 * Checks where the splash screen sends a user. Each test starts logged out with no company code.
 * nextScreen builds the splash activity and, for up to about five seconds, alternates real sleep
 * with main-looper time until the splash has started another activity. It then returns that
 * activity's class name.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void newUser() {
        AppUtils.logout();
        PrefsManager.getInstance().remove("COMPANY_CODE");
    }

    @Test
    public void newUserIsRoutedToLogin() throws Exception {
        // Confirms Robolectric built the app's own application class for this run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    /** A logged-in user whose setup is complete (what the setup wizard's last step stores) goes to the main screen. */
    @Test
    public void setUpUserIsRoutedToMain() throws Exception {
        PrefsManager.getInstance().putString("COMPANY_CODE", "0911000001");
        // The DAOs are initialised before DBOptionDL writes the completed-setup option below.
        DatabaseManager.getInstance().initDaos();
        DBOptionDL.getInstance().updateDbOptionValue("StarterIsCompleteActivation", "1");
        PrefsManager.getInstance().putBoolean("IS_LOGIN", true);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    private String nextScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Each of the 50 tries sleeps 100 ms of real time for background threads and advances the
        // main looper by 100 ms for posted delays. If nothing starts within the 50 tries, next
        // stays null and the return below throws a NullPointerException.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }
}
