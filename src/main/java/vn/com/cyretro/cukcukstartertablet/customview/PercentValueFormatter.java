/*
 * Labels chart values as percentages but returns an empty label below 5 or for NaN, so 4.9 shows
 * nothing while 12.5 gets formatTwoDecimals output with % appended.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import com.github.mikephil.charting.formatter.ValueFormatter;

import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class PercentValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        if (value == 0f || !(value >= 5)) return "";
        return NumberFormatter.formatTwoDecimals(Double.valueOf(value)) + "%";
    }
}
