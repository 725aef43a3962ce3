/*
 * Checks rounding, formatting and parsing in NumberFormatter under different shop options.
 * useOptions builds DBOption rows, parses them into the static AppUtils.dbOptions and then resets
 * the formatter, so later calls use the new options. Tests call it again partway through to switch
 * digits or negative patterns.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionIDConst;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {

    /**
     * The shop's options as SplashActivity parses them (',' decimal, '.' grouping), applied as
     * RestaurantInfoFragment applies changed ones.
     */
    private static void useOptions(String... idValues) {
        // The shop's base options go first and the test's pairs after them. Pairs are read as an
        // ID followed by its value, so idValues needs an even count.
        List<DBOption> options = new ArrayList<>();
        String[] shop = {DBOptionIDConst.IS_COMPLETE_ACTIVATION, "1",
                DBOptionIDConst.GENERAL_DECIMAL_SEPARATOR, ",", DBOptionIDConst.GENERAL_GROUP_SEPARATOR, "."};
        for (String[] pairs : new String[][]{shop, idValues}) {
            for (int i = 0; i < pairs.length; i += 2) {
                DBOption option = new DBOption();
                option.setOptionID(pairs[i]);
                option.setOptionValue(pairs[i + 1]);
                options.add(option);
            }
        }
        AppUtils.dbOptions = AppUtils.parseDbOptions(options);
        NumberFormatter.resetFormatSettings();
    }

    @Test
    public void amountsRoundHalfUpToTheShopsDigits() {
        // Traced: 15 × 12345 = 185175, × 3 = 555525, ÷ 100 = 5555.25, which rounds to 5555 at zero
        // digits.
        useOptions("StarterAmountDecimalDigits", "0");
        // A 15% promotion on 3 x 12345, as the order totals compute it: 5555.25 -> 5555.
        assertEquals(5555.0, NumberFormatter.roundAmount(
                DecimalValue.multiplyValues(15, 12345).multiply(3).divide(100).getValue()), 0);
        // Halves round away from zero, 2.5 to 3 and -2.5 to -3.
        assertEquals(3.0, NumberFormatter.roundAmount(2.5), 0);
        assertEquals(-3.0, NumberFormatter.roundAmount(-2.5), 0);
        // The grouped text "1.234.568" must read back as a number.
        assertEquals(1234568.0, NumberFormatter.roundAmount(1234567.5), 0);

        useOptions("StarterAmountDecimalDigits", "2");
        // With two digits, 1234567.125 rounds up to .13, so the half is found on the exact decimal
        // value.
        assertEquals(1234567.13, NumberFormatter.roundAmount(1234567.125), 0);
    }

    @Test
    public void amountsShowAndReadBackWithTheShopsSeparatorsAndNegativePattern() {
        useOptions("StarterUnitPriceDecimalDigits", "2", "StarterAmountDecimalDigits", "2",
                "StarterNumberNegativePattern", "1");
        // Unit prices keep both digits (1.234,50), while amounts drop the trailing zero (1.234,5).
        assertEquals("1.234,50", NumberFormatter.formatUnitPrice(1234.5));
        // Under pattern 1, formatAmount wraps a negative in parentheses, while formatAmountRaw
        // still shows a leading minus.
        assertEquals("(1.234,5)", NumberFormatter.formatAmount(-1234.5));
        assertEquals("-1.234,5", NumberFormatter.formatAmountRaw(-1234.5));
        // parseNegativeNumber reads the parenthesised form back. parseNumber returns 0 for both
        // empty and non-numeric text.
        assertEquals(-1234.5, NumberFormatter.parseNegativeNumber("(1.234,5)"), 0);
        assertEquals(1234.5, NumberFormatter.parseNumber("1.234,5"), 0);
        assertEquals(0.0, NumberFormatter.parseNumber(""), 0);
        assertEquals(0.0, NumberFormatter.parseNumber("abc"), 0);

        useOptions("StarterAmountDecimalDigits", "2", "StarterNumberNegativePattern", "3");
        // Pattern 3 puts the minus after the number, and parseNegativeNumber reads that form back
        // too.
        assertEquals("1.234,5-", NumberFormatter.formatAmount(-1234.5));
        assertEquals(-1234.5, NumberFormatter.parseNegativeNumber("1.234,5-"), 0);
    }

    @Test
    public void shortDenominationShowsThousandsAsK() {
        useOptions("StarterUnitPriceDecimalDigits", "0");
        // 12500 shows as 13K: the thousands value 12.5 is rounded to the unit-price digits, here
        // zero.
        assertEquals("13K", NumberFormatter.formatShortDenomination(12500));
        // A value below a thousand is shown as is, yet 0 gives 0K, and 2500000 is shown in full
        // with grouping.
        assertEquals("300", NumberFormatter.formatShortDenomination(300));
        assertEquals("0K", NumberFormatter.formatShortDenomination(0));
        assertEquals("2.500.000", NumberFormatter.formatShortDenomination(2500000));

        useOptions("StarterUnitPriceDecimalDigits", "1");
        // With one unit-price digit, the thousands keep it and use the ',' separator: 12,5K.
        assertEquals("12,5K", NumberFormatter.formatShortDenomination(12500));
    }
}
