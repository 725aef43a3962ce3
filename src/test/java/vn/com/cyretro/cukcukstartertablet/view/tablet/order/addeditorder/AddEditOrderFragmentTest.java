/*
 * Drives one table order through the shared OrderScreen helper and checks both what the order page
 * shows and the rows it leaves in the database. Every test starts from the same order on table 2:
 * one Cà phê sữa at 25.000 and one Bạc xỉu at 28.000, so most amounts below are sums of these two
 * prices. The restaurant and options are fixed before the screen is built. Each test acts through
 * taps and clicks, then reads lines, totals, SQL rows, print events and printed text.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.rows;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.text;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.texts;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.event.StringHolder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

/** The lines and totals of one order, its save and its payment (a café with 5 tables, all order options on). */
@RunWith(RobolectricTestRunner.class)
public class AddEditOrderFragmentTest {
    private OrderScreen screen;

    @Before
    public void openTwoLineOrder() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        // All four order options are switched on so the takeaway, discount, VAT and payment-panel
        // controls used below are present; OrderMainFragmentTest sets none and finds the VAT
        // switch and order discount hidden.
        for (String option : new String[]{"StarterIsTakeAway", "StarterIsUsePromotion", "StarterIsUseVAT", "StarterIsNormalPayment"}) {
            OrderScreen.option(option, true);
        }
        screen = new OrderScreen();
        screen.openTable("2");
        // Two separate lines are added, so line(0) is Cà phê sữa and line(1) is Bạc xỉu in every
        // test.
        screen.add("Cà phê sữa", "Bạc xỉu");
    }

    @After
    public void close() throws Exception {
        screen.close();
    }

    /**
     * Taps a line by its text in the order's list; the tests do this before clicking that line's
     * own buttons through line(n).
     */
    private void select(String line) {
        screen.tap(screen.tabView().findViewById(R.id.rvData), line);
    }

    /**
     * In TABLE mode saving also returns to the diagram, so a later edit must reopen table 2 first.
     */
    private void save() {
        screen.click(screen.tabView(), R.id.btn_save);
    }

    @Test
    public void quantityButtonsChangeTheLineAndTheAmountDue() {
        select("Cà phê sữa");
        // Plus on the first line makes it 2 × 25.000 = 50.000, and adding 28.000 gives 78.000.
        screen.click(screen.line(0).findViewById(R.id.btn_add));
        assertEquals(asList("Cà phê sữa 2 50.000", "Bạc xỉu 1 28.000"), screen.lines());
        assertEquals("78.000", screen.total());
        // The payment panel opens in the left pane with the amount due shown as the customer's
        // amount.
        screen.click(screen.tabView(), R.id.btn_payment);
        assertEquals("78.000", text(screen.left(), R.id.tvCustomerPay));
        // The open payment panel follows the new amount.
        screen.click(screen.line(0).findViewById(R.id.btn_sub));
        // Minus brings the line back to 1 × 25.000, so 25.000 + 28.000 = 53.000.
        assertEquals(asList("Cà phê sữa 1 25.000", "Bạc xỉu 1 28.000"), screen.lines());
        assertEquals("53.000", text(screen.left(), R.id.tvCustomerPay));
        // At quantity 1 the minus button is disabled, so this button cannot take a line to zero.
        assertFalse(screen.line(0).findViewById(R.id.btn_sub).isEnabled());
        // The money given is checked against the amount due now, not the one the panel opened with.
        screen.click(screen.left(), R.id.tvPayment);
        // No amount was keyed in, and the invoice stores 53000 as both total and received amount,
        // not the 78.000 the panel opened with.
        assertEquals(asList("53000|53000"), rows("SELECT TotalAmount, ReceiveAmount FROM SAInvoice"));
    }

    @Test
    public void deletedLineIsDroppedOrCancelledInTheKitchen() {
        // The first save sends both starting lines to the kitchen; Trà chanh is added after it and
        // is never saved.
        save();
        screen.openTable("2");
        screen.add("Trà chanh");
        select("Trà chanh");
        // Trà chanh is the third line, index 2, and deleting it before any save leaves no row at
        // all.
        screen.click(screen.line(2).findViewById(R.id.btn_delete));
        select("Bạc xỉu");
        // Bạc xỉu was already saved, so deleting it keeps its row with a changed DetailStatus, as
        // the rows below show.
        screen.click(screen.line(1).findViewById(R.id.btn_delete));
        assertEquals(asList("Cà phê sữa 1 25.000"), screen.lines());
        assertEquals("25.000", screen.total());
        save();
        // Rows come in insert order: the kept line still reads 2 as after the first save, the
        // deleted saved line reads 6, and Trà chanh has no row.
        assertEquals(asList("Cà phê sữa|2", "Bạc xỉu|6"), rows("SELECT ItemName, DetailStatus FROM OrderDetail ORDER BY rowid"));
        assertEquals(asList("25000"), rows("SELECT TotalAmount FROM [Order]"));
        // The second kitchen printout names only the line that changed, the deleted Bạc xỉu, and
        // not the Cà phê sữa already sent.
        assertTrue(screen.printed(false).contains("Bạc xỉu"));
        assertFalse(screen.printed(false).contains("Cà phê sữa"));
    }

    @Test
    public void takeawayAndNoteAreKeptOnTheLine() {
        select("Cà phê sữa");
        // The per-line takeaway button marks only this line, which shows its takeaway label.
        screen.click(screen.line(0), R.id.btn_bring_home_detail);
        assertEquals(View.VISIBLE, screen.line(0).findViewById(R.id.tvTakeAway).getVisibility());
        // The modifier button opens the note panel in the left pane; OK brings the menu back,
        // which is why Cà phê đen is listed there.
        screen.click(screen.line(0), R.id.btn_modifier);
        ((CCEditText) screen.left().findViewById(R.id.ccetNote)).setText("Ít đường");
        screen.click(screen.left(), R.id.ccibOK);
        assertTrue(texts(screen.left()).contains("Cà phê đen"));
        assertEquals("*Ít đường*", text(screen.line(0), R.id.tvDescription));
        // A line with a note or takeaway no longer takes the same item.
        screen.add("Cà phê sữa");
        assertEquals(asList("Cà phê sữa 1 25.000", "Bạc xỉu 1 28.000", "Cà phê sữa 1 25.000"), screen.lines());
        // The tab's takeaway button applies to the whole order and stays selected; the order row
        // stores OrderType 2, while the eat-in table order in OrderMainFragmentTest stores 1.
        screen.click(screen.tabView(), R.id.btn_bring_home);
        assertTrue(screen.tabView().findViewById(R.id.btn_bring_home).isSelected());
        save();
        assertEquals(asList("2"), rows("SELECT OrderType FROM [Order]"));
        // The flag and the note stay on the first line only; Bạc xỉu and the second Cà phê sữa
        // save 0 and a null description.
        assertEquals(asList("1|Ít đường", "0|null", "0|null"), rows("SELECT IsTakeAwayItem, Description FROM OrderDetail ORDER BY rowid"));
    }

    @Test
    public void discountsAreRefusedAboveTheAmountAndVatIsAdded() {
        select("Cà phê sữa");
        // The promotion button of the first line opens the item discount panel.
        screen.click(screen.line(0).findViewById(R.id.btn_promotion));
        assertEquals("Khuyến mại món", text(screen.left(), R.id.tvTitle));
        // In money mode the keys 3, 0 and 000 make 30.000, more than the line's 25.000, so OK is
        // refused with a toast.
        screen.click(screen.left(), R.id.tvTypeMoney, R.id.tvNum3, R.id.tvNum0, R.id.tvNum000, R.id.tvOK);
        assertEquals("Tiền khuyến mại không được lớn hơn tổng chi tiết thực đơn", OrderScreen.toast());
        // In percent mode 1 and 0 make 10%: 10% of 25.000 is 2.500, and 53.000 − 2.500 = 50.500.
        screen.click(screen.left(), R.id.tvTypePercent, R.id.tvNum1, R.id.tvNum0, R.id.tvOK);
        assertEquals("2.500", text(screen.line(0), R.id.tv_promotion_amount));
        assertEquals("50.500", screen.total());

        // The order discount is checked against the order total instead of a single line.
        screen.click(screen.tabView(), R.id.btn_promotion_order);
        assertEquals("Khuyến mại hóa đơn", text(screen.left(), R.id.tvTitle));
        // The keys 9, 000 and 000 make 9.000.000, above the 50.500 total, so it is refused.
        screen.click(screen.left(), R.id.tvTypeMoney, R.id.tvNum9, R.id.tvNum000, R.id.tvNum000, R.id.tvOK);
        assertEquals("Tiền khuyến mại không được lớn hơn tổng tiền order", OrderScreen.toast());
        // Clear empties the refused entry before 5 and 000 key in 5.000, giving 50.500 − 5.000 =
        // 45.500.
        screen.click(screen.left(), R.id.tvClear, R.id.tvNum5, R.id.tvNum000, R.id.tvOK);
        assertEquals("45.500", screen.total());
        // The collapsed payment section is opened first so the VAT switch can be clicked; 4.550 on
        // 45.500 is 10%, so the total becomes 50.050.
        screen.click(screen.tabView(), R.id.layout_payment_collapse, R.id.swIncludeVAT);
        assertEquals("50.050", screen.total());
        save();
        // Amount keeps the 53.000 from before any discount, with item discount, order discount and
        // tax stored apart.
        assertEquals(asList("53000|2500|5000|4550|50050"), rows("SELECT Amount, PromotionItemsAmount, PromotionAmount, TaxAmount, TotalAmount FROM [Order]"));
        // The 5.000 order discount is spread in proportion to each line's amount after its item
        // discount: 5000 × 22500 / 50500 ≈ 2228 and 5000 × 28000 / 50500 ≈ 2772, which add up to
        // 5000.
        assertEquals(asList("10|2500|2228", "0|0|2772"), rows("SELECT PromotionRate, PromotionAmount, AllocationAmount FROM OrderDetail ORDER BY rowid"));
    }

    @Test
    public void paymentSuggestsAmountsAndGivesChange() {
        screen.click(screen.tabView(), R.id.btn_payment);
        // With the panel open, the tab's payment button shows a different label.
        assertEquals("TÍNH TIỀN", text(screen.tabView().findViewById(R.id.btn_payment), R.id.tvText));
        // The keys 5 and 000 give 5.000, below the 53.000 due.
        screen.click(screen.left(), R.id.tvNum5, R.id.tvNum000, R.id.tvPayment);
        assertEquals("Tiền khách đưa không được nhỏ hơn tiền phải thanh toán.", screen.dialogMessage());
        // After the refusal is answered no invoice exists, and the panel stays open to take
        // another amount.
        screen.answer(true);
        assertEquals(emptyList(), rows("SELECT RefNo FROM SAInvoice"));
        // The second suggested amount is 60.000, so the change is 60.000 − 53.000 = 7.000.
        screen.click(screen.left(), R.id.tvSuggest2);
        assertEquals("60.000 7.000", text(screen.left(), R.id.tvCustomerGive) + " " + text(screen.left(), R.id.tvReturn));
        screen.click(screen.left(), R.id.tvPayment);

        // Paying moves the order from status 1, which a save leaves, to 2.
        assertEquals(asList("2|53000"), rows("SELECT OrderStatus, TotalAmount FROM [Order]"));
        // The first print event carries the new invoice's RefID, which keys the queries below.
        String invoice = ((StringHolder) screen.printEvents.get(0)).getValue();
        // The invoice keeps order number 1.1 and table 2 beside the amounts.
        assertEquals(asList("YY2|53000|60000|7000|3|1.1|2"), rows("SELECT RefNo, TotalAmount, ReceiveAmount, ReturnAmount, PaymentStatus, OrderNo, TableName FROM SAInvoice WHERE RefID = ?", invoice));
        assertEquals(asList("Cà phê sữa|1|25000", "Bạc xỉu|1|28000"), rows("SELECT ItemName, Quantity, Amount FROM SAInvoiceDetail WHERE RefID = ? ORDER BY SortOrder", invoice));
        // The payment row holds the 60.000 received, not the 53.000 due.
        assertEquals(asList("1|60000"), rows("SELECT PaymentType, Amount FROM SAInvoicePayment WHERE RefID = ?", invoice));
        // The AutoID row of RefType 550 reads 2, the same number as in the RefNo.
        assertEquals(asList("2"), rows("SELECT Value FROM AutoID WHERE RefType = 550"));
        // The paid invoice is queued in SynchronizeData under SAInvoiceData.
        assertEquals(asList("SAInvoiceData"), rows("SELECT TableName FROM SynchronizeData WHERE ObjectID = ?", invoice));
        assertTrue(screen.printed(true).containsAll(asList("INVOICE", "No. YY2", "53.000", "Received", "60.000", "Change", "7.000")));
        // After payment the tab holds no lines.
        assertEquals(emptyList(), screen.lines());
    }

    @Test
    public void directPaymentRecordsTheAmountDue() throws Exception {
        // The option is switched off while the screen is already open, and the next payment tap
        // pays at once without the panel.
        OrderScreen.option("StarterIsNormalPayment", false);
        screen.click(screen.tabView(), R.id.btn_payment);
        // The received amount of a direct payment is the amount due.
        assertEquals(asList("53000|53000|0"), rows("SELECT TotalAmount, ReceiveAmount, ReturnAmount FROM SAInvoice"));
        // The single payment row carries the amount due, since nothing was keyed in.
        assertEquals(asList("1|53000"), rows("SELECT PaymentType, Amount FROM SAInvoicePayment"));
        assertEquals(asList("2"), rows("SELECT OrderStatus FROM [Order]"));
    }
}
