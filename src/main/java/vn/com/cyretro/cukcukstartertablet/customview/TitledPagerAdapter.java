/*
 * Pager adapter backed by parallel lists of fragments and their tab titles. Returning
 * POSITION_NONE for every page makes the pager rebuild all pages on notifyDataSetChanged, so clear
 * followed by new addFragment calls refreshes the tabs.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Index i of fragments pairs with index i of titles; addFragment and clear keep both lists the
     * same length.
     */
    protected final List<Fragment> fragments = new ArrayList<>();
    protected final List<String> titles = new ArrayList<>();

    public TitledPagerAdapter(FragmentManager manager) {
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

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    public void clear() {
        this.fragments.clear();
        this.titles.clear();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
