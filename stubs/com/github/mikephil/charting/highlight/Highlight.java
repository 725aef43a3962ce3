// Stand-in for MPAndroidChart's Highlight (not served): marks the tapped entry; the code only passes it on.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
