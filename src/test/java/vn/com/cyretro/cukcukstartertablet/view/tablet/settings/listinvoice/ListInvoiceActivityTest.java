package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

/** The invoice list (drawer: invoices) over orders paid through the order screen, from the stand-in server or the local database. */
@RunWith(RobolectricTestRunner.class)
public class ListInvoiceActivityTest {
    @Rule
    public CloudServerRule server = new CloudServerRule();
    private ListInvoiceActivity list;

    private void open() throws Exception {
        list = Restaurant.<ListInvoiceActivity>fromDrawer(R.id.lnListBill).get();
        OrderScreen.idle();
    }

    /** Each row as "number status amount". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView view = list.findViewById(R.id.rvData);
        for (int i = 0; view.isShown() && i < view.getChildCount(); i++) {
            rows.add(String.join(" ", OrderScreen.texts(view.getChildAt(i)).subList(0, 3)));
        }
        return rows;
    }

    private String total() {
        return OrderScreen.text(list.getWindow().getDecorView(), R.id.total_invoices_amount_value);
    }

    private void tab(int position) {
        ((TabLayout) list.findViewById(R.id.tl_invoice_type)).getTabAt(position).select();
        OrderScreen.idle();
    }

    private void search(String text) {
        ((CCEditText) list.findViewById(R.id.edt_search_invoice)).setText(text);
        OrderScreen.idle();
    }

    /** Picks a day in the from- (or to-) date dialog. */
    private void pick(int id, int daysAgo) {
        list.findViewById(id).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OrderScreen.idle();
    }

    @Test
    public void onlineListPagesFiltersAndSearchesTheServersInvoices() throws Exception {
        Restaurant.setUpOnline(RestaurantType2.CAFE.getValueType(), 5);
        System.out.println("LOGIN0 " + vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager.getInstance().getString("ACCESS_TOKEN"));
        String[] coffee = {"Cà phê sữa"};
        Sales.pay(false, coffee, coffee, coffee, coffee, coffee, new String[]{"Bạc xỉu"});
        System.out.println("LOGIN " + vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager.getInstance().getBoolean("IS_LOGIN") + " " + vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager.getInstance().getString("ACCESS_TOKEN"));
        open();
        System.out.println("ROWS " + rows() + " " + total());
        pick(R.id.ccct_from_date, 1);
        System.out.println("ROWS from " + rows() + " " + total());
        pick(R.id.ccct_to_date, 0);
        System.out.println("ROWS to " + rows() + " " + total());
        tab(1);
        System.out.println("ROWS paid " + rows() + " " + total());
        tab(2);
        System.out.println("ROWS cancelled " + rows() + " " + total());
        tab(0);
        System.out.println("ROWS all " + rows() + " " + total());
        search("YY3");
        System.out.println("ROWS YY3 " + rows() + " " + total());
        search("YY9");
        System.out.println("ROWS YY9 " + rows() + " " + total());
    }
}
