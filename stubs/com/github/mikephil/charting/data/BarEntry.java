// Stand-in for MPAndroidChart's BarEntry (not served): one bar, x, y and a data object.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
