/*
 * Pays orders through Sales.pay, opens the revenue report from the drawer, and reads its
 * right-hand pane as plain text. shows() gives the period label plus either the message or the
 * total, and charts() walks the view tree and renders each chart's first data set as
 * "label=amount". The data tests run the same assertions twice: first against the server run by
 * CloudServerRule, then offline. Going offline and switching the period away and back makes the
 * report reload from the local database. The @After method puts the network back online, so an
 * offline state cannot reach the next test.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.text;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.texts;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.Chart;
import com.google.gson.Gson;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.MISASpinner;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.helper.ItemCodeHelper;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.InventoryItemListRepository;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.Sales;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * The revenue reports (drawer: reports) of a café whose orders were paid through the order screen: online from the
 * stand-in server, offline from the local database, with the same numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRevenueActivityTest {
    /**
     * Date format of the range labels, for example the first and last day of a week.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    @Rule
    public CloudServerRule server = new CloudServerRule();
    /**
     * Kept so that a test can recreate the activity; after a recreate, report has to be fetched
     * again from it.
     */
    private ActivityController<ReportRevenueActivity> controller;
    private ReportRevenueActivity report;

    @After
    public void online() {
        Sales.online();
    }

    /**
     * OrderScreen.idle() lets the report's first load finish before anything is read.
     */
    private void open() throws Exception {
        controller = Restaurant.fromDrawer(R.id.lnReport);
        report = controller.get();
        OrderScreen.idle();
    }

    /**
     * Every reading is scoped to containerRight, which holds the report that is currently chosen.
     */
    private View pane() {
        return report.findViewById(R.id.containerRight);
    }

    /** Chooses a period of the list (0 today … 5 custom). */
    private void period(int position) {
        // The popup's list has to be laid out before getChildAt can find a row, hence the idle
        // after opening it and another after choosing, so the report reloads.
        MISASpinner<?> spinner = report.findViewById(R.id.ccswReportTime);
        spinner.findViewById(R.id.llSpinner).performClick();
        OrderScreen.idle();
        RecyclerView periods = spinner.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        periods.getChildAt(position).performClick();
        OrderScreen.idle();
    }

    /** A custom period, from and to a number of days ago, picked in its dialog. */
    private void custom(int fromDaysAgo, int toDaysAgo) {
        // Position 5 opens the date dialog. One picker serves both ends: it sets the start first,
        // then lnToTime switches it to the end.
        period(5);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        day(dialog, fromDaysAgo);
        dialog.findViewById(R.id.lnToTime).performClick();
        day(dialog, toDaysAgo);
        dialog.findViewById(R.id.btnOk).performClick();
        OrderScreen.idle();
    }

    private static void day(View dialog, int daysAgo) {
        // DatePicker months are 0-based, so March, with getMonthValue() equal to 3, is passed as
        // 2.
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        ((DatePicker) dialog.findViewById(R.id.dpkDate)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    /** The period label, then the pane's message (e.g. "No data") or else the overview's total. */
    private String shows() {
        // vLoading doubles as the message view: when it is visible its tvContent carries a text
        // such as "No data", and otherwise the overview's total is read.
        View message = pane().findViewById(R.id.vLoading);
        return text(report.getWindow().getDecorView(), R.id.tvTime) + " " + (message.getVisibility() == View.VISIBLE
                ? text(message, R.id.tvContent) : text(pane(), R.id.tvTotalRevenue));
    }

    /** The entries of the charts shown, each as "label=amount"; an hour without its leading zero (the server sends a number). */
    private List<String> charts() {
        // The collection is depth-first, so charts come out in the order they sit in the view
        // tree.
        List<String> out = new ArrayList<>();
        collect(pane(), out);
        return out;
    }

    /**
     * Only data set 0 of each chart is read. Pie entries give their label; other entries give
     * their attached data object.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof Chart && ((Chart<?>) view).getData() != null) {
            StringBuilder line = new StringBuilder(view.getClass().getSimpleName() + ":");
            for (Object value : ((Chart<?>) view).getData().getDataSetByIndex(0).getValues()) {
                Entry entry = (Entry) value;
                Object label = entry instanceof PieEntry ? ((PieEntry) entry).getLabel() : entry.getData();
                // The regex strips a leading zero from an hour, turning "09:00" into "9:00".
                // Amounts are cast to long, which drops fractions, so 22.94 becomes 22.
                line.append(' ').append(String.valueOf(label).replaceFirst("^0(\\d:)", "$1")).append('=').append((long) entry.getY());
            }
            out.add(line.toString());
        }
        // The loop condition doubles as the type check: for a view that is not a ViewGroup it runs
        // zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Each period sets the report's range, today's sales showing in the periods that hold today. */
    @Test
    public void periodsSetTheReportsRange() throws Exception {
        // A single sale of Cà phê sữa gives the 25.000 total seen in every period that includes
        // today.
        Restaurant.setUpOnline(1, 5);
        Sales.pay(false, new String[]{"Cà phê sữa"});
        open();
        LocalDate today = LocalDate.now();
        // The start of the week depends on the default locale: with weeks starting on Monday and
        // today a Wednesday, week is the Monday two days back.
        LocalDate week = today.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).getFirstDayOfWeek()));
        // The label for a single day is the English weekday name followed by dd/MM/yyyy.
        DateTimeFormatter weekday = DateTimeFormatter.ofPattern("EEEE, dd/MM/yyyy", Locale.ENGLISH);
        assertEquals(today.format(weekday) + " 25.000", shows());
        // A rotation rebuilds the screen; the overview keeps its period.
        report = controller.recreate().get();
        OrderScreen.idle();
        assertEquals(today.format(weekday) + " 25.000", shows());
        // Period 1 is yesterday, 2 this week, 3 last week (week-7 to week-1), and 4 this month.
        period(1);
        assertEquals(today.minusDays(1).format(weekday) + " No data", shows());
        period(2);
        assertEquals(week.format(DAY) + " - " + week.plusDays(6).format(DAY) + " 25.000", shows());
        period(3);
        assertEquals(week.minusDays(7).format(DAY) + " - " + week.minusDays(1).format(DAY) + " No data", shows());
        period(4);
        assertEquals(today.withDayOfMonth(1).format(DAY) + " - " + today.with(TemporalAdjusters.lastDayOfMonth()).format(DAY) + " 25.000", shows());
        // The range from two days ago to yesterday leaves out today's sale; the next range, from
        // yesterday to today, includes it.
        custom(2, 1);
        assertEquals(today.minusDays(2).format(DAY) + " - " + today.minusDays(1).format(DAY) + " No data", shows());
        custom(1, 0);
        assertEquals(today.minusDays(1).format(DAY) + " - " + today.format(DAY) + " 25.000", shows());
    }

    /** Totals by payment type, by hour (one day) and by day (a week), alike from the server and the database. */
    @Test
    public void overviewTotalsByPaymentHourAndDay() throws Exception {
        Restaurant.setUpOnline(1, 5);
        Sales.pay(false, new String[]{"Cà phê sữa", "Bạc xỉu"}, new String[]{"Cà phê sữa"});
        Sales.pay(true, new String[]{"Nước cam"});
        open();
        // The expected hours come from the database, so they follow whenever the payments
        // happened. strftime gives "09", the cast makes it 9, and each row becomes " 9:00=sum",
        // matching charts()' stripping of the leading zero.
        String hours = "BarChart:" + String.join("", OrderScreen.rows("SELECT ' ' || CAST(strftime('%H', RefDate) AS INTEGER)"
                + " || ':00=' || SUM(TotalAmount) FROM SAInvoice GROUP BY strftime('%H', RefDate)"));
        // All sales fall on today, so the week's line chart holds a single point: 108000, which is
        // 78000 cash plus 30000 card.
        String days = "LineChart: " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM")) + "=108000";
        // The first pass reads from the server and the second from the local database, using the
        // same expectations.
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                Sales.offline();
                // Going to the week and back to today makes the report load again while offline.
                period(2);
                period(0);
            }
            // total, cash, card
            assertEquals("108.000 78.000 30.000", text(pane(), R.id.tvTotalRevenue) + " " + text(pane(), R.id.tvMoneyRevenue)
                    + " " + text(pane(), R.id.tvOtherRevenue));
            // Today's view shows only the hourly bar chart; the week adds a daily line chart,
            // which comes first in the view tree.
            assertEquals(asList(hours), charts());
            period(2);
            assertEquals(asList(days, hours), charts());
            // Going back to today means the second pass starts from the same period as the first.
            period(0);
        }
    }

    /** Revenue by item: the pie and its legend hold the top 7 and "Other" (the rest), the ranked list all 9 items. */
    @Test
    public void revenueByItemRanksItemsAndFoldsTheRestIntoOther() throws Exception {
        // The four added items bring the sale to 9 distinct items, which is more than the pie's 7
        // slices.
        Restaurant.setUpOnline(1, 5);
        addToMenu("Sinh tố bơ", 35000, "Nước dừa", 18000, "Sữa chua", 12000, "Nước suối", 10000);
        // Ten lines with Cà phê sữa appearing twice give a quantity of 10 and a total of 218.000.
        Sales.pay(false, new String[]{"Cà phê sữa", "Cà phê sữa", "Bạc xỉu", "Nước cam", "Trà chanh", "Cà phê đen",
                "Sinh tố bơ", "Nước dừa", "Sữa chua", "Nước suối"});
        open();
        // lnReportItem switches the pane to revenue by item.
        report.findViewById(R.id.lnReportItem).performClick();
        OrderScreen.idle();
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                Sales.offline();
                period(2);
                period(0);
            }
            RecyclerView legend = pane().findViewById(R.id.rvItemSituation);
            // The legend is ranked by revenue, from highest to lowest, and ends with Other.
            assertEquals(asList("Cà phê sữa", "Sinh tố bơ", "Nước cam", "Bạc xỉu", "Cà phê đen", "Nước dừa", "Trà chanh", "Other"),
                    texts(legend));
            // Percentages use a decimal comma. Cà phê sữa has 50.000 of 218.000, which is 22,94%,
            // and its amount truncates to 22. Other is Sữa chua and Nước suối, 22.000 of 218.000,
            // which is 10,09%.
            assertEquals(asList("PieChart: 22,94%=22 16,06%=16 13,76%=13 12,84%=12 9,17%=9 8,26%=8 6,88%=6 10,09%=10"), charts());
            // Slip: the swatches shared one drawable, so every row showed the last colour.
            List<String> colours = new ArrayList<>();
            // Each legend row's swatch is read from its own GradientDrawable, and the hex includes
            // the ff alpha byte.
            for (int i = 0; i < legend.getChildCount(); i++) {
                ImageView swatch = legend.getChildAt(i).findViewById(R.id.ivColor);
                colours.add(Integer.toHexString(((GradientDrawable) swatch.getDrawable()).getColor().getDefaultColor()));
            }
            assertEquals(asList("ff009aff", "ffff7b7b", "ff08d62f", "ffff936b", "ff7d8aff", "fffdcb01", "ffb17dff", "ff49d7ee"), colours);
            // Before any scrolling, the pane opens with the ranked list's totals row.
            String shown = String.join(" ", texts(pane()));
            // the ranked list's totals (amount, promotion, quantity, total) and its first rows
            assertTrue(shown, shown.startsWith("218.000 0 10 218.000 Sales by category"));
            // the rows below the pie, scrolled up to the ranked list's head
            RecyclerView report = pane().findViewById(R.id.rvData);
            ((LinearLayoutManager) report.getLayoutManager()).scrollToPositionWithOffset(4, 0);
            OrderScreen.idle();
            shown = String.join(" ", texts(pane()));
            assertTrue(shown, shown.contains("Total 1 Cà phê sữa 2 50.000 0 50.000 2 Sinh tố bơ 1 35.000 0 35.000 3 Nước cam"));
            // The adapter holds five rows besides the items, plus one row for each of the 9 items.
            assertEquals(5 + 9, report.getAdapter().getItemCount());
            // Scrolling back to the top lets the offline pass read the pane from its start again.
            report.scrollToPosition(0);
        }
    }

    /** Adds items to the menu, in the first item's category and unit, as the menu's item form saves a new item. */
    private static void addToMenu(Object... namesAndPrices) {
        // The varargs come in name/price pairs. An odd count would run past the end of the array,
        // and a price that is not an Integer fails its cast.
        for (int i = 0; i < namesAndPrices.length; i += 2) {
            Gson gson = GsonHelper.getGson();
            // A Gson round trip copies the first item with all its fields, including its category
            // and unit, without touching the original.
            InventoryItem item = gson.fromJson(gson.toJson(InventoryItemDL.getInstance().getItemBases().get(0)), InventoryItem.class);
            // A fresh ID and code, together with EditMode.ADD, make the save insert a new item
            // instead of changing the copied one.
            item.setInventoryItemID(AppUtils.generateUuid());
            item.setInventoryItemName((String) namesAndPrices[i]);
            item.setInventoryItemCode(ItemCodeHelper.generateItemCode((String) namesAndPrices[i], null));
            item.setPrice((Integer) namesAndPrices[i + 1]);
            item.setEditMode(EditMode.ADD.getValue());
            new InventoryItemListRepository(null).saveInventoryItem(item, null);
        }
    }
}
