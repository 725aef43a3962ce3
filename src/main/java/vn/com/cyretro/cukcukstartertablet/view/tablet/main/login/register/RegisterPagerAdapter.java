/*
 * Supplies the register pager with fragments made beforehand, in the order they were added.
 * getItem returns the stored instance for each index instead of building one.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegisterPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public RegisterPagerAdapter(FragmentManager fm) {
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
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // Reports zero pages until the first addFragment creates the list.
        return fragments == null ? 0 : fragments.size();
    }
}
