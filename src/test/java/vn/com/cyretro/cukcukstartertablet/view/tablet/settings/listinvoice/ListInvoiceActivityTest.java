package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static printer.LanPrinterRule.until;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.text;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.texts;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import printer.LanPrinter;
import printer.LanPrinterRule;
import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.event.NoItemsModel;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;

/**
 * The invoice list (drawer: invoices) of a café whose orders were paid through the order screen: online from the
 * stand-in server, offline from the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class ListInvoiceActivityTest {
    private static final String[] COFFEE = {"Cà phê sữa"};
    @Rule
    public CloudServerRule server = new CloudServerRule();
    private ListInvoiceActivity list;

    @After
    public void online() {
        Sales.online();
    }

    private void open() throws Exception {
        list = Restaurant.<ListInvoiceActivity>fromDrawer(R.id.lnListBill).get();
        OrderScreen.idle();
    }

    /** Each row shown as "number status amount". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView view = list.findViewById(R.id.rvData);
        for (int i = 0; view.isShown() && i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            rows.add(text(row, R.id.tv_invoice_number) + " " + text(row, R.id.tv_invoice_state) + " " + text(row, R.id.tv_total_money));
        }
        return rows;
    }

    private String total() {
        return text(list.getWindow().getDecorView(), R.id.total_invoices_amount_value);
    }

    /** The invoice in the preview pane, its texts joined. */
    private String preview() {
        return String.join(" ", texts(list.findViewById(R.id.vInvoice)));
    }

    private void tab(int position) {
        ((TabLayout) list.findViewById(R.id.tl_invoice_type)).getTabAt(position).select();
        OrderScreen.idle();
    }

    private void search(String text) {
        ((CCEditText) list.findViewById(R.id.edt_search_invoice)).setText(text);
        OrderScreen.idle();
    }

    /** Picks a day in the from- or to-date dialog. */
    private void pick(int id, int daysAgo) {
        list.findViewById(id).performClick();
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OrderScreen.idle();
    }

    /** Taps an item of the preview's menu. */
    private void menu(String item) {
        list.findViewById(R.id.iv_menu).performClick();
        OrderScreen.idle();
        ListView menu = OrderScreen.first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        View row = OrderScreen.find(menu, item);
        while (row.getParent() != menu) row = (View) row.getParent();
        menu.performItemClick(row, menu.indexOfChild(row), 0);
        OrderScreen.idle();
    }

    /** The message of the confirm dialog shown, after which OK is tapped. */
    private String confirm() {
        Fragment shown = list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConfirmDialog).findFirst().get();
        View dialog = ((ConfirmDialog) shown).getDialog().getWindow().getDecorView();
        String message = text(dialog, R.id.tvContent);
        dialog.findViewById(R.id.ccOK).findViewById(R.id.root).performClick();
        OrderScreen.idle();
        return message;
    }

    /** Pages of 5 from the server, search, tabs and dates; then the same invoices from the local database. */
    @Test
    public void invoicesComePageByPageAndFilterBySearchTabAndDates() throws Exception {
        Restaurant.setUpOnline(1, 5);
        Sales.pay(false, COFFEE, COFFEE, COFFEE, COFFEE, COFFEE, new String[]{"Bạc xỉu"});
        open();
        List<String> all = asList("YY7 Paid 28.000", "YY6 Paid 25.000", "YY5 Paid 25.000", "YY4 Paid 25.000",
                "YY3 Paid 25.000", "YY2 Paid 25.000");
        assertEquals(all, rows());
        assertEquals("153.000", total());
        search("YY3");
        assertEquals(asList("YY3 Paid 25.000"), rows());
        // A search with no match kept the rows of the last one.
        search("YY9");
        assertEquals(emptyList(), rows());
        assertEquals("0", total());
        search("");
        assertEquals(all, rows());
        tab(2);
        assertEquals(emptyList(), rows());
        tab(1);
        assertEquals(all, rows());
        // A new range was added after the old rows (from the page reached); the to-date left out its own day.
        pick(R.id.ccct_from_date, 2);
        pick(R.id.ccct_to_date, 1);
        assertEquals(emptyList(), rows());
        pick(R.id.ccct_to_date, 0);
        assertEquals(all, rows());

        Sales.offline();
        open();
        assertEquals(all, rows());
        search("YY7");
        assertEquals(asList("YY7 Paid 28.000"), rows());
        tab(2);
        assertEquals(emptyList(), rows());
        search("");
        tab(0);
        pick(R.id.ccct_from_date, 1);
        pick(R.id.ccct_to_date, 1);
        assertEquals(emptyList(), rows());
    }

    /** The preview shows the selected invoice's lines, from the server and from the local database; "edit" is not there yet. */
    @Test
    public void previewShowsTheSelectedInvoice() throws Exception {
        Restaurant.setUpOnline(1, 5);
        Sales.pay(false, COFFEE, new String[]{"Bạc xỉu", "Trà chanh"});
        open();
        assertTrue(preview(), preview().contains("No. YY3 Order 1.2"));
        assertTrue(preview(), preview().contains("Bạc xỉu 1 28.000 Trà chanh 1 15.000 Total quantity 2 43.000 Received 43.000"));
        OrderScreen.row(list.findViewById(R.id.rvData), "YY2").findViewById(R.id.csRootView).performClick();
        OrderScreen.idle();
        assertTrue(preview(), preview().contains("No. YY2 Order 1.1"));
        assertTrue(preview(), preview().contains("Cà phê sữa 1 25.000 Total quantity 1 25.000"));
        menu("Edit invoice");
        assertEquals("Tính năng đang được phát triển.", confirm());

        Sales.offline();
        open();
        assertTrue(preview(), preview().contains("No. YY3 Order 1.2"));
        assertTrue(preview(), preview().contains("Bạc xỉu 1 28.000 Trà chanh 1 15.000 Total quantity 2 43.000 Received 43.000"));
    }

    /** Reprint asks for a printer first, whose settings it opens; with one set the invoice reaches it. */
    @Test
    public void reprintGoesToTheInvoicePrinter() throws Exception {
        Restaurant.setUpOnline(1, 5);
        Sales.pay(false, COFFEE);
        open();
        menu("Print invoice");
        assertEquals("Please set up the invoice printer first.", confirm());
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("INTENT_SHOW_PRINT_SETTING", false));

        LanPrinterRule printer = new LanPrinterRule();
        printer.start();
        try {
            PrintInfo info = new PrintInfo();
            info.setIpMac(LanPrinter.HOST);
            PrinterSettings.saveInvoiceInfo(info);
            EventBus.getDefault().post(new NoItemsModel());  // as the printer settings do on save
            menu("Print invoice");
            assertTrue(until(() -> printer.jobs().size() == 1));
        } finally {
            printer.stop();
        }
    }

    /** Cancelling makes the invoice's negative copy, which the list shows as cancelled, online and offline. */
    @Test
    public void cancelMakesANegativeCopyListedAsCancelled() throws Exception {
        Restaurant.setUpOnline(1, 5);
        Sales.pay(false, COFFEE);
        open();
        menu("Cancel invoice");
        assertEquals("Bạn có chắc chắn muốn hủy hóa đơn YY2 không?", confirm());
        assertEquals(asList("YY3|-25000|YY2|1", "YY2|25000|null|0"),
                OrderScreen.rows("SELECT RefNo, TotalAmount, ReferenceRefNo, IsCancelInvoice FROM SAInvoice ORDER BY RefNo DESC"));
        assertEquals(asList("Cà phê sữa|-1|-25000"), OrderScreen.rows("SELECT d.ItemName, d.Quantity, d.Amount FROM SAInvoiceDetail d JOIN SAInvoice i ON i.RefID = d.RefID WHERE i.RefNo = 'YY3'"));
        // The copy reaches the server with the uploads behind the cancel (the numbering first, then the invoice).
        LoginScreens.waitFor(() -> SynchronizeDataDL.getInstance().getSyncDataCount() == 0);
        tab(2);
        assertEquals(asList("YY3 Cancelled -25.000"), rows());
        tab(0);
        assertEquals(asList("YY3 Cancelled -25.000", "YY2 Paid 25.000"), rows());
        assertEquals("0", total());

        Sales.offline();
        open();
        assertEquals(asList("YY3 Cancelled -25.000", "YY2 Paid 25.000"), rows());
        tab(2);
        assertEquals(asList("YY3 Cancelled -25.000"), rows());
    }
}
