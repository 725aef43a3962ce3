/*
 * Checks that DecimalValue's static and chained operations give exact decimal results where plain
 * double arithmetic drifts, as with 0.1 + 0.2.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalValueTest {

    @Test
    public void moneyArithmeticHasNoBinaryDrift() {
        assertEquals(0.3, DecimalValue.of(0.1).add(0.2).getValue(), 0);
        assertEquals(0.1, DecimalValue.subtractValues(0.3, 0.2).getValue(), 0);
        assertEquals(3.3, DecimalValue.multiplyValues(1.1, 3).getValue(), 0);
        // Chained instance operations work on the one value: (10 - 4) * 1.5 / 3 = 3.
        assertEquals(3.0, DecimalValue.of(10).subtract(4).multiply(1.5).divide(3).getValue(), 0);
    }

    @Test
    public void divisionRoundsToSixteenDigits() {
        // 1/3 comes back at sixteen digits, and 2/3 shows that the last digit is rounded, ending
        // in 7.
        assertEquals(0.3333333333333333, DecimalValue.divideValues(1, 3).getValue(), 0);
        assertEquals(0.6666666666666667, DecimalValue.of(2).divide(3).getValue(), 0);
    }
}
