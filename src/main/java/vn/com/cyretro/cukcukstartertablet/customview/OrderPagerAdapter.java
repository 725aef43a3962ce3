/*
 * Pager adapter over a growing list of fragments with blank tab titles. Adding an
 * OrderMainFragment also records it as the current fragment and its index as the last position,
 * while other fragments are only appended. getItemPosition matches pages by class simple name, so
 * a page keeps a slot across notifyDataSetChanged only while a fragment of that class stays in the
 * list.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private OrderMainFragment currentFragment;
    private int lastPosition;

    public OrderPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Matching by simple name makes fragments of one class indistinguishable; with such fragments
     * at 0 and 2 both report 2. No match, or an object that is not a Fragment (the cast throws and
     * is logged), returns POSITION_NONE, which makes the pager drop that page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = POSITION_NONE;
        try {
            // the last fragment of the same class wins
            for (int i = 0; i < fragments.size(); i++) {
                if (TextUtils.equals(((Fragment) object).getClass().getSimpleName(), fragments.get(i).getClass().getSimpleName())) {
                    position = i;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public OrderMainFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Don't show tab title
        return "";
    }

    /**
     * Chosen at compile time when the argument's static type is OrderMainFragment; one typed as
     * Fragment goes to the other overload and leaves currentFragment and lastPosition unchanged.
     */
    public void addFragment(OrderMainFragment fragment) {
        this.fragments.add(fragment);
        lastPosition = fragments.size() - 1;
        currentFragment = fragment;
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }

    public int getLastPosition() {
        return lastPosition;
    }
}
