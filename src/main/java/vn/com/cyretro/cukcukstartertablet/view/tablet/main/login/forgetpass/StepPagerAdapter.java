/*
 * Serves a caller-built list of fragments to a view pager as its pages, in the order they were
 * added.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StepPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public StepPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance itself; i must be below getCount.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // Zero until the first addFragment creates the list.
        return fragments == null ? 0 : fragments.size();
    }
}
