/*
 * Performs double arithmetic through BigDecimal, so each input is taken at its shortest decimal
 * form rather than its exact binary value. The result is then converted back to double. Instance
 * methods update the held value and return this for chaining, while the static methods ending in
 * Values build a new instance from two operands.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class DecimalValue {
    private double value;

    public DecimalValue() {
    }

    ;

    public DecimalValue(double value) {
        this.value = value;
    }

    ;

    /**
     * Builds a new context on each call: 16 significant digits, with halves rounded away from
     * zero.
     */
    public static MathContext getMathContext() {
        return new MathContext(16, RoundingMode.HALF_UP);
    }

    ;

    public static DecimalValue of(double value) {
        return new DecimalValue(value);
    }

    ;

    public double getValue() {
        return value;
    }

    ;

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 plus 0.2 gives exactly 0.3, where
     * plain double addition yields 0.30000000000000004. NaN or infinite operands make valueOf
     * throw NumberFormatException.
     */
    public DecimalValue add(double rightValue) {
        this.value = BigDecimal.valueOf(value)
                .add(BigDecimal.valueOf(rightValue))
                .doubleValue();
        return this;
    }

    ;

    public DecimalValue subtract(double rightValue) {
        this.value = BigDecimal.valueOf(value)
                .subtract(BigDecimal.valueOf(rightValue))
                .doubleValue();
        return this;
    }

    ;

    public DecimalValue multiply(double rightValue) {
        this.value = BigDecimal.valueOf(value)
                .multiply(BigDecimal.valueOf(rightValue))
                .doubleValue();
        return this;
    }

    ;

    /**
     * The 16-digit context keeps non-terminating quotients from throwing; for example, 1 divided
     * by 3 becomes 0.3333333333333333. A zero divisor makes BigDecimal.divide throw
     * ArithmeticException, which is not caught here.
     */
    public DecimalValue divide(double rightValue) {
        this.value = BigDecimal.valueOf(value)
                .divide(BigDecimal.valueOf(rightValue), getMathContext())
                .doubleValue();
        return this;
    }

    ;

    public static DecimalValue addValues(double leftValue, double rightValue) {
        double value = BigDecimal.valueOf(leftValue)
                .add(BigDecimal.valueOf(rightValue))
                .doubleValue();
        return DecimalValue.of(value);
    }

    ;

    public static DecimalValue subtractValues(double leftValue, double rightValue) {
        double value = BigDecimal.valueOf(leftValue)
                .subtract(BigDecimal.valueOf(rightValue))
                .doubleValue();
        return DecimalValue.of(value);
    }

    ;

    public static DecimalValue multiplyValues(double leftValue, double rightValue) {
        double value = BigDecimal.valueOf(leftValue)
                .multiply(BigDecimal.valueOf(rightValue))
                .doubleValue();
        return DecimalValue.of(value);
    }

    ;

    public static DecimalValue divideValues(double leftValue, double rightValue) {
        if (rightValue == 0)
            Log.e("Exception", "Chưa kiểm tra việc chia cho 0");
        // When the divisor is zero, the check above only logs, and this division then throws
        // ArithmeticException from BigDecimal.divide.
        double value = BigDecimal.valueOf(leftValue)
                .divide(BigDecimal.valueOf(rightValue), getMathContext())
                .doubleValue();
        return DecimalValue.of(value);
    }

    ;
}
