// Stand-in for MPAndroidChart's XAxis (not served): the horizontal axis, drawn at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM}

    /** The axis is always drawn at the bottom. */
    public void setPosition(XAxisPosition position) {
    }
}
