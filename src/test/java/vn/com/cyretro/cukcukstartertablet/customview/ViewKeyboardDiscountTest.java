package vn.com.cyretro.cukcukstartertablet.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class ViewKeyboardDiscountTest {
    private ViewKeyboardDiscount keyboard;
    private final List<Object> confirmed = new ArrayList<>();

    @Before
    public void setUp() {
        // Vietnamese separators with two amount decimals, so the decimal key has work to do.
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
    public void percentIsCappedAt100AndShortcutsConfirmAtOnce() {
        keyboard.setPercent(true);
        keyboard.setValue(15);
        assertFalse(keyboard.findViewById(R.id.tvNum000).isEnabled());
        assertFalse(keyboard.findViewById(R.id.tvDot).isEnabled());
        assertTrue(keyboard.findViewById(R.id.tvSgPercent1).isEnabled());
        // The first key replaces the value set; 150 shows as 100, and a fourth digit is refused.
        press(R.id.tvNum1, R.id.tvNum5, R.id.tvNum0);
        assertEquals("100", value());
        press(R.id.tvNum7, R.id.tvOK);
        assertEquals("100", value());
        press(R.id.tvSgPercent2);
        assertEquals("20", value());
        // After a shortcut the next key starts a new value.
        press(R.id.tvNum5);
        assertEquals("5", value());
        assertEquals(Arrays.<Object>asList(100d, true, 20d, true), confirmed);
    }

    @Test
    public void amountIsLimitedToMaxDigitsAndDecimals() {
        keyboard.setPercent(false);
        keyboard.setValue(2500);
        assertEquals("2.500", value());
        assertTrue(keyboard.findViewById(R.id.tvDot).isEnabled());
        assertFalse(keyboard.findViewById(R.id.tvSgPercent1).isEnabled());
        press(R.id.tvNum1, R.id.tvNum2, R.id.tvDot, R.id.tvNum3, R.id.tvNum4, R.id.tvNum5);
        assertEquals("12,34", value());
        press(R.id.tvOK);
        // A zero after the separator stays, so 1,05 can be typed.
        press(R.id.tvClear, R.id.tvNum1, R.id.tvDot, R.id.tvNum0, R.id.tvNum5);
        assertEquals("1,05", value());
        press(R.id.tvOK);
        // 9 digits at most: the third 000 is dropped, then two 9s fill the field and a third is refused.
        press(R.id.tvClear, R.id.tvNum1, R.id.tvNum000, R.id.tvNum000, R.id.tvNum000, R.id.tvNum9, R.id.tvNum9, R.id.tvNum9);
        assertEquals("100.000.099", value());
        press(R.id.tvOK);
        // Switching mode clears the value; OK on an empty field confirms the setup's amount (0).
        press(R.id.tvTypePercent);
        assertEquals("", value());
        press(R.id.tvOK);
        assertEquals(Arrays.<Object>asList(12.34, false, 1.05, false, 100000099d, false, 0d, true), confirmed);
    }
}
