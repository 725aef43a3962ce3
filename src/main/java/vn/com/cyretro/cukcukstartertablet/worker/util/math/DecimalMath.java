/*
 * Double arithmetic routed through BigDecimal.valueOf, which uses each double's shortest decimal
 * string, so add2(0.1, 0.2) gives 0.3 rather than a binary rounding error.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalMath {
    public static double add2(double value1, double value2) {
        return BigDecimal.valueOf(value1).add(BigDecimal.valueOf(value2)).doubleValue();
    }

    public static double subtract2(double value1, double value2) {
        return BigDecimal.valueOf(value1).subtract(BigDecimal.valueOf(value2)).doubleValue();
    }

    public static double multiply2(double value1, double value2) {
        return BigDecimal.valueOf(value1).multiply(BigDecimal.valueOf(value2)).doubleValue();
    }

    public static int divide2(double value1, double value2) {
        // Divides to 16 decimal places with HALF_UP rounding, then intValue truncates toward zero:
        // divide2(7, 2) gives 3.5, which becomes 3. A zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(value1).divide(BigDecimal.valueOf(value2), 16, RoundingMode.HALF_UP).intValue();
    }

    public static double remainder2(double value1, double value2) {
        // The result takes the sign of value1, and a zero divisor throws.
        return BigDecimal.valueOf(value1).remainder(BigDecimal.valueOf(value2)).doubleValue();
    }
}
