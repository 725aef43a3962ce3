/*
 * Pairs two lists of hot-sell items, a top group and a bottom group. Both are null until their
 * setters run, and each is kept by reference.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model;

import java.util.List;

public class HotSellItemGroups {
    private List<HotSellItem> topItems;
    private List<HotSellItem> bottomItems;

    public List<HotSellItem> getTopItems() {
        return topItems;
    }

    public void setTopItems(List<HotSellItem> topItems) {
        this.topItems = topItems;
    }

    public List<HotSellItem> getBottomItems() {
        return bottomItems;
    }

    public void setBottomItems(List<HotSellItem> bottomItems) {
        this.bottomItems = bottomItems;
    }
}
