package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.worker.network.RegisterApi;
import vn.com.cyretro.cukcukstartertablet.worker.network.RegisterClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Steps shared by the login-screen tests: the login screen as the launcher opens it for a new user, typing,
 * letting the background calls and the main looper run, and the latest toast.
 */
public final class LoginScreens {
    public static LoginActivity activity;

    /** A new user: logged out (the program's own call) and no company. */
    public static void newUser() {
        newEventBus();
        AppUtils.logout();
        PrefsManager.getInstance().remove("COMPANY_CODE");
    }

    /**
     * A test's own event bus. The bus hands results to the main thread by a task on the main looper; one posted at the
     * end of an earlier test is dropped with that looper's queue and leaves every later delivery waiting behind it, and
     * that test's screens stay subscribed.
     */
    public static void newEventBus() {
        setStatic(EventBus.class, "defaultInstance", null);
    }

    /** Sets a library's static field that an earlier test left behind. */
    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static LoginActivity open() throws ReflectiveOperationException {
        // ButterKnife re-opens its click gate with a task posted after each click; a click at the end of an earlier
        // test leaves the gate shut, as that test's main looper is dropped with the task.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        ShadowToast.reset();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        return activity;
    }

    public static void type(int id, String text) {
        ((CCEditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run: ButterKnife's click debouncing is re-armed by a posted task. */
    public static void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (50 ms steps) until done or 20 s have passed, then half a second more. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static <T extends Fragment> T shown(Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frContainer);
        return type.isInstance(fragment) ? type.cast(fragment) : null;
    }

    /** Waits for a toast with this text. */
    public static boolean toastSays(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
        return text.equals(toast());
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.cus_toast_info_txtMessage)).getText().toString();
    }

    /** An active account made through the app's register client, with the code the server logged. */
    public static void register(String phone, String password) throws Exception {
        RegisterApi client = RegisterClient.getInstance();
        client.actionRegister(phone, phone, "").blockingFirst();
        client.confirmVerifyCode(phone, CloudServerRule.lastCode(phone)).blockingFirst();
        client.activeAccount(phone, password).blockingFirst();
    }
}
