package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import static org.junit.Assert.assertEquals;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivityTest.find;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;

/**
 * The item form's name suggestions, from the stand-in server's https suggestion host, in a noodle shop's menu
 * (three units: Bát, Chai, Cốc).
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditInventoryItemFragmentTest {
    @Rule
    public CloudServerRule server = new CloudServerRule();

    @After
    public void close() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void choosingANameSuggestionFillsNamePriceAndUnit() throws Exception {
        // Spinners select as on a device: Robolectric's default reports a selection even in an empty one.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Restaurant.setUpOnline(RestaurantType2.PHO_BO.getValueType(), 0);
        InventoryItemSettingActivity menu = Restaurant.<InventoryItemSettingActivity>fromDrawer(R.id.lnListMenu).get();
        Screens.idle();
        InventoryItemListFragment grid = (InventoryItemListFragment) find(menu.getSupportFragmentManager().getFragments(), InventoryItemListFragment.class);
        Screens.tap(grid.recyclerView.getChildAt(grid.recyclerView.getChildCount() - 1));
        AddEditInventoryItemFragment form = (AddEditInventoryItemFragment) find(menu.getSupportFragmentManager().getFragments(), AddEditInventoryItemFragment.class);
        // Outside a milk-tea shop a new item has the single price and no size rows.
        assertEquals("true false", form.ccetPrice.isShown() + " " + form.sbvSizeS.isShown());

        assertEquals("[Bia Hà Nội, Bia Sài Gòn]", choose(form, "bia", 1));
        assertEquals("Bia Sài Gòn 15.000 Chai", form.ccetItemName.getText() + " " + form.ccetPrice.getText() + " " + form.ccswbUnit.getItemSelected().getUnitName());
        // Another choice, its unit the list's first, moves the unit back.
        assertEquals("[Bún cá]", choose(form, "bún cá", 0));
        assertEquals("Bún cá 35.000 Bát", form.ccetItemName.getText() + " " + form.ccetPrice.getText() + " " + form.ccswbUnit.getItemSelected().getUnitName());

        String bat = form.ccswbUnit.getItemSelected().getUnitID();
        Screens.tap(form.ccibOK);
        InventoryItem saved = null;
        for (InventoryItem item : InventoryItemDL.getInstance().getItemsByCategoryId("00000000-0000-0000-0000-000000000000").blockingFirst()) {
            if (item.getInventoryItemName().equals("Bún cá")) saved = item;
        }
        assertEquals("BUNCA 35000.0 " + bat, saved.getInventoryItemCode() + " " + saved.getPrice() + " " + saved.getUnitID());
        Screens.nothingLogged();
    }

    /** Types the name, then chooses the suggestion at the position as it fills the form; gives the suggestions. */
    private static String choose(AddEditInventoryItemFragment form, String typed, int position) {
        String price = form.ccetPrice.getText();
        form.ccetItemName.setText(typed);
        for (int i = 0; i < 20 && form.ccetItemName.getAdapter().getCount() == 0; i++) Screens.idle();
        String shown = suggestions(form);
        // Robolectric's window has no focus, so the list that a device drops down as the names arrive is opened here.
        form.ccetItemName.showDropDown();
        Screens.idle();
        form.ccetItemName.setListSelection(position);
        form.ccetItemName.performCompletion();
        for (int i = 0; i < 20 && form.ccetPrice.getText().equals(price); i++) Screens.idle();
        return shown;
    }

    private static String suggestions(AddEditInventoryItemFragment form) {
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < form.ccetItemName.getAdapter().getCount(); i++) names.add(form.ccetItemName.getAdapter().getItem(i));
        return names.toString();
    }
}
