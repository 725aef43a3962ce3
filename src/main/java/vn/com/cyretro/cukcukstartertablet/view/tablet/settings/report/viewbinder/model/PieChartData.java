/*
 * Carries pie slice entries plus a total. The constructor sets only the entries, so total reads 0
 * until setTotal is called.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChartData {

    private List<PieEntry> entries;
    private double total;

    public PieChartData(List<PieEntry> entries) {
        this.entries = entries;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<PieEntry> entries) {
        this.entries = entries;
    }
}
