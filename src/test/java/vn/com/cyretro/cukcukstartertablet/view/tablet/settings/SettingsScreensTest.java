/*
 * Opens settings activities through the Screens helper and taps the views that raise forms and
 * dialogs, checking that each one comes up. Screens.open gives a started activity, tap clicks a
 * view, and shown finds the named fragment or dialog and returns it, so each tap works on what the
 * one before it opened. Each test sets up its own restaurant before opening anything. Two tests
 * end with Screens.nothingLogged after their last step.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.customview.MISASpinner;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmClearAllDataDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.area.AddEditAreaFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject.AddEditMapObjectFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivityTest;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist.AdditionItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.AddEditCategoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice.ChangeAllPriceFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.AddEditInventoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.EditListAdditionItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.ModifierActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportRevenueActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;

/**
 * The forms and dialogs that the settings screens open on a tap show with nothing missing (see Screens):
 * the menu's price, item and category forms with the number keypad, the table diagram's area and table
 * forms, the data-reset confirmation and the report's date-range picker; and the modifiers screen's
 * two-pane form.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** A milk-tea shop: its menu has sizes, and its modifiers screen shows the groups beside the editor. */
    @Test
    public void menuForms() {
        Restaurant.setUp(RestaurantType2.TRA_SUA.getValueType(), 0);
        // The modifiers screen must hold its group list and its editor at the same time.
        Screens.shows(Screens.open(ModifierActivity.class), AdditionItemListFragment.class, EditListAdditionItemFragment.class);
        InventoryItemSettingActivity menu = Screens.open(InventoryItemSettingActivity.class);
        // The change-all-prices button opens its form, and the form's price field raises the
        // number keypad.
        Screens.tap(menu.findViewById(R.id.ccibChangePrice));
        ChangeAllPriceFragment prices = Screens.shown(menu, ChangeAllPriceFragment.class);
        Screens.tap(prices.getView().findViewById(R.id.ccPrice));
        // The keypad is dismissed so the next tap reaches the menu screen.
        Screens.shown(menu, KeyboardGeneralDialog.class).dismiss();
        // findViewById returns the first csRootView inside the item pager, the first item tile,
        // and tapping it opens the item form.
        Screens.tap(menu.findViewById(R.id.vpLeftContainerViewPager).findViewById(R.id.csRootView));
        Screens.shown(menu, AddEditInventoryItemFragment.class);
        // The edit icon of the category list opens the category form.
        Screens.tap(menu.findViewById(R.id.frmCategoryList).findViewById(R.id.imgEdit));
        Screens.shown(menu, AddEditCategoryItemFragment.class);
    }

    @Test
    public void diagramForms() {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        // The controller is kept, unlike with Screens.open, because the screen is recreated below.
        ActivityController<DiagramSettingActivity> screen = Robolectric.buildActivity(DiagramSettingActivity.class).setup().visible();
        Screens.idle();
        DiagramSettingActivity diagram = screen.get();
        // Tapping the diagram's first tile opens the table form.
        Screens.tap(diagram.findViewById(R.id.vpDiagram).findViewById(R.id.csRootView));
        Screens.shown(diagram, AddEditMapObjectFragment.class);
        // Adding an area opens its form.
        Screens.tap(diagram.findViewById(R.id.ccibAddArea));
        AddEditAreaFragment area = Screens.shown(diagram, AddEditAreaFragment.class);
        // The area form's number-of-tables field raises the keypad, which the rotation below has
        // to deal with.
        Screens.tap(area.getView().findViewById(R.id.ccetNumberOfTable));
        Screens.shown(diagram, KeyboardGeneralDialog.class);
        // A rotation rebuilds the screen: the keypad, which lost its caller, closes instead of failing it.
        diagram = screen.recreate().get();
        Screens.idle();
        // After the rotation no keypad fragment is left in the fragment manager.
        assertNull(InventoryItemSettingActivityTest.find(diagram.getSupportFragmentManager().getFragments(), KeyboardGeneralDialog.class));
        Screens.nothingLogged();
    }

    @Test
    public void settingAndReportDialogs() {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        SettingActivity setting = Screens.open(SettingActivity.class);
        // Removing data takes two taps, first the option and then its OK, before the confirmation
        // dialog shows.
        Screens.tap(setting.findViewById(R.id.layout_remove_data));
        Screens.tap(setting.findViewById(R.id.ccOKDeleteRestaurant));
        Screens.shown(setting, ConfirmClearAllDataDialog.class);

        ReportRevenueActivity report = Screens.open(ReportRevenueActivity.class);
        MISASpinner<?> period = report.findViewById(R.id.ccswReportTime);
        // The period spinner lists its choices in a popup window's RecyclerView.
        Screens.tap(period.findViewById(R.id.llSpinner));
        RecyclerView periods = period.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        // The last choice in the list is the one that opens the date picker.
        Screens.tap(periods.getChildAt(periods.getChildCount() - 1));
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, here the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertNotNull(picker.findViewById(R.id.dpkDate));
        Screens.nothingLogged();
    }
}
