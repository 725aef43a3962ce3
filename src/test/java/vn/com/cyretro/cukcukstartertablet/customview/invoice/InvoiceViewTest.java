package vn.com.cyretro.cukcukstartertablet.customview.invoice;

import static org.junit.Assert.assertEquals;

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
        NumberFormatter.resetFormatSettings();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static SAInvoiceDetail detail(String itemId, String parentId, String name, String size, double qty, double price, String note) {
        SAInvoiceDetail d = new SAInvoiceDetail();
        d.setItemID(itemId);
        d.setParentID(parentId);
        d.setItemName(name);
        d.setItemSizeName(size);
        d.setQuantity(qty);
        d.setUnitPrice(price);
        d.setAmount(qty * price);
        d.setDescription(note);
        return d;
    }

    /** A take-away invoice: tea (L) x2 with a paid topping and a free one, then two cakes; 10% off. */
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
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 5, 14, 30);
        invoice.setRefDate(date.getTime());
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
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            if (row.length() > 0) row.append('|');
            row.append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), row);
        }
    }

    @Test
    public void k58() {
        BasePrintView view = new InvoiceView(activity);
        view.setPrintInfoWrapper(wrapper(PageType.K58));
        view.reloadItems();
        for (String r : rows(view)) System.out.println("[" + r + "]");
        System.out.println(view.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void k80() {
        BasePrintView view = new InvoiceView2(activity);
        view.setPrintInfoWrapper(wrapper(PageType.K80));
        view.reloadItems();
        for (String r : rows(view)) System.out.println("[" + r + "]");
        System.out.println(view.getChildAt(0).getLayoutParams().width);
    }
}
