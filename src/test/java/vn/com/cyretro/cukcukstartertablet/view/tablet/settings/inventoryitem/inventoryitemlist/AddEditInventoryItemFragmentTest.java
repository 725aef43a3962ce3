package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void choosingANameSuggestionFillsNamePriceAndUnit() throws Exception {
        Restaurant.setUp(RestaurantType2.PHO_BO.getValueType(), 0);
        InventoryItemSettingActivity menu = Restaurant.<InventoryItemSettingActivity>fromDrawer(R.id.lnListMenu).get();
        Screens.idle();
        InventoryItemListFragment grid = (InventoryItemListFragment) find(menu.getSupportFragmentManager().getFragments(), InventoryItemListFragment.class);
        Screens.tap(grid.recyclerView.getChildAt(grid.recyclerView.getChildCount() - 1));
        AddEditInventoryItemFragment form = (AddEditInventoryItemFragment) find(menu.getSupportFragmentManager().getFragments(), AddEditInventoryItemFragment.class);

        form.ccetItemName.setText("bia");
        Screens.idle();
        assertEquals("[Bia Hà Nội, Bia Sài Gòn]", suggestions(form));
        // Robolectric's window has no focus, so the list that a device drops down as the names arrive is opened here.
        form.ccetItemName.showDropDown();
        Screens.idle();
        form.ccetItemName.setListSelection(1);
        form.ccetItemName.performCompletion();
        Screens.idle();
        assertEquals("Bia Sài Gòn 15.000 Chai", form.ccetItemName.getText() + " " + form.ccetPrice.getText() + " " + form.ccswbUnit.getItemSelected().getUnitName());

        String chai = form.ccswbUnit.getItemSelected().getUnitID();
        Screens.tap(form.ccibOK);
        InventoryItem saved = null;
        for (InventoryItem item : InventoryItemDL.getInstance().getItemsByCategoryId("00000000-0000-0000-0000-000000000000").blockingFirst()) {
            if (item.getInventoryItemName().equals("Bia Sài Gòn")) saved = item;
        }
        assertEquals("BIASAIGON 15000.0 " + chai, saved.getInventoryItemCode() + " " + saved.getPrice() + " " + saved.getUnitID());
    }

    private static String suggestions(AddEditInventoryItemFragment form) {
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < form.ccetItemName.getAdapter().getCount(); i++) names.add(form.ccetItemName.getAdapter().getItem(i));
        return names.toString();
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded()) return fragment;
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }
}
