/*
 * Wraps the list of line chart entries. The list is kept by reference and can be replaced with
 * setEntries.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class LineChartData {
    private List<Entry> entries;

    public LineChartData(List<Entry> entries) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }
}
