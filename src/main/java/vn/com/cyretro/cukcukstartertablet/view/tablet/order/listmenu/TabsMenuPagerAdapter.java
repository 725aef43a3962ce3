/*
 * Extends the titled fragment adapter with a per-page icon name and a cache of AreaTabView tab
 * headers. Pages, icon names and cached views are indexed by the same position, addFragment
 * appends to the first two together, and clear empties all three.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.customview.AreaTabView;
import vn.com.cyretro.cukcukstartertablet.customview.TitledPagerAdapter;

public class TabsMenuPagerAdapter extends TitledPagerAdapter {
    /**
     * Holds icon resource names, not titles; entry i belongs to page i.
     */
    private List<String> pageTitles = new ArrayList<>(); // Id icon category
    /**
     * Cached tab headers, reused by position across calls.
     */
    private List<AreaTabView> tabViews = new ArrayList<>();
    private Context context;

    public TabsMenuPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void addFragment(Fragment fragment, String title, String icon) {
        super.addFragment(fragment, title);
        pageTitles.add(icon);
    }

    public AreaTabView createTabView(int tabPosition) {
        CharSequence pageTitle = getPageTitle(tabPosition);
        String iconResName = getIcon(tabPosition);
        AreaTabView tabView;
        // A position past the cache creates and appends a new view; with two cached views,
        // position 2 creates the third one.
        if (tabPosition >= tabViews.size()) {
            tabView = new AreaTabView(context);
            tabViews.add(tabView);
        } else {
            tabView = tabViews.get(tabPosition);
        }
        // Title and icon are applied to reused views as well, so a cached view shows the current
        // page's values.
        if (pageTitle != null) {
            tabView.setTitle(pageTitle.toString());
        }
        if (iconResName != null) {
            tabView.setIcon(iconResName);
        }

        return tabView;
    }

    @Override
    public void clear() {
        // All three lists are cleared together so that their indices stay aligned with the pages.
        super.clear();
        pageTitles.clear();
        tabViews.clear();
    }

    public String getIcon(int position) {
        // Out-of-range positions return null, so createTabView leaves the icon unset.
        if (position >= pageTitles.size()) {
            return null;
        }

        return pageTitles.get(position);
    }
}
