/*
 * Walks the three-page registration pager (phone, code, password) and its success screen, with the
 * helpers from LoginScreens and a CloudServerRule server. Each test rebuilds its path from the
 * start through toPhoneStep, toCodeStep, toPasswordStep and toSuccess. Each helper waits for its
 * step to appear before the next one acts, so the steps must run in that order. The confirmation
 * code is read back from the server by phone number, which ties every step to the one PHONE
 * constant.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.finish.RegisterSuccessFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    /**
     * One phone number is shared by all tests; the server code lookup and the stored company code
     * are both checked against it.
     */
    private static final String PHONE = "0911000004";

    @Rule
    public final CloudServerRule server = new CloudServerRule();

    @Before
    public void setUp() {
        newUser();
    }

    /** A phone of the wrong length is refused; a right one is registered and leads to the code step. */
    @Test
    public void phoneStep() throws Exception {
        toPhoneStep();
        // A phone number of the wrong length, which must be refused with a toast and a visible
        // error label.
        type(R.id.etPhoneNo, "0911 00");
        click(R.id.ccibContinue);
        assertTrue(toastSays(activity.getString(R.string.register_msg_phone_no_wrong)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPhoneNoError).getVisibility());
        toCodeStep();
        // The server must have recorded a confirmation code for this phone once the code step is
        // reached.
        assertNotNull(CloudServerRule.lastCode(PHONE));
    }

    /** A wrong code is refused, a resent code arrives, the right code leads to the password step. */
    @Test
    public void codeStep() throws Exception {
        toPhoneStep();
        toCodeStep();
        String code = CloudServerRule.lastCode(PHONE);
        // Chooses a code that cannot match the real one: "1111" if the server sent "0000", and
        // "0000" for any other code.
        enterCode(code.equals("0000") ? "1111" : "0000");
        assertTrue(toastSays("Mã xác nhận không đúng. Vui lòng kiểm tra lại."));
        // A wrong code keeps the pager on the code page, index 1.
        assertEquals(1, pager().getCurrentItem());
        click(R.id.tvReSendCode);
        assertTrue(toastSays(activity.getString(R.string.register_msg_confirm_code_re_send_successfully)));
        toPasswordStep();
    }

    /** A short or unequal password is refused; a right one activates the account and shows the success screen. */
    @Test
    public void passwordStep() throws Exception {
        toPhoneStep();
        toCodeStep();
        toPasswordStep();
        // Seven characters is too short; the next call has the right length but a confirmation
        // that differs in its last digit.
        setPassword("1234567", "1234567");
        assertTrue(toastSays(activity.getString(R.string.register_msg_password_invalid)));
        setPassword("12345678", "12345679");
        assertTrue(toastSays(activity.getString(R.string.register_msg_password_confirm_invalid)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvConfirmPassError).getVisibility());
        toSuccess();
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        // The success screen masks all but the last three characters, so "12345678" is shown as
        // five stars followed by "678".
        assertEquals("*****678", ((TextView) activity.findViewById(R.id.tvPassword)).getText().toString());
    }

    /** The success screen logs in (no licence check on this path), syncs and opens the setup wizard. */
    @Test
    public void successLoginOpensTheSetupWizard() throws Exception {
        toPhoneStep();
        toCodeStep();
        toPasswordStep();
        toSuccess();
        click(R.id.btnLogin);
        // Peeks so the started intent is not consumed; the next line reads it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupRestaurantActivity.class.getName(), next.getComponent().getClassName());
        // After this login the phone number is kept as COMPANY_CODE in preferences.
        assertEquals(PHONE, PrefsManager.getInstance().getString("COMPANY_CODE"));
    }

    private void toPhoneStep() throws Exception {
        open();
        click(R.id.tvRegister);
        waitFor(() -> shown(RegisterFragment.class) != null);
    }

    private void toCodeStep() throws Exception {
        type(R.id.etPhoneNo, PHONE);
        type(R.id.etEmail, "owner@shop.example");
        click(R.id.ccibContinue);
        // The pager moves to page 1 only after the server accepts the phone, so the test waits for
        // the change.
        waitFor(() -> pager().getCurrentItem() == 1);
        assertEquals(1, pager().getCurrentItem());
    }

    private void toPasswordStep() throws Exception {
        // Only the code text is set and no button is clicked; the move to page 2 is awaited below.
        enterCode(CloudServerRule.lastCode(PHONE));
        waitFor(() -> pager().getCurrentItem() == 2);
        assertEquals(2, pager().getCurrentItem());
    }

    /**
     * Uses a valid eight-character password with a matching confirmation, then waits for the
     * success fragment.
     */
    private void toSuccess() throws Exception {
        setPassword("12345678", "12345678");
        waitFor(() -> shown(RegisterSuccessFragment.class) != null);
        assertNotNull(shown(RegisterSuccessFragment.class));
    }

    private void enterCode(String code) {
        ((EditText) activity.findViewById(R.id.etConfirmCode)).setText(code);
    }

    private void setPassword(String password, String confirm) {
        type(R.id.etPassword, password);
        type(R.id.etConfirmPassword, confirm);
        click(R.id.ccibRegister);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.vpContent);
    }
}
