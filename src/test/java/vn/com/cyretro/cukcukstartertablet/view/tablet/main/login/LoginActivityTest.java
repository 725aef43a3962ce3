/*
 * One test covers the login screen's two outside links through LoginScreens' shared activity
 * field. The info button must start the About screen, which is then built from that intent and
 * checked for its version text. The policy link must start a view intent for the policy page.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens.*;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about.AboutActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The info button opens the About screen; the policy link opens the policy page. */
    @Test
    public void aboutScreenAndPolicyLink() throws Exception {
        // newUser runs before open, so the login screen is built for a logged-out user with a
        // fresh event bus.
        newUser();
        open();
        click(R.id.img_info);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The expected string must match the version text the About screen displays. Update it
        // when that text changes.
        assertEquals("0.2.0", ((TextView) screen.findViewById(R.id.tvVersion)).getText().toString());
        // click runs the main looper, which re-arms ButterKnife's debounce. Without that, this
        // second click would be swallowed.
        click(R.id.tv_policy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/chinh-sach-bao-mat", policy.getDataString());
    }
}
