/*
 * Holds the list of bar entries for a bar chart. The list is stored by reference, so later changes
 * made by the caller show through getEntries.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChartData {
    private List<BarEntry> entries;

    public BarChartData(List<BarEntry> entries) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<BarEntry> entries) {
        this.entries = entries;
    }
}
