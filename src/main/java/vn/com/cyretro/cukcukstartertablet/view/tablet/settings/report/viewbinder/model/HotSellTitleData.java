/*
 * Fieldless item that places the hot-sell header row in a report list.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

public class HotSellTitleData {
    public HotSellTitleData() {
    }
}
