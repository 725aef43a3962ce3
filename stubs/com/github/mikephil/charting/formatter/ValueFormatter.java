// Stand-in for MPAndroidChart's ValueFormatter (not served): turns a value or axis position into a label.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("###,###,##0.##").format(value);
    }
}
