// Stand-in for MPAndroidChart's PieEntry (not served): one slice, its value and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, String label) {
        super(0f, value, label);
    }

    public String getLabel() {
        return (String) getData();
    }
}
