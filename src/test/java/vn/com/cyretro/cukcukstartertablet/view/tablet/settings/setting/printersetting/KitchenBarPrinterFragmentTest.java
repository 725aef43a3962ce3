/*
 * Drives the settings screen under Robolectric from start to end. It resets the stored kitchen/bar
 * print info, the option values and the cached printer addresses, then opens SettingActivity on
 * its print settings and switches to the second printer tab. It finds the
 * KitchenBarPrinterFragment's view among the child fragments of the activity's fragments. It then
 * types an address, connects, picks a paper size, ticks three options and prints a test ticket,
 * checking what LanPrinterRule received. The stored PrintInfo and option values are read only
 * after the activity is paused and stopped.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static printer.LanPrinterRule.until;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import printer.LanPrinterRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCAutoCompleteTextView;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/** The kitchen/bar printer page ("BẾP/BAR") of the settings' printer tab. */
@RunWith(RobolectricTestRunner.class)
public class KitchenBarPrinterFragmentTest {
    @Rule
    public LanPrinterRule printer = new LanPrinterRule();

    /**
     * An address typed with a trailing space connects, then K80 and the three options; the test ticket
     * reaches the stand-in as one 576-dot raster page, and the settings are stored when the screen stops.
     */
    @Test
    public void typedPrinterIsConnectedSetUpAndPrintsTheTestTicket() throws Exception {
        // Restaurant.setUp gets the café type value and 0 before any screen is built, so the
        // activity sees this setup from its first create.
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        // These calls start from empty settings: a blank PrintInfo, no option values and an empty
        // cached address list. The values asserted at the end can then only come from this run's
        // clicks.
        PrinterSettings.saveKitchenBarInfo(new PrintInfo());
        PrinterSettings.setOptionValues(null);
        PrefsManager.getInstance().putString("CACHED_LIST_IP_ADDRESS_PRINTER", "");
        // The extra makes SettingActivity open on its print settings rather than its default page.
        Intent intent = new Intent().putExtra("INTENT_SHOW_PRINT_SETTING", true);
        // setup() takes the activity through create, start and resume before any view is looked
        // up.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        // Restaurant.idle() lets pending work run, so the fragments exist before the next step
        // uses them.
        Restaurant.idle();
        ((TabLayout) controller.get().findViewById(R.id.tab_printer)).getTabAt(1).select();
        // Idling after the tab at index 1 is selected lets its page attach before the search
        // below.
        Restaurant.idle();
        // The kitchen/bar page is a child of one of the activity's fragments, so each added
        // fragment's child manager is searched, and fragments not added give an empty list. If
        // nothing matches, page stays null and the next lookup throws.
        View page = null;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                if (child instanceof KitchenBarPrinterFragment) page = child.getView();
            }
        }

        ((CCAutoCompleteTextView) page.findViewById(R.id.act_print_ip)).setText("127.0.0.1 ");
        // The click goes to the inner root view of the connect button. The stored IP list must end
        // up holding the address without its trailing space, and until waits for that.
        page.findViewById(R.id.btn_connect).findViewById(R.id.root).performClick();
        assertTrue(until(() -> PrinterSettings.getPrinterIpList().contains("127.0.0.1")));
        ((Spinner) page.findViewById(R.id.spn_size)).setSelection(1);
        // Spinner position 1 was just chosen. Each click below turns one checkbox from its reset
        // state to true, as the final assertion expects.
        page.findViewById(R.id.cb_show_restaurant_info).performClick();
        page.findViewById(R.id.cb_show_price_inventory_item).performClick();
        page.findViewById(R.id.cb_show_service_type).performClick();
        page.findViewById(R.id.btn_print_test).findViewById(R.id.root).performClick();
        // Exactly one job must arrive for the test ticket, before its pages are inspected.
        assertTrue(until(() -> printer.jobs().size() == 1));
        // pages(0) gives the first job's pages as int arrays. Entry 0 must equal 576 and entry 1
        // must be positive, so an empty page fails.
        List<int[]> pages = printer.pages(0);
        assertEquals(1, pages.size());
        assertEquals(576, pages.get(0)[0]);
        assertTrue(pages.get(0)[1] > 0);

        // The settings are read only after pause and stop, the point at which the screen stores
        // them.
        controller.pause().stop();
        PrintInfo saved = PrinterSettings.getKitchenBarInfo();
        // All five fields are joined into one string, so a failure shows every value at once.
        // Spinner position 1 must come out as page type 2.
        assertEquals("K80=2 info=true price=true service=true connected=true", "K80=" + saved.getPageType()
                + " info=" + saved.isShowInforRestaurant() + " price=" + saved.isShowPriceInventoryItem()
                + " service=" + saved.isShowServiceType() + " connected=" + saved.isConnected());
        // The paper type must also reach the kitchen paper option, which was null after the reset.
        assertEquals(2, PrinterSettings.getOptionValues().getPaperType_Kitchen());
    }
}
