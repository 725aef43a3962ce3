/*
 * Pager adapter that also builds and caches one titled tab view per page, creating each view on
 * first request.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.customview.TabItemView;
import vn.com.cyretro.cukcukstartertablet.customview.TitledPagerAdapter;

public class OrderPagerAdapter extends TitledPagerAdapter {
    private List<TabItemView> tabItems;
    private Context tabContext;

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        tabItems = new ArrayList<>();
        tabContext = context;
    }

    public TabItemView getTabView(int index) {
        // Views are appended, so indexes must first be requested in order from 0; setupTabs asks
        // for 0, then 1 only when that tab exists.
        if (index >= tabItems.size()) {
            TabItemView tabView = new TabItemView(tabContext);
            CharSequence title = getPageTitle(index);
            if (title != null) {
                tabView.setTitle(title.toString());
            }

            tabItems.add(tabView);
        }

        return tabItems.get(index);
    }
}
