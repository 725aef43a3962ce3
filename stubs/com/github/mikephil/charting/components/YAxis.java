// Stand-in for MPAndroidChart's YAxis (not served): a vertical axis with labels outside the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {OUTSIDE_CHART}

    private float spaceTop = 10f;

    /** The labels are always drawn outside, left of the chart. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Headroom above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
