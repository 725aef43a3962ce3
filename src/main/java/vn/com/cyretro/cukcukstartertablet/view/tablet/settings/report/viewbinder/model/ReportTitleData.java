/*
 * Item holding the title text that ReportTitleViewBinder puts in its row; it has no setter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

public class ReportTitleData {
    private String title;

    public ReportTitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
