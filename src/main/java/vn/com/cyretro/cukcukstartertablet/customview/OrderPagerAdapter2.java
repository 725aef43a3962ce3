package vn.com.cyretro.cukcukstartertablet.customview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderFragment;

/**
 * Pager of the stacked order tabs: one AddEditOrderFragment per tab.
 */
public class OrderPagerAdapter2 extends TitledPagerAdapter {

    public OrderPagerAdapter2(FragmentManager manager) {
        super(manager);
    }

    /**
     * Null for a position outside the tabs, e.g. -1 when there is none.
     */
    public AddEditOrderFragment getFragment(int position) {
        if (position < 0 || position >= fragments.size()) return null;
        return (AddEditOrderFragment) fragments.get(position);
    }

    public List<AddEditOrderFragment> getFragments() {
        List<AddEditOrderFragment> list = new ArrayList<>();
        for (Fragment fragment : fragments) {
            list.add((AddEditOrderFragment) fragment);
        }
        return list;
    }

    public void setPageTitle(int position, String title) {
        titles.set(position, title);
    }

    public void removeFragment(int position) {
        fragments.remove(position);
        titles.remove(position);
    }
}
