package vn.com.cyretro.cukcukstartertablet.customview;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderFragment;

/**
 * Pager of the stacked order tabs: one AddEditOrderFragment per tab. A tab keeps its page, and so
 * its presenter and unsaved order, while other tabs are added, retitled or removed.
 */
public class OrderPagerAdapter2 extends FragmentPagerAdapter {
    private final List<AddEditOrderFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public OrderPagerAdapter2(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    public void addFragment(AddEditOrderFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Null for a position outside the tabs, e.g. -1 when there is none.
     */
    public AddEditOrderFragment getFragment(int position) {
        if (position < 0 || position >= fragments.size()) return null;
        return fragments.get(position);
    }

    public List<AddEditOrderFragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public void setPageTitle(int position, String title) {
        titles.set(position, title);
    }

    public void removeFragment(int position) {
        fragments.remove(position);
        titles.remove(position);
    }
}
