// Stand-in for MPAndroidChart's ColorTemplate (not served): colours from hex strings.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /** "#RRGGBB" to an opaque colour; of a longer hex string only the last six digits count. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return 0xFF000000 | (color & 0xFFFFFF);
    }
}
