/*
 * Turns chart values into label strings by the DataType chosen at construction, handing quantities
 * and whole numbers to NumberFormatter and money to formatMoney. The Minion type is scaled down by
 * a million before money formatting.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import vn.com.cyretro.cukcukstartertablet.enums.DataType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class ChartValueFormatter extends ValueFormatter {
    private DataType valueType;

    public ChartValueFormatter(DataType valueType) {
        this.valueType = valueType;
    }

    @Override
    public String getFormattedValue(float value) {
        String result = "";
        switch (valueType) {
            case MONEY:
                result = formatMoney((double) value);
                break;
            case QUANTITY:
                result = NumberFormatter.formatQuantityValue((double) value);
                break;
            case INTEGER:
                // The cast truncates, so 7.8 becomes 7.
                result = NumberFormatter.formatWholeNumber((int) value);
                break;
            case Minion:
                // Divides through DecimalValue before formatting; for example 2500000 becomes 2.5
                // and prints as 2.5.
                result = formatMoney(DecimalValue.divideValues(value, 1E06).getValue());
                break;
            default:
                result = formatMoney((double) value);
                break;
        }
        return result;
    }

    /**
     * Groups digits by three and keeps at most two decimals rounded half-up, using
     * AppUtils.decimalSymbols; with comma and dot symbols 1234567.891 gives 1,234,567.89 and
     * 1200.0 gives 1,200, since # digits drop trailing zeros.
     */
    public static String formatMoney(Double value) {
        try {
            DecimalFormat formatter = new DecimalFormat("###,###,###.##", AppUtils.decimalSymbols);
            formatter.setMaximumFractionDigits(2);
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            String result = formatter.format(value);
            result = NumberFormatter.applyNegativePattern(result);
            return result;
        } catch (Exception e) {
            AppUtils.logException(e);
            return "";
        }

    }
}
