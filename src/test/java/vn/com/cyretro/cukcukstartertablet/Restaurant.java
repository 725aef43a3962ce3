package vn.com.cyretro.cukcukstartertablet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.com.cyretro.cukcukstartertablet.entity.AllDataMemory;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.helper.AreaMapRepository;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginModelImpl;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed.SetupRestaurantCompletedModel;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.AreaMapSaverImpl;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingModelImpl;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Test fixture: puts the app into the state a registered, logged-in user has after finishing the
 * setup wizard, through the program's own classes, and begins behind the licence check (no key).
 * In a Robolectric test call {@code Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5)} (or
 * in @Before), then start a screen, e.g. {@code Robolectric.buildActivity(MainActivity.class).setup()}.
 * It stores the login as LoginPresenter/LoginModelImpl do (COMPANY_CODE {@link #COMPANY}, tokens,
 * user, DatabaseManager.initDaos; {@link #logIn()} alone is the state in which the register-success
 * login opens SetupRestaurantActivity), imports the type's starter menu from the assets as the wizard's
 * menu step does, makes {@code tables} tables as its table step does (0: the "no tables" answer),
 * saves it all through SetupRestaurantCompletedModel with the prefs its fragment writes
 * (IS_LOGIN, HAS_FIRST_SETTING, CHECK_LISENCE_DATE = today, so MainActivity skips that day's
 * licence call; remove that pref to run it), loads the options as SplashActivity does and grants
 * the storage permission the main screen asks for.
 * Static singletons outlive a test (and ButterKnife's click gate, which it re-opens), so call it in
 * each test. {@link #idle()} lets background Rx work and the main looper run.
 */
public final class Restaurant {
    public static final String COMPANY = "0912345678";

    private Restaurant() {
    }

    /**
     * The state LoginPresenter.loginForce leaves after the register-success login, before the wizard:
     * COMPANY_CODE, a new company database, tokens and user; IS_LOGIN stays false.
     */
    public static void logIn() {
        // ButterKnife re-opens its click gate with a task posted after each click; a click at the end
        // of an earlier test leaves the gate shut, as that test's main looper is dropped with the task.
        LoginScreens.setStatic(DebouncingOnClickListener.class, "enabled", true);
        LoginScreens.newEventBus();
        PrefsManager.getInstance().putString("COMPANY_CODE", COMPANY);
        PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
        DatabaseManager.getInstance().initDaos();
        new LoginModelImpl().saveLoginInfo(GsonHelper.getGson().fromJson(
                "{\"access_token\":\"token\",\"refresh_token\":\"refresh\"}", LoginResponse.class), "12345678");
    }

    public static void setUp(int restaurantType, int tables) {
        logIn();
        setUpLoggedIn(restaurantType, tables);
    }

    private static void setUpLoggedIn(int restaurantType, int tables) {
        PrefsManager prefs = PrefsManager.getInstance();
        DatabaseManager.getInstance().clearDatabase(true, false, false);
        InventoryItemSettingModelImpl menu = new InventoryItemSettingModelImpl();
        if (!menu.importInitRestaurantData(menu.loadInitRestaurantData(restaurantType).blockingFirst())) {
            throw new IllegalStateException("starter menu not imported");
        }
        if (tables > 0) {
            for (Pair<Area, List<MapObject>> area : AreaMapRepository.createAreaTemplates(tables)) {
                new AreaMapSaverImpl().saveArea(area.first, area.second);
            }
        }
        SetupRestaurantCompletedModel model = new SetupRestaurantCompletedModel(RestaurantType2.getRestaurantType(restaurantType));
        AllDataMemory data = model.getAllData();
        model.initDatabase();
        if (!model.saveData(data).blockingFirst()) {
            throw new IllegalStateException("setup not saved");
        }
        prefs.putBoolean("HAS_FIRST_SETTING", true);
        prefs.putString("CHECK_LISENCE_DATE", AppUtils.formatDate(new Date(), "dd/MM/yyyy"));
        prefs.putBoolean("IS_LOGIN", true);
        AppUtils.dbOptions = AppUtils.parseDbOptions(DBOptionDL.getInstance().getDbOptions().blockingFirst());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * setUp for a company registered on the stand-in server (the test needs server.CloudServerRule) and logged in
     * there as LoginPresenter does (IS_LOGIN set, as the wizard ends) before its data is saved, so what the app syncs
     * up (at once, in the background) reaches the server.
     */
    public static void setUpOnline(int restaurantType, int tables) throws Exception {
        LoginScreens.register(COMPANY, "12345678");
        logIn();
        LoginModelImpl login = new LoginModelImpl();
        login.saveLoginInfo(login.requestLogin(COMPANY, "12345678", false).blockingFirst(), "12345678");
        PrefsManager.getInstance().putBoolean("IS_LOGIN", true);
        setUpLoggedIn(restaurantType, tables);
    }

    /** Lets background work finish: a few rounds of a short sleep and the main looper's queue. */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens the main screen, taps the menu and then the drawer item {@code itemId} as a user would
     * (MainActivity starts the item's screen once the drawer has closed), and returns the screen it
     * started, set up and visible.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> fromDrawer(int itemId) throws ClassNotFoundException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        main.findViewById(R.id.imgMenu).performClick();
        frames(main);
        main.findViewById(itemId).performClick();
        frames(main);
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        idle();
        return controller;
    }

    /** Draws the activity frame by frame for half a second: drawer slides and other scroll animations run on draw. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }
}
