/*
 * Checks the printed invoice pages for both paper widths, using one fixed take-away invoice.
 * wrapper() builds the data, and print() loads it into a view and checks the page width. rows()
 * turns each child of the page into one "|"-joined string of its visible texts, and
 * assertRowsInOrder() and assertDetailAndPaymentRows() match those strings in sequence. setUp
 * fixes "." grouping with no decimals, so 80000 prints as "80.000".
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ViewSuggestPaymentKeyboardTest;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

@RunWith(RobolectricTestRunner.class)
public class InvoiceViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        ViewSuggestPaymentKeyboardTest.setOptions(",", ".", "0");
        // Runs after setOptions so that number formatting starts from the options just written.
        NumberFormatter.resetFormatSettings();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds one line. An empty parentID marks a top-level item and "1" marks a topping; the
     * expected rows show the toppings printed directly under the tea.
     */
    private static SAInvoiceDetail detail(String itemId, String parentId, String name, String size, double qty, double price, String note) {
        SAInvoiceDetail d = new SAInvoiceDetail();
        d.setItemID(itemId);
        d.setParentID(parentId);
        d.setItemName(name);
        d.setItemSizeName(size);
        d.setQuantity(qty);
        d.setUnitPrice(price);
        // The amount is derived as quantity × price, so the tea line is 2 × 40000 = 80000.
        d.setAmount(qty * price);
        d.setDescription(note);
        return d;
    }

    /** A take-away invoice: tea (L) x2 with a paid topping and a free one, then a cake; 10% off. */
    private PrintInfoWrapper wrapper(PageType pageType) {
        PrintInfo printInfo = new PrintInfo();
        printInfo.setPageType(pageType.getValue());
        printInfo.setFooter("Thank you");
        Branch branch = new Branch();
        branch.setRestaurantName("Pho 24");
        branch.setAddress("1 Le Loi");
        branch.setTel("0901");
        SAInvoice invoice = new SAInvoice();
        invoice.setOrderType(OrderChannel.BRING_HOME.getValue());
        invoice.setRefNo("HD001");
        invoice.setOrderNo("12");
        invoice.setTableName("T1");
        // Only the fields set here matter. Seconds and milliseconds keep the current time, but the
        // page prints only to the minute.
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 5, 14, 30);
        invoice.setRefDate(date.getTime());
        // 80000 + 10000 + 0 + 20000 = 110000. 10% off that is 11000, leaving 99000; paying 100000
        // gives 1000 in change.
        invoice.setAmount(110000);
        invoice.setDiscountAmount(11000);
        invoice.setTotalAmount(99000);
        invoice.setReceiveAmount(100000);
        invoice.setReturnAmount(1000);
        PrintInfoWrapper wrapper = new PrintInfoWrapper();
        wrapper.setPrintInfo(printInfo);
        wrapper.setBranch(branch);
        wrapper.setInvoice(invoice);
        wrapper.setListDetail(Arrays.asList(
                detail("TEA", "", "Tea", "L", 2, 40000, "less ice"),
                detail("PEARL", "1", "Pearl", null, 1, 10000, null),
                detail("ICE", "1", "Ice", null, 1, 0, null),
                detail("CAKE", "", "Cake", null, 1, 20000, null)));
        return wrapper;
    }

    /** The rows of the printed page, each the texts of its shown TextViews joined by "|". */
    private static List<String> rows(BasePrintView view) {
        // The page is the print view's first child, and each of the page's children is one printed
        // row.
        ViewGroup page = (ViewGroup) view.getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(page.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void collect(View v, StringBuilder row) {
        // A row whose only content is non-text, such as the dotted divider, becomes "".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            // "|" goes only between texts, so an empty TextView still adds one. For example,
            // "Ice|" is the name followed by the free item's empty price.
            if (row.length() > 0) row.append('|');
            row.append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), row);
        }
    }

    /**
     * Checks that each expected row shows, in this order, inside one page row (static labels of the
     * layouts may surround it), and returns the index of the last.
     */
    private static int assertRowsInOrder(List<String> rows, String... expected) {
        // The search starts at -1 so the first part is looked for from row 0. Each later part must
        // sit in a row strictly after the previous match, and contains() lets layout labels
        // surround the expected text.
        int at = -1;
        for (String part : expected) {
            int found = -1;
            for (int i = at + 1; i < rows.size() && found < 0; i++) {
                if (rows.get(i).contains(part)) found = i;
            }
            if (found < 0) throw new AssertionError("no row \"" + part + "\" after row " + at + " in " + rows);
            at = found;
        }
        return at;
    }

    private BasePrintView print(BasePrintView view, PrintInfoWrapper wrapper) {
        view.setPrintInfoWrapper(wrapper);
        view.reloadItems();
        // Only K80 maps to the wide width; every other page type is expected at the K58 width.
        int width = PageType.getPageType(wrapper.getPrintInfo().getPageType()) == PageType.K80
                ? R.dimen.print_width_k80 : R.dimen.print_width_k58;
        // getDimensionPixelOffset rounds the dimension down to whole pixels, which is the unit of
        // LayoutParams.width.
        assertEquals(activity.getResources().getDimensionPixelOffset(width), view.getChildAt(0).getLayoutParams().width);
        return view;
    }

    private static void assertDetailAndPaymentRows(List<String> rows) {
        // Children follow their parent; a dotted separator (no text) opens the next item group.
        int tea = assertRowsInOrder(rows, "Tea (L)|less ice|2|80.000");
        assertEquals("1 Pearl|10.000", rows.get(tea + 1));
        assertEquals("Ice|", rows.get(tea + 2));
        assertEquals("", rows.get(tea + 3));
        assertEquals("Cake|1|20.000", rows.get(tea + 4));
        // The quantity counts top-level rows only.
        assertRowsInOrder(rows, "Cake|1|20.000", "3|110.000", "Promotion|11.000", "99.000",
                "Received|100.000", "Change|1.000", "Thank you");
    }

    @Test
    public void k58PagePrintsOrderAndDateOnRowsOfTheirOwn() {
        // InvoiceView prints the K58 layout.
        List<String> rows = rows(print(new InvoiceView(activity), wrapper(PageType.K58)));
        assertRowsInOrder(rows, "Pho 24", "1 Le Loi", "Tel: 0901", "INVOICE", "*** Take away ***", "HD001",
                "Order|12", "Table|T1", "Date|05/03/2024 14:30");
        assertDetailAndPaymentRows(rows);
        // This page has one row more than the K80 page (25 against 24) because the order number
        // and date each take their own row.
        assertEquals(25, rows.size());
    }

    @Test
    public void k80PagePrintsOrderAndDateOnOneRow() {
        // InvoiceView2 prints the K80 layout, which puts the order number and date on one row.
        List<String> rows = rows(print(new InvoiceView2(activity), wrapper(PageType.K80)));
        assertRowsInOrder(rows, "Pho 24", "1 Le Loi", "Tel: 0901", "INVOICE", "*** Take away ***", "HD001",
                "Order|12|Date|05/03/2024 14:30", "Table|T1");
        assertDetailAndPaymentRows(rows);
        assertEquals(24, rows.size());
    }

    @Test
    public void k80CancelledInvoiceWithoutOrderNoDiscountOrChange() {
        PrintInfoWrapper wrapper = wrapper(PageType.K80);
        SAInvoice invoice = wrapper.getInvoice();
        // Dining in instead of take-away removes the "*** Take away ***" row.
        invoice.setOrderType(OrderChannel.AT_RESTAURANT.getValue());
        invoice.setOrderNo(null);
        invoice.setReferenceRefID("ref");
        // Marking the invoice as a cancel with a referenced invoice changes the title to
        // "CANCELLED INVOICE".
        invoice.setCancelInvoice(true);
        // With no discount, a total equal to the amount and no change, the test expects the
        // promotion, total and change rows to be left out.
        invoice.setDiscountAmount(0);
        invoice.setTotalAmount(110000);
        invoice.setReturnAmount(0);
        List<String> rows = rows(print(new InvoiceView2(activity), wrapper));
        // No channel note between title and number; the date stands alone.
        int title = assertRowsInOrder(rows, "CANCELLED INVOICE");
        assertTrue(rows.get(title + 1).contains("HD001"));
        // With no order number, the row two after the invoice number holds only the date.
        assertEquals("Date|05/03/2024 14:30", rows.get(title + 3));
        // No promotion, total or change rows: quantity, divider, received, footer.
        int qty = assertRowsInOrder(rows, "3|110.000");
        // After the quantity row the page must end with exactly the divider, the received row and
        // the footer.
        assertEquals(Arrays.asList("", "Received|100.000", "Thank you"), rows.subList(qty + 1, rows.size()));
    }
}
