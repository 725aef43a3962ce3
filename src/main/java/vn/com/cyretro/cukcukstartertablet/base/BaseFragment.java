package vn.com.cyretro.cukcukstartertablet.base;

import android.support.v4.app.Fragment;

/**
 * Gốc chung của các Fragment trong ứng dụng.
 */
public abstract class BaseFragment extends Fragment {
}
