/*
 * Runs the restaurant setup wizard as a new user meets it after logging in, and checks both the
 * step shown and what the wizard wrote to the database. Each action, whether a tap on visible text
 * or a press of a step button by id, is followed by Restaurant.idle() so the work it posts has
 * finished before the assertions run. The current step is the fragment in frContainer. Data
 * written by the wizard is read back through the AreaDL, MapObjectDL, InventoryItemDL, ItemSizeDL
 * and DBOptionDL singletons. Helpers find views by text with a depth-first search, climb to an
 * ancestor that has a click listener, and send clicks to a CCIconButton's inner root.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.SplashActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed.SetupRestaurantCompletedFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.ConfirmSetupDiagramFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.SetupDiagramFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.menu.SetupMenuFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype.ChooseRestaurantTypeStepFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.saletype.ChooseSaleTypeStepFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DataIniter;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/** The setup wizard as the register-success login opens it for a new user. */
@RunWith(RobolectricTestRunner.class)
public class SetupRestaurantActivityTest {
    /**
     * A new wizard activity for each test, built after logging in.
     */
    private SetupRestaurantActivity wizard;

    @Before
    public void newUserAfterRegistering() {
        // Logs in, then builds, shows and idles the wizard, so every test starts on the restaurant
        // type step with its pending work done.
        Restaurant.logIn();
        wizard = Robolectric.buildActivity(SetupRestaurantActivity.class).setup().visible().get();
        Restaurant.idle();
    }

    @Test
    public void onlyTheActiveRestaurantTypesLeadOn() {
        assertTrue(texts(wizard.getWindow().getDecorView()).containsAll(List.of("Quán Cafe", "Quán Trà sữa",
                "Bún phở miến", "Cơm văn phòng", "Chè kem/ăn vặt", "Quán bánh mì", "Tùy chỉnh")));
        // Tapping this type leaves the wizard on the type step; the Cafe tile moves it on to the
        // menu step.
        tap("Cơm văn phòng");
        assertTrue(top() instanceof ChooseRestaurantTypeStepFragment);
        tap("Quán Cafe");
        assertTrue(top() instanceof SetupMenuFragment);
        // Choosing Cafe gives restaurant type 1.
        assertEquals(1, wizard.getRestaurantType());
    }

    @Test
    public void theNoodleTypeAsksForTheSaleType() {
        tap("Bún phở miến");
        assertTrue(top() instanceof ChooseSaleTypeStepFragment);
        assertTrue(texts(top().getView()).containsAll(List.of("Phở bò", "Phở gà", "Bún cá", "Bún ngan", "Bún bò", "Bún đậu")));
        // Choosing the fish noodle sale type gives restaurant type 8, and its menu shows a
        // matching dish.
        tap("Bún cá");
        assertTrue(top() instanceof SetupMenuFragment);
        assertEquals(8, wizard.getRestaurantType());
        assertTrue(texts(top().getView()).contains("Bún cá rô"));
    }

    @Test
    public void theStarterMenuIsImportedWithItsImages() {
        // Marks external storage as mounted before anything reads the app data directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(AppUtils.getAppDataDirectory(), "image_item").mkdirs();  // left by an unpacking that did not finish
        Robolectric.buildActivity(SplashActivity.class).setup();  // the launcher unpacks the item images
        tap("Quán Trà sữa");
        List<String> shown = texts(top().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Trà sữa", "Trà hoa quả", "Trà sữa truyền thống")));
        // The milk tea starter menu brings three sizes and five items, and each item's relative
        // image path must resolve to a file under DataIniter.imagePath.
        assertEquals(3, ItemSizeDL.getInstance().getAllSizeBases().size());
        List<InventoryItemBase> items = InventoryItemDL.getInstance().getItemBases();
        assertEquals(5, items.size());
        for (InventoryItemBase item : items) {
            assertTrue(item.getImagePath(), new File(DataIniter.imagePath + item.getImagePath()).isFile());
        }
    }

    @Test
    public void aTableCountOnTheKeypadMakesAnAreaWithThatManyTables() {
        toTableStep();
        press(R.id.ccetNumberTable);
        // The keypad is taken to be the fragment added last to the wizard's fragment manager.
        DialogFragment keypad = (DialogFragment) wizard.getSupportFragmentManager().getFragments().get(
                wizard.getSupportFragmentManager().getFragments().size() - 1);
        // Clear, 1, 0, 1, accept enters 101, which is above the limit of 100, so the keypad stays
        // open and a toast is shown; entering 12 afterwards closes it.
        key(keypad, R.id.dialog_key_btnKeyClear, R.id.dialog_key_btnKey1, R.id.dialog_key_btnKey0, R.id.dialog_key_btnKey1,
                R.id.dialog_key_btnAccept);
        assertTrue(keypad.isAdded());
        assertEquals("Số bàn không được quá 100 bàn.", toast());
        key(keypad, R.id.dialog_key_btnKeyClear, R.id.dialog_key_btnKey1, R.id.dialog_key_btnKey2, R.id.dialog_key_btnAccept);
        assertFalse(keypad.isAdded());
        press(R.id.ccibStart);
        assertTrue(top() instanceof SetupRestaurantCompletedFragment);
        // Starting with 12 tables creates one area that holds 12 map objects.
        assertEquals(1, AreaDL.getInstance().getAreaBases().size());
        assertEquals(12, MapObjectDL.getInstance().getAllMapObjectBases().size());
    }

    @Test
    public void completingSavesTheOptionsAndOpensTheMainScreen() {
        toMenu("Quán Cafe");
        // Continue asks whether to set up a table diagram; answering No skips it, so the saved
        // options report that tables are not used.
        press(R.id.ccibContinue);
        press(R.id.ccibNo);
        press(R.id.ccibStart);
        // Completing starts MainActivity, finishes the wizard, sets IS_LOGIN, creates the database
        // file and stores the Cafe type with its five starter items.
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(wizard.isFinishing());
        assertTrue(PrefsManager.getInstance().getBoolean("IS_LOGIN"));
        assertTrue(wizard.getDatabasePath(AppUtils.getDatabaseFileName()).isFile());
        DBOptionValues options = AppUtils.parseDbOptions(DBOptionDL.getInstance().getDbOptions().blockingFirst());
        assertTrue(options.isCompleteActivation());
        assertEquals(1, options.getRestaurantType());
        assertFalse(options.isUseTable());
        assertEquals(5, InventoryItemDL.getInstance().getItemBases().size());
    }

    @Test
    public void goingBackClearsWhatTheWizardMade() {
        toTableStep();
        ((CCEditText) top().getView().findViewById(R.id.ccetNumberTable)).setText("3");
        press(R.id.ccibStart);
        assertEquals(3, MapObjectDL.getInstance().getAllMapObjectBases().size());
        // Going back from the completed step deletes the area and its three tables again.
        press(R.id.imgLeadingIcon);
        assertTrue(top() instanceof SetupDiagramFragment);
        assertEquals(0, AreaDL.getInstance().getAreaBases().size());
        assertEquals(0, MapObjectDL.getInstance().getAllMapObjectBases().size());
        // Two back presses followed by an idle return to the menu step; one more back press opens
        // a warning dialog inside the inventory fragment.
        wizard.onBackPressed();
        wizard.onBackPressed();
        Restaurant.idle();
        assertTrue(top() instanceof SetupMenuFragment);
        wizard.onBackPressed();
        Restaurant.idle();
        // The warning lives in a child fragment manager, so it is looked up there, and
        // findFirst().get() fails the test if no dialog is found.
        Fragment warning = ((SetupMenuFragment) top()).getInventoryFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        click(warning.getView().findViewById(R.id.ccOK));
        Restaurant.idle();
        assertTrue(top() instanceof ChooseRestaurantTypeStepFragment);
        // Confirming the warning returns to the type step and removes the starter items.
        assertEquals(0, InventoryItemDL.getInstance().getItemBases().size());
    }

    private void toMenu(String type) {
        tap(type);
        // Checks for a Cafe menu item, so this helper only suits the Cafe type, which is the only
        // type its callers pass.
        assertTrue(texts(top().getView()).contains("Cà phê đen"));
    }

    private void toTableStep() {
        toMenu("Quán Cafe");
        press(R.id.ccibContinue);
        assertTrue(top() instanceof ConfirmSetupDiagramFragment);
        // Yes on the confirm step opens the table diagram step.
        press(R.id.ccibYes);
        assertTrue(top() instanceof SetupDiagramFragment);
    }

    /** Clicks a view of the current step. */
    private void press(int id) {
        // Idles after the click so the next assertion sees its result.
        click(top().getView().findViewById(id));
        Restaurant.idle();
    }

    /** A CCIconButton takes its clicks on its inner root. */
    private static void click(View view) {
        // findViewById also matches the view itself; when no view with the root id exists, the
        // click goes to the view passed in.
        View inner = view.findViewById(R.id.root);
        (inner != null ? inner : view).performClick();
    }

    private Fragment top() {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.frContainer);
    }

    /** Taps the row or tile showing this text. */
    private void tap(String text) {
        // The text's own view often has no listener, so the loop climbs until it reaches a view
        // with a click listener or the top of the hierarchy.
        View view = find(wizard.getWindow().getDecorView(), text);
        ViewParent parent = view.getParent();
        while (!view.hasOnClickListeners() && parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        view.performClick();
        Restaurant.idle();
    }

    private static void key(DialogFragment keypad, int... keys) {
        // Clears earlier toasts so toast() reports only what this key sequence produced.
        ShadowToast.reset();
        for (int key : keys) {
            click(keypad.getView().findViewById(key));
        }
        Restaurant.idle();
    }

    private static String toast() {
        // Reads the message view of the latest toast, or returns null when no toast has been
        // shown.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.cus_toast_info_txtMessage)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, so when two views show the same text, the
            // one added later to its parent wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects texts in pre-order whatever their visibility, so hidden views count too.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
