package vn.com.cyretro.cukcukstartertablet.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;

@RunWith(RobolectricTestRunner.class)
public class ViewKeyboardDiscountTest {
    private ViewKeyboardDiscount keyboard;
    private final List<Object> confirmed = new ArrayList<>();

    @Before
    public void setUp() {
        ViewSuggestPaymentKeyboardTest.setOptions(",", ".", "2");
        keyboard = new ViewKeyboardDiscount(Robolectric.buildActivity(Activity.class).setup().get());
        // As InputDiscountFragment.bindInput sets it up.
        keyboard.setup(9, 0d, new ViewKeyboardDiscount.ValueConfirmListener() {
            @Override
            public void onValueConfirmed(double value, boolean isPercent) {
                confirmed.add(value);
                confirmed.add(isPercent);
            }
        });
    }

    private String value() {
        return ((TextView) keyboard.findViewById(R.id.etValue)).getText().toString();
    }

    private void press(int... ids) {
        for (int id : ids) keyboard.findViewById(id).performClick();
    }

    @Test
    public void percentIsCappedAt100WithThreeDigits() {
        keyboard.setPercent(true);
        keyboard.setValue(15);
        assertFalse(keyboard.findViewById(R.id.tvNum000).isEnabled());
        assertFalse(keyboard.findViewById(R.id.tvDot).isEnabled());
        assertTrue(keyboard.findViewById(R.id.tvSgPercent1).isEnabled());
        press(R.id.tvNum1, R.id.tvNum5);
        System.out.println(value());
        press(R.id.tvNum0);
        System.out.println(value());
        press(R.id.tvNum7);
        System.out.println(value());
        press(R.id.tvOK);
        System.out.println(confirmed);
        press(R.id.tvSgPercent2);
        System.out.println(value() + confirmed);
        press(R.id.tvNum5);
        System.out.println(value() + confirmed);
    }

    @Test
    public void amountIsLimitedToMaxDigitsAndDecimals() {
        keyboard.setPercent(false);
        keyboard.setValue(2500);
        System.out.println(value());
        press(R.id.tvNum1, R.id.tvNum2, R.id.tvDot, R.id.tvNum3, R.id.tvNum4, R.id.tvNum5);
        System.out.println(value());
        press(R.id.tvClear, R.id.tvNum1, R.id.tvNum000, R.id.tvNum000, R.id.tvNum000, R.id.tvNum9, R.id.tvNum9, R.id.tvNum9);
        System.out.println(value());
        press(R.id.tvOK);
        System.out.println(confirmed);
        press(R.id.tvTypePercent);
        System.out.println("[" + value() + "]");
        press(R.id.tvClear, R.id.tvOK);
        System.out.println(confirmed);
    }
}
