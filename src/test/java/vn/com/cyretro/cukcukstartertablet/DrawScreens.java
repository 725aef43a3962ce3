/*
 * Saves screenshots of app screens under Robolectric with native graphics. The single test first
 * fills the database and prefs through Restaurant.setUp, since every screen reads that state. It
 * then shoots the main screen in three states and each listed Activity in turn. draw builds one
 * Activity, lets background work run, saves it and prints what it logged. save renders the
 * window's decor view to a PNG.
 */
package vn.com.cyretro.cukcukstartertablet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture.SelectPictureActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.SplashActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.SetupDiagramActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about.AboutActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist.EmployeeListActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.ListInvoiceActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.ModifierActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportRevenueActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;

/**
 * Draws every Activity of the tree, as a logged-in, set-up cafe opens it, to target/screenshots/<Activity>.png
 * (native graphics, tablet landscape), and the main screen with its drawer open and on an order:
 * mvn test -Dtest=DrawScreens. Errors the screens log are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawScreens {

    @Test
    public void draw() throws Exception {
        // The cafe menu and 5 tables are stored before any Activity is built, so the table diagram
        // has tables to tap below.
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        // The cast holds because draw returns the instance built from MainActivity.class.
        MainActivity main = (MainActivity) draw(MainActivity.class);
        main.findViewById(R.id.imgMenu).performClick();
        Screens.frames(main);
        save(main, "MainActivity_drawer");
        // The drawer shot is taken before this back press, so the order shot below is taken after
        // it.
        main.onBackPressed();
        Screens.frames(main);
        // findViewById searches the pager's subtree depth first, so the first csRootView found
        // there is the table that gets tapped.
        main.findViewById(R.id.vpDiagram).findViewById(R.id.csRootView).performClick();
        Screens.idle();
        save(main, "MainActivity_order");
        // MainActivity is left out because it was drawn above. Each listed class is built fresh,
        // with only the default launch intent.
        Class<?>[] screens = {SplashActivity.class, LoginActivity.class, SettingActivity.class, ReportRevenueActivity.class,
                DiagramSettingActivity.class, InventoryItemSettingActivity.class, ModifierActivity.class,
                EmployeeListActivity.class, ListInvoiceActivity.class, AboutActivity.class, SetupDiagramActivity.class,
                SelectPictureActivity.class, SetupRestaurantActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass throws ClassCastException for any entry that is not an Activity, which
            // stops the run at that entry.
            draw(screen.asSubclass(Activity.class));
        }
    }

    private static Activity draw(Class<? extends Activity> type) throws Exception {
        // Clearing the log first means the lines printed below come only from this Activity.
        ShadowLog.clear();
        // setup() and visible() bring the Activity to resumed and attached, so its decor view has
        // a laid-out size before save reads it.
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        Screens.idle();
        save(activity, type.getSimpleName());
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Logger")) {
            System.out.println(type.getSimpleName() + " logged: " + log.msg);
        }
        return activity;
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream replaces any earlier file
        // of the same name.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn to " + file.getAbsolutePath());
    }
}
