/*
 * Opens SettingActivity on its printer tab through the INTENT_SHOW_PRINT_SETTING extra, after
 * storing the invoice printer info, resetting the kitchen info and the options, and emptying the
 * cached printer IP list. The tests work the add/sub steppers, scan for and connect to the printer
 * that LanPrinterRule runs, and send test prints, whose pages LanPrinterRule returns as int arrays
 * with the width in dots first. Pausing and stopping the activity is what stores the page's
 * values, which are then read back through PrinterSettings.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static printer.LanPrinterRule.until;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import printer.LanPrinterRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCAutoCompleteTextView;
import vn.com.cyretro.cukcukstartertablet.customview.ViewAddSub;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOptionValues;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/** The invoice printer page of the settings (opened on the printer tab, as the invoice preview does). */
@RunWith(RobolectricTestRunner.class)
public class InvoicePrinterFragmentTest {
    @Rule
    public LanPrinterRule printer = new LanPrinterRule();
    private ActivityController<SettingActivity> controller;

    /**
     * Everything is stored before the activity is built, so the page reads it when it is created;
     * setup() runs the activity through create, start and resume.
     */
    private void open(PrintInfo stored) {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        PrinterSettings.saveInvoiceInfo(stored);
        PrinterSettings.saveKitchenBarInfo(new PrintInfo());
        PrinterSettings.setOptionValues(null);
        // An empty cached IP list means the Connect check later starts with no known printer.
        PrefsManager.getInstance().putString("CACHED_LIST_IP_ADDRESS_PRINTER", "");
        Intent intent = new Intent().putExtra("INTENT_SHOW_PRINT_SETTING", true);
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        Restaurant.idle();
    }

    /** The invoice page comes first in the printer tab, so its views are the first of their ids. */
    private <T extends View> T view(int id) {
        return controller.get().findViewById(id);
    }

    /**
     * Buttons are custom views whose clickable part is their root child.
     */
    private void click(int buttonId) {
        view(buttonId).findViewById(R.id.root).performClick();
    }

    /**
     * The keys are clicked in the given order, and the stepper's text is returned after the last
     * one.
     */
    private String press(int id, int... keys) {
        ViewAddSub view = view(id);
        for (int key : keys) view.findViewById(key).performClick();
        return view.getText();
    }

    @Test
    public void addSubStaysWithinBoundsAndIsSaved() {
        PrintInfo info = new PrintInfo();
        // The page count starts one below its cap of 99, so two adds stop at 99. Likewise, 99 subs
        // stop at 1, and the paddings stop at 0.
        info.setPageNumber(98);
        info.setPaddingLeft(0);
        info.setPaddingRight(1);
        open(info);
        assertEquals("98", ((ViewAddSub) view(R.id.view_add_sub_number_page)).getText());
        assertEquals("99", press(R.id.view_add_sub_number_page, R.id.iv_add, R.id.iv_add));
        int[] subs = new int[99];
        Arrays.fill(subs, R.id.iv_sub);
        assertEquals("1", press(R.id.view_add_sub_number_page, subs));
        assertEquals("0", press(R.id.view_add_sub_padding_left, R.id.iv_sub));
        assertEquals("1", press(R.id.view_add_sub_padding_left, R.id.iv_add));
        assertEquals("0", press(R.id.view_add_sub_padding_right, R.id.iv_sub, R.id.iv_sub));
        // The values are stored only on pause/stop, and they are read back as 1, 1 and 0.
        controller.pause().stop();
        PrintInfo saved = PrinterSettings.getInvoiceInfo();
        assertEquals("1 1 0", saved.getPageNumber() + " " + saved.getPaddingLeft() + " " + saved.getPaddingRight());
    }

    /**
     * An invalid IP is refused, the LAN scan finds the stand-in, Connect probes it, then K80, 2 copies, paddings,
     * footer and restaurant info; the test print sends the sample invoice twice as a 576-dot raster.
     */
    @Test
    public void scannedPrinterIsConnectedSetUpAndPrintsTheSampleInvoice() throws Exception {
        open(new PrintInfo());
        CCAutoCompleteTextView ip = view(R.id.act_print_ip);
        // 256 is out of the 0–255 range of an IPv4 octet, so Connect shows the invalid-IP toast.
        ip.setText("127.0.0.256");
        click(R.id.btn_connect);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(controller.get().getString(R.string.printer_lan_msg_ip_invalid),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.cus_toast_info_txtMessage)).getText());

        // The search icon starts a LAN scan in a dialog whose list fills asynchronously, which is
        // why until polls for rows.
        ip.findViewById(R.id.iv_search).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog scan = ShadowDialog.getLatestDialog();
        RecyclerView found = scan.findViewById(R.id.rv_printer);
        assertTrue(until(() -> found.getChildCount() > 0));
        found.getChildAt(0).performClick();
        scan.findViewById(R.id.btn_ok).findViewById(R.id.root).performClick();
        assertEquals("127.0.0.1", ip.getText());
        // The pick is stored for the invoice printer and leaves the kitchen printer as it was.
        assertEquals("127.0.0.1", PrinterSettings.getInvoiceInfo().getIpMac());
        assertNull(PrinterSettings.getKitchenBarInfo().getIpMac());

        // A successful connect adds the address to PrinterSettings' printer IP list.
        click(R.id.btn_connect);
        assertTrue(until(() -> PrinterSettings.getPrinterIpList().contains("127.0.0.1")));
        ((Spinner) view(R.id.spn_size)).setSelection(1);
        press(R.id.view_add_sub_number_page, R.id.iv_add);
        press(R.id.view_add_sub_padding_left, R.id.iv_add);
        press(R.id.view_add_sub_padding_right, R.id.iv_sub);
        ((EditText) view(R.id.edt_footer_invoice)).setText("Cảm ơn quý khách");
        view(R.id.cb_show_restaurant_info).performClick();
        click(R.id.btn_print_test);
        // One job holds two pages, one per copy: each is 576 dots wide, and the two are identical.
        assertTrue(until(() -> printer.jobs().size() == 1));
        List<int[]> pages = printer.pages(0);
        assertEquals(2, pages.size());
        assertEquals(576, pages.get(0)[0]);
        assertTrue(pages.get(0)[1] > 0);
        assertEquals(Arrays.toString(pages.get(0)), Arrays.toString(pages.get(1)));

        controller.pause().stop();
        PrintInfo saved = PrinterSettings.getInvoiceInfo();
        assertEquals("127.0.0.1 K80=2 copies=2 padding=2/0 Cảm ơn quý khách info=true connected=true",
                saved.getIpMac() + " K80=" + saved.getPageType() + " copies=" + saved.getPageNumber()
                        + " padding=" + saved.getPaddingLeft() + "/" + saved.getPaddingRight() + " " + saved.getFooter()
                        + " info=" + saved.isShowInforRestaurant() + " connected=" + saved.isConnected());
        // The print options mirror the page: 2 copies, paper type 2 (K80) and the same footer.
        PrintOptionValues options = PrinterSettings.getOptionValues();
        assertEquals("2 2 Cảm ơn quý khách", options.getNumberOfCopies() + " " + options.getPaperType() + " "
                + options.getInvoiceFooter());
    }

    /** The same sample invoice is 384 dots wide on K58 and 576 on K80, and K58 gives order and date rows of their own. */
    @Test
    public void k58AndK80PagesDifferAsTheirPrintViews() throws Exception {
        PrintInfo info = new PrintInfo();
        // With the IP stored in advance, test prints need no scan or connect.
        info.setIpMac("127.0.0.1");
        open(info);
        ((Spinner) view(R.id.spn_size)).setSelection(0);
        click(R.id.btn_print_test);
        assertTrue(until(() -> printer.jobs().size() == 1));
        ((Spinner) view(R.id.spn_size)).setSelection(1);
        click(R.id.btn_print_test);
        assertTrue(until(() -> printer.jobs().size() == 2));
        int[] k58 = printer.pages(0).get(0);
        int[] k80 = printer.pages(1).get(0);
        assertEquals(384, k58[0]);
        assertEquals(576, k80[0]);
        assertTrue(Arrays.toString(k58) + " " + Arrays.toString(k80), k58[1] > k80[1]);
    }
}
