/*
 * Shows the screen that follows a finished password reset and sends the user back to login.
 * newInstance keeps the navigator in a field, onCreateView inflates the layout and binds the click
 * handlers through ButterKnife, and onDestroy releases that binding. The login button and the
 * close icon take the same path: each asks the navigator to add a fresh LoginFragment that
 * receives the same navigator. Binding, unbinding and both click handlers catch and log their
 * exceptions instead of letting them escape.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.finish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BaseFragment;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ForgetPasswordSuccessFragment extends BaseFragment {

    private FragmentNavigator listener;
    private Unbinder unbinder;

    /**
     * The navigator is held only in a field, not in the empty argument bundle, so an instance
     * built any other way has a null listener and its clicks do nothing.
     */
    public static ForgetPasswordSuccessFragment newInstance(FragmentNavigator listener) {
        Bundle bundle = new Bundle();
        ForgetPasswordSuccessFragment fragment = new ForgetPasswordSuccessFragment();
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password_success, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Null when binding failed in onCreateView. A second unbind would throw, and the catch
            // would log it.
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.btnLogin)
    void btnLoginClicked(View view) {
        try {
            if (listener != null)
                listener.addFragment(LoginFragment.newInstance(listener));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ivClose)
    void ivCloseClicked(View view) {
        try {
            if (listener != null)
                listener.addFragment(LoginFragment.newInstance(listener));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
