package vn.com.cyretro.cukcukstartertablet.base;

import android.support.v4.app.Fragment;

/**
 * một chức năng thông báo việc thay đổi một mảnh.
 */
public interface FragmentNavigator {

    /**
     * replace a fragment to current activity.
     */
    void replaceFragment(Fragment nextFragment);

    /**
     * add a fragment to current activity.
     */
    void addFragment(Fragment nextFragment);

    /**
     * doing when back pressed.
     */
    void onBackPressed();
}
