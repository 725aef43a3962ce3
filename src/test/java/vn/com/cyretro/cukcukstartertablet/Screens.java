package vn.com.cyretro.cukcukstartertablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Steps shared by the tests that open the screens: start a screen, tap a view as a user does, and check
 * that a pane or dialog is shown with its view. A view, resource or binding that a screen looks for and
 * does not find is caught by the screens and logged through the crash logger, so {@link #nothingLogged()}
 * is how "nothing missing" is checked.
 */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClassName("vn.com.cyretro.cukcukstartertablet", screen.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        idle();
        nothingLogged();
        return activity;
    }

    /** Taps the view (a CCIconButton through its inner root, as its listener sits there) and lets the screen react. */
    public static void tap(View view) {
        View root = view.findViewById(R.id.root);
        (root != null ? root : view).performClick();
        idle();
    }

    /** The panes (fragments anywhere in the screen's fragment tree) are shown with their views, and nothing was logged. */
    @SafeVarargs
    public static void shows(FragmentActivity activity, Class<? extends Fragment>... panes) {
        for (Class<? extends Fragment> pane : panes) {
            shown(activity, pane);
        }
    }

    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> pane) {
        Fragment fragment = find(activity.getSupportFragmentManager().getFragments(), pane);
        assertNotNull(pane.getSimpleName() + " in " + activity.getClass().getSimpleName(), fragment);
        if (fragment instanceof DialogFragment) {
            assertTrue(pane.getSimpleName() + " showing", ((DialogFragment) fragment).getDialog().isShowing());
        } else {
            assertNotNull(pane.getSimpleName() + " view", fragment.getView());
        }
        nothingLogged();
        return pane.cast(fragment);
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded()) return fragment;
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Nothing but the failed uploads of queued changes (they name the upload host) when no stand-in server runs. */
    public static void nothingLogged() {
        assertEquals("[]", ShadowLog.getLogsForTag("Logger").stream().map(log -> log.msg)
                .filter(msg -> !msg.matches(".*\\bupload\\.pos(-local)?\\.example\\b.*")).collect(Collectors.toList()).toString());
    }

    /** Lets background work and the main looper's timers run. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            Restaurant.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Robolectric's window draws no frames, and a drawer slides only as it is drawn: draws a second's worth. */
    public static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(canvas);
        }
    }
}
