/*
 * Tests the cash payment keypad, which shows the total, the amount given and the change, suggests
 * larger amounts to give, and reports each payment through its callback. setOptions writes
 * separators and decimal digits into the static AppUtils.dbOptions, which the keypad uses for
 * display. Because that state is static, every test here, and the other test classes that call
 * setOptions, set it before building a view. The callback adds three entries per payment to paid,
 * so a whole sequence of payments is compared in one assertion.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ViewSuggestPaymentKeyboardTest {
    private ViewSuggestPaymentKeyboard keyboard;
    private final List<Object> paid = new ArrayList<>();

    /** Sets the separators and amount digits as a set-up restaurant has them in its options. */
    public static void setOptions(String decimal, String group, String amountDigits) {
        List<DBOption> list = new ArrayList<>();
        // The activation flag is written as "1" together with the number settings, as a set-up
        // restaurant's options have them.
        String[][] rows = {{"StarterGeneralDecimalSeparator", decimal}, {"StarterGeneralGroupSeparator", group},
                {"StarterAmountDecimalDigits", amountDigits}, {"StarterIsCompleteActivation", "1"}};
        for (String[] row : rows) {
            DBOption option = new DBOption();
            option.setOptionID(row[0]);
            option.setOptionValue(row[1]);
            list.add(option);
        }
        // Replaces all parsed options at once. The static field keeps this value after the test
        // ends, so any later test sees it unless it calls setOptions again.
        AppUtils.dbOptions = AppUtils.parseDbOptions(list);
    }

    @Before
    public void setUp() {
        // Vietnamese separators, no amount decimals.
        setOptions(",", ".", "0");
        // The bare activity only supplies a context and theme. The keyboard is never added to its
        // window, so keys are driven with performClick.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        keyboard = new ViewSuggestPaymentKeyboard(activity);
        keyboard.setCallback(new ViewSuggestPaymentKeyboard.PaymentListener() {
            @Override
            public void onPayment(double customerGive, double returnMoney, PaymentType paymentType) {
                paid.add(customerGive);
                paid.add(returnMoney);
                paid.add(paymentType);
            }
        });
    }

    private String text(int id) {
        return ((TextView) keyboard.findViewById(id)).getText().toString();
    }

    private void press(int... ids) {
        for (int id : ids) keyboard.findViewById(id).performClick();
    }

    @Test
    public void suggestionReplacesGivenAndPaysChange() {
        // With "." grouping and no decimals, 137000 shows as "137.000". The given amount starts
        // equal to the total, so the change is 0.
        keyboard.setTotalAmount(137000);
        assertEquals("137.000", text(R.id.tvCustomerPay));
        assertEquals("137.000", text(R.id.tvCustomerGive));
        assertEquals("0", text(R.id.tvReturn));
        assertEquals("140.000 150.000 200.000 500.000", text(R.id.tvSuggest1) + " " + text(R.id.tvSuggest2)
                + " " + text(R.id.tvSuggest3) + " " + text(R.id.tvSuggest4));

        // Picking the second suggestion replaces the given amount: 150000 − 137000 = 13000, shown
        // as "13.000".
        press(R.id.tvSuggest2);
        assertEquals("150.000", text(R.id.tvCustomerGive));
        assertEquals("13.000", text(R.id.tvReturn));
        // The pay key's click lands on the CCIconButton's inner root.
        keyboard.findViewById(R.id.tvPayment).findViewById(R.id.root).performClick();
        // Switching to the other payment type keeps the given amount and change, so the second pay
        // reports the same 150000 and 13000 with CARD.
        keyboard.findViewById(R.id.tvOtherPayment).performClick();
        keyboard.findViewById(R.id.tvPayment).findViewById(R.id.root).performClick();
        assertEquals(Arrays.<Object>asList(150000d, 13000d, PaymentType.CASH, 150000d, 13000d, PaymentType.CARD), paid);
    }

    @Test
    public void typedAmountReplacesTotalAndStopsAtMaxLength() {
        keyboard.setTotalAmount(50000);
        // The first key replaces the preset given amount of 50000 instead of appending to it.
        // Because 1 is below the total, the change shows 0 rather than a negative number.
        press(R.id.tvNum1);
        assertEquals("1", text(R.id.tvCustomerGive));
        assertEquals("0", text(R.id.tvReturn));
        // 8 digits; a further 000 would make 11 of the 10 allowed and is dropped whole.
        press(R.id.tvNum2, R.id.tvNum000, R.id.tvNum000, R.id.tvNum000, R.id.tvNum5, R.id.tvNum9, R.id.tvNum9);
        // Trace: 1, then 12, then 12000, then 12000000 (8 digits). The third 000 is dropped, then
        // 5 gives 120000005 and 9 gives 1200000059 (10 digits), and the last 9 is refused. The
        // change is 1200000059 − 50000 = 1199950059.
        assertEquals("1.200.000.059", text(R.id.tvCustomerGive));
        assertEquals("1.199.950.059", text(R.id.tvReturn));
        // Clear sets the given amount to 0, not back to the total, and the change follows to 0.
        press(R.id.tvClear);
        assertEquals("0", text(R.id.tvCustomerGive));
        assertEquals("0", text(R.id.tvReturn));
    }
}
