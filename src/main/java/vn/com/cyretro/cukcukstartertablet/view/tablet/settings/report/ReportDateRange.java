/*
 * Supplies the report's selected start and end dates and a same-day flag.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report;

import java.util.Date;

public interface ReportDateRange {
    Date getFromDate();

    Date getToDate();

    boolean isSameDay();
}
