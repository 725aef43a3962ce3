/*
 * Drives the login screen under Robolectric against the cloud server that CloudServerRule
 * provides, using the helpers statically imported from LoginScreens. Every test starts from
 * newUser(), registers an account on the server, opens the screen and acts on views by id. It then
 * checks toasts, the fragments in the activity's support fragment manager, and whether another
 * activity was started. The first test follows one login through both empty-field checks to the
 * licence dialog. The second stores a login result before the screen opens, so the screen has a
 * recent user to offer.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens.*;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.dialog.LicenseOverdueDialog;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * A fresh server rule per test, so accounts registered in one test are not seen by the next.
     */
    @Rule
    public final CloudServerRule server = new CloudServerRule();

    @Before
    public void setUp() {
        newUser();
    }

    /** Empty fields are refused; a registered account stops at the licence check, which the server refuses. */
    @Test
    public void loginStopsAtTheOverdueLicence() throws Exception {
        register("0911000002", "12345678");
        open();
        // Both fields are still empty here, so the user-name check fires first; the password check
        // is reached only once a user name is typed.
        click(R.id.btnLogin);
        assertTrue(toastSays("Tên đăng nhập không được để trống."));
        type(R.id.etUserName, "0911000002");
        click(R.id.btnLogin);
        assertTrue(toastSays("Mật khẩu không được để trống."));
        type(R.id.etPassword, "12345678");
        click(R.id.btnLogin);
        // The dialog appears some time after the click, so the test polls for it instead of
        // checking right away.
        waitFor(() -> overdueDialog() != null);
        // The overdue-day count shown for this newly registered account is "0".
        assertEquals("0", ((TextView) overdueDialog().getDialog().findViewById(R.id.tv_over_day)).getText().toString());
        // Login halts at the dialog, so no next activity may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The user stored by a login is offered on the login screen and fills in the user name. */
    @Test
    public void recentUserIsShownFromTheStoredUser() throws Exception {
        register("0911000003", "12345678");
        // Logs in directly through the API, blocks for the first result and saves it with the
        // password, all before open(), so the screen finds the stored user when it is created.
        new LoginModelImpl().saveLoginInfo(AccountApiService.getInstance().login("0911000003", "12345678", false).blockingFirst(), "12345678");
        open();
        RecyclerView users = activity.findViewById(R.id.rcvRecentUser);
        // The recycler fills its children only after layout, so the test waits before reading row
        // 0.
        waitFor(() -> users.getChildCount() > 0);
        assertEquals(1, users.getAdapter().getItemCount());
        TextView name = users.getChildAt(0).findViewById(R.id.tvUserName);
        assertEquals("0911000003", name.getText().toString());
        // Clicking the row copies its user name into the user-name field.
        users.getChildAt(0).performClick();
        assertEquals("0911000003", ((CCEditText) activity.findViewById(R.id.etUserName)).getText());
    }

    /**
     * Looks only at the activity's top-level fragments and returns null when no overdue dialog is
     * added, which the polling in the first test relies on.
     */
    private LicenseOverdueDialog overdueDialog() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LicenseOverdueDialog) return (LicenseOverdueDialog) fragment;
        }
        return null;
    }
}
