/*
 * Starts the app's launcher screen under Robolectric and follows each screen it starts until one
 * starts nothing within about five seconds. It then prints that last screen's visible view tree
 * and draws it to a PNG file. run() drives the chain: it builds each activity, lets the main
 * looper advance in 100 ms steps, and polls the activity's shadow for the next started intent.
 * print() walks the view tree depth-first and indents each level by two spaces.
 */
package vn.com.cyretro.cukcukstartertablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's run command (mvn test -Dtest=RunLauncher): starts the launcher as Android would, follows
 * each screen it opens, prints the last screen's view tree and draws it to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunLauncher {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package's launcher entry. If there is none, the loop
        // below never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The screen class is loaded by the name in the intent's component, so the launcher
            // and every screen it starts run as real activities. setup() takes each one through
            // create, start and resume, and visible() attaches its window so views get laid out
            // with real sizes.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().visible().get();
            System.out.println("screen: " + activity.getClass().getName());
            intent = null;
            // Polls up to 50 times at 100 ms each, which is about five seconds. The sleep gives
            // background threads real time, while idleFor moves the paused main looper's clock
            // forward so posted timers fire.
            for (int i = 0; i < 50 && intent == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                // Takes the started intent off the shadow's queue; null means nothing has started
                // yet.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Uses the decor view's laid-out size, which exists only because visible() attached the
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn to " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are hidden or gone are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Ids of 0 or less, including NO_ID (-1), print nothing. Other ids print their entry name
        // without package or type, for example " #root".
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
