/*
 * Tests the login screen's forgot-password flow against the server held by CloudServerRule. Before
 * each test, the new-user state is set and an account for PHONE with an old password is registered
 * through the app's client. The helpers toPhoneStep, toCodeStep, toPasswordStep and toSuccess each
 * advance one step and must be called in that order, since each types into the views of the step
 * the one before reached. The code and new-password steps are pages 1 and 2 of the vpContent
 * pager.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens.*;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.finish.ForgetPasswordSuccessFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordFragmentTest {
    /**
     * The registered account's phone. The unknown-phone case uses a different number.
     */
    private static final String PHONE = "0911000008";

    @Rule
    public final CloudServerRule server = new CloudServerRule();

    @Before
    public void setUp() throws Exception {
        newUser();
        // register blocks until the account is active, so every test starts from a known old
        // password.
        register(PHONE, "12345678");
    }

    /** An unknown phone is refused; the account's phone gets a code and leads to the code step. */
    @Test
    public void phoneStep() throws Exception {
        toPhoneStep();
        type(R.id.etPhoneNo, "0999999999");
        click(R.id.ccibContinue);
        // toastSays waits up to about 20 s for the latest toast, and its text must match exactly.
        assertTrue(toastSays("Số điện thoại này không tồn tại. Vui lòng kiểm tra lại."));
        // The same screen is then used with the right phone, which shows the refusal leaves the
        // phone step usable.
        toCodeStep();
    }

    /** A wrong code is refused, a resent code arrives, the right code leads to the new-password step. */
    @Test
    public void codeStep() throws Exception {
        toPhoneStep();
        toCodeStep();
        String code = CloudServerRule.lastCode(PHONE);
        // The wrong code is chosen to differ from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        enterCode(code.equals("0000") ? "1111" : "0000");
        assertTrue(toastSays("Mã xác nhận không đúng. Vui lòng kiểm tra lại."));
        // Resend comes before the right code is entered. toPasswordStep then reads lastCode again,
        // so it enters the code logged last.
        click(R.id.tvReSendCode);
        assertTrue(toastSays("Gửi lại mã xác nhận thành công."));
        toPasswordStep();
    }

    /** A short or unequal new password is refused; a right one is stored and the success screen shows. */
    @Test
    public void newPasswordStep() throws Exception {
        toPhoneStep();
        toCodeStep();
        toPasswordStep();
        // Seven characters, one short of the 8 the refusal message asks for.
        setPassword("1234567", "1234567");
        assertTrue(toastSays("Mật khẩu mới phải lớn hơn hoặc bằng 8 ký tự. Vui lòng kiểm tra lại."));
        // Both are eight characters long and differ only in the last character, so only the match
        // check can refuse them.
        setPassword("87654321", "87654320");
        assertTrue(toastSays("Mật khẩu không khớp nhau. Vui lòng kiểm tra lại."));
        toSuccess();
    }

    /** The success screen leads back to login, and the server now takes the new password (with & + %) only. */
    @Test
    public void successLeadsBackToLoginWithTheNewPassword() throws Exception {
        toPhoneStep();
        toCodeStep();
        toPasswordStep();
        toSuccess();
        click(R.id.btnLogin);
        waitFor(() -> shown(LoginFragment.class) != null);
        assertNotNull(shown(LoginFragment.class));
        // The API login with the new password must return an access token. The & + and %
        // characters check that the password reached the server unaltered.
        assertNotNull(AccountApiService.getInstance().login(PHONE, "8765&4+%21", false).blockingFirst().getAccess_token());
        try {
            AccountApiService.getInstance().login(PHONE, "12345678", false).blockingFirst();
            fail("the old password was taken");
        } catch (HttpException refused) {
            // The server must answer 400 to the old password. Any other status, or a successful
            // login, fails the test.
            assertEquals(400, refused.code());
        }
    }

    private void toPhoneStep() throws Exception {
        open();
        click(R.id.tvForgetPassword);
        waitFor(() -> shown(ForgetPasswordFragment.class) != null);
    }

    private void toCodeStep() throws Exception {
        type(R.id.etPhoneNo, PHONE);
        click(R.id.ccibContinue);
        // waitFor also returns when its time limit runs out, so the assertEquals below is what
        // fails if the pager never moves.
        waitFor(() -> pager().getCurrentItem() == 1);
        assertEquals(1, pager().getCurrentItem());
    }

    private void toPasswordStep() throws Exception {
        enterCode(CloudServerRule.lastCode(PHONE));
        waitFor(() -> pager().getCurrentItem() == 2);
        assertEquals(2, pager().getCurrentItem());
    }

    private void toSuccess() throws Exception {
        setPassword("8765&4+%21", "8765&4+%21");
        waitFor(() -> shown(ForgetPasswordSuccessFragment.class) != null);
        assertNotNull(shown(ForgetPasswordSuccessFragment.class));
    }

    /**
     * Sets the code field without clicking anything. toPasswordStep relies on the flow moving on
     * from the entered text alone.
     */
    private void enterCode(String code) {
        ((EditText) activity.findViewById(R.id.etConfirmCode)).setText(code);
    }

    private void setPassword(String password, String confirm) {
        type(R.id.etNewPassword, password);
        type(R.id.etConfirmPassword, confirm);
        // The accept click submits both fields. Callers then wait for either a refusal toast or
        // the success pane.
        click(R.id.ccibAccept);
    }

    private ViewPager pager() {
        // The pager holding the flow's steps: page 1 is the code step and page 2 the new-password
        // step.
        return activity.findViewById(R.id.vpContent);
    }
}
