// Stand-in for MPAndroidChart's Legend (not served): the code only switches it off, so it draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
