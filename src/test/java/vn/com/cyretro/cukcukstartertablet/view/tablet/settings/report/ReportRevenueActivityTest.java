package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CloudServerRule;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.MISASpinner;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.Sales;

@RunWith(RobolectricTestRunner.class)
public class ReportRevenueActivityTest {
    @Rule
    public CloudServerRule server = new CloudServerRule();
    private ReportRevenueActivity report;

    private void open() throws Exception {
        report = Restaurant.<ReportRevenueActivity>fromDrawer(R.id.lnReport).get();
        OrderScreen.idle();
    }

    private void period(int position) {
        MISASpinner<?> spinner = report.findViewById(R.id.ccswReportTime);
        spinner.findViewById(R.id.llSpinner).performClick();
        OrderScreen.idle();
        RecyclerView periods = spinner.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        periods.getChildAt(position).performClick();
        OrderScreen.idle();
    }

    /** The entries of the charts shown, as "label=amount". */
    private List<String> charts() {
        List<String> out = new ArrayList<>();
        collect(report.findViewById(R.id.containerRight), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof Chart && ((Chart<?>) view).getData() != null) {
            StringBuilder line = new StringBuilder(view.getClass().getSimpleName() + ":");
            for (Object entry : ((Chart<?>) view).getData().getDataSetByIndex(0).getValues()) {
                line.append(' ').append(((Entry) entry).getData()).append('=').append((long) ((Entry) entry).getY());
            }
            out.add(line.toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void explore() throws Exception {
        long t0 = System.currentTimeMillis();
        Restaurant.setUpOnline(RestaurantType2.CAFE.getValueType(), 5);
        System.out.println("TIME setup " + (System.currentTimeMillis() - t0));
        Sales.pay(false, new String[]{"Cà phê sữa", "Bạc xỉu"}, new String[]{"Cà phê sữa"});
        Sales.pay(true, new String[]{"Nước cam"});
        System.out.println("DB " + OrderScreen.rows("SELECT i.RefNo, i.TotalAmount, p.PaymentType, p.Amount FROM SAInvoice i JOIN SAInvoicePayment p ON p.RefID = i.RefID"));
        System.out.println("TIME pay " + (System.currentTimeMillis() - t0));
        open();
        System.out.println("TIME open " + (System.currentTimeMillis() - t0));
        for (int p = 0; p < 5; p++) {
            if (p > 0) period(p);
            System.out.println("REPORT " + p + " " + OrderScreen.text(report.getWindow().getDecorView(), R.id.tvTime) + " " + OrderScreen.texts(report.findViewById(R.id.containerRight)) + " " + charts());
        }
        Sales.offline();
        period(0);
        System.out.println("OFFLINE " + OrderScreen.texts(report.findViewById(R.id.containerRight)) + " " + charts());
        period(2);
        System.out.println("OFFLINE " + OrderScreen.texts(report.findViewById(R.id.containerRight)) + " " + charts());
        report.findViewById(R.id.lnReportItem).performClick();
        OrderScreen.idle();
        System.out.println("ITEMS OFF " + OrderScreen.texts(report.findViewById(R.id.containerRight)) + " " + charts());
    }
}
