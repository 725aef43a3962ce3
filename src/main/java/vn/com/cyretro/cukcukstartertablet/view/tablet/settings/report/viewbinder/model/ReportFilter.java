/*
 * Describes one selectable report: its name and code, a date range, a DatePeriod type and whether
 * it is enabled. Name and type are set only by the constructor. Code, dates and the enabled flag
 * can be changed later through setters.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.enums.DatePeriod;

public class ReportFilter {
    private String reportName;
    private String reportCode;
    private Date fromDate;
    private Date toDate;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * directly.
     */
    boolean enabled;
    private DatePeriod type;

    public ReportFilter(String reportName, String reportCode, Date fromDate, Date toDate, DatePeriod type, boolean enabled) {
        this.reportName = reportName;
        this.reportCode = reportCode;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.enabled = enabled;
        this.type = type;
    }

    public DatePeriod getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public String getReportName() {

        return reportName;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
