package vn.com.cyretro.cukcukstartertablet.printer.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static printer.LanPrinterRule.until;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import printer.LanPrinter;
import printer.LanPrinterRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.printer.RetryPrintDialog;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDetailDL;

/**
 * What the main screen's print hub sends to the printers: a café with tables, its kitchen printer (K58, one copy)
 * and invoice printer (K80, two copies) both the stand-in LAN printer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintHubFragmentTest {
    @Rule
    public LanPrinterRule printer = new LanPrinterRule();
    private ActivityController<MainActivity> controller;

    /** Opens table 1 on the main screen and orders the first item of the menu. */
    private void orderAnItem() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        PrintInfo kitchen = new PrintInfo();
        kitchen.setIpMac(LanPrinter.HOST);
        PrinterSettings.saveKitchenBarInfo(kitchen);
        PrintInfo invoice = new PrintInfo();
        invoice.setIpMac(LanPrinter.HOST);
        invoice.setPageType(PageType.K80.getValue());
        invoice.setPageNumber(2);
        PrinterSettings.saveInvoiceInfo(invoice);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView tables = controller.get().findViewById(R.id.rvData);
        assertTrue(until(() -> tables.getChildCount() > 0));
        tables.getChildAt(0).performClick();
        View menu = controller.get().findViewById(R.id.containerLeft);
        assertTrue(until(() -> menu.findViewById(R.id.csRootView) != null));
        menu.findViewById(R.id.csRootView).performClick();
        Restaurant.idle();
    }

    /** The main screen leaves the event bus, so its print hub prints in no later test. */
    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        PrinterSettings.saveKitchenBarInfo(new PrintInfo());
        PrinterSettings.saveInvoiceInfo(new PrintInfo());
    }

    private void click(int button) {
        controller.get().findViewById(R.id.containerRight).findViewById(button).findViewById(R.id.root).performClick();
    }

    /** The pages of every job received, each "width x height". */
    private List<String> pages() {
        List<String> pages = new ArrayList<>();
        for (byte[] job : printer.jobs()) {
            for (int[] page : LanPrinter.pages(job)) pages.add(page[0] + "x" + page[1]);
        }
        return pages;
    }

    /** Saving the order prints one K58 kitchen ticket and marks the order's lines printed. */
    @Test
    public void savedOrderSendsTheKitchenTicketAndMarksItsLinesPrinted() throws Exception {
        orderAnItem();
        click(R.id.btn_save);
        assertTrue(until(() -> !pages().isEmpty()));
        assertTrue(pages().get(0), pages().get(0).startsWith("384x"));
        Order order = OrderDL.getInstance().getAllOrders().blockingFirst().get(0);
        List<OrderDetail> lines = OrderDetailDL.getInstance().getByMasterId(order.getOrderID()).blockingFirst();
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).isPrintStatus());
    }

    /** Paying the order ("THU TIỀN" saves it as paid) prints the K80 invoice in the two copies set. */
    @Test
    public void paymentPrintsTheInvoiceInTheCopiesSet() throws Exception {
        orderAnItem();
        click(R.id.btn_payment);
        assertTrue(until(() -> pages().stream().anyMatch(page -> page.startsWith("576x"))));
        for (byte[] job : printer.jobs()) {
            List<String> invoice = new ArrayList<>();
            for (int[] page : LanPrinter.pages(job)) if (page[0] == 576) invoice.add(Arrays.toString(page));
            if (invoice.isEmpty()) continue;
            assertEquals(2, invoice.size());
            assertEquals(invoice.get(0), invoice.get(1));
            return;
        }
    }

    /** With the printer off, saving shows the retry dialog; once it is back, Retry prints the ticket. */
    @Test
    public void retryPrintsOnceThePrinterIsBack() throws Exception {
        orderAnItem();
        printer.stop();
        click(R.id.btn_save);
        Dialog[] retry = new Dialog[1];
        assertTrue(until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof RetryPrintDialog
                        && ((ContextWrapper) dialog.getContext()).getBaseContext() == controller.get()) retry[0] = dialog;
            }
            return retry[0] != null;
        }));
        assertTrue(retry[0].isShowing());
        assertEquals("Không thể kết nối tới máy in bếp", ((TextView) retry[0].findViewById(R.id.tvContent)).getText());
        printer.start();
        retry[0].findViewById(R.id.btnRetry).performClick();
        assertFalse(retry[0].isShowing());
        assertTrue(until(() -> !pages().isEmpty()));
        assertTrue(pages().get(0), pages().get(0).startsWith("384x"));
    }
}
