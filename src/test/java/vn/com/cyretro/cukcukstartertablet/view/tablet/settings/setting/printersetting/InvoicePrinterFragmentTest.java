package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ViewAddSub;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;

/** The add/sub controls of the invoice printer settings: copies stay in 1..99, paddings at 0 or more. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePrinterFragmentTest {
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        PrintInfo info = new PrintInfo();
        info.setPageNumber(98);
        info.setPaddingLeft(0);
        info.setPaddingRight(1);
        PrinterSettings.saveInvoiceInfo(info);
        Intent intent = new Intent().putExtra("INTENT_SHOW_PRINT_SETTING", true);
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ViewAddSub addSub(int id) {
        return controller.get().findViewById(id);
    }

    private String press(int id, int... keys) {
        ViewAddSub view = addSub(id);
        for (int key : keys) view.findViewById(key).performClick();
        return view.getText();
    }

    @Test
    public void addSubStaysWithinBoundsAndIsSaved() {
        assertEquals("98", addSub(R.id.view_add_sub_number_page).getText());
        assertEquals("99", press(R.id.view_add_sub_number_page, R.id.iv_add, R.id.iv_add));
        int[] subs = new int[99];
        Arrays.fill(subs, R.id.iv_sub);
        assertEquals("1", press(R.id.view_add_sub_number_page, subs));
        assertEquals("0", press(R.id.view_add_sub_padding_left, R.id.iv_sub));
        assertEquals("1", press(R.id.view_add_sub_padding_left, R.id.iv_add));
        assertEquals("0", press(R.id.view_add_sub_padding_right, R.id.iv_sub, R.id.iv_sub));
        controller.pause().stop();
        PrintInfo saved = PrinterSettings.getInvoiceInfo();
        assertEquals("1 1 0", saved.getPageNumber() + " " + saved.getPaddingLeft() + " " + saved.getPaddingRight());
    }
}
