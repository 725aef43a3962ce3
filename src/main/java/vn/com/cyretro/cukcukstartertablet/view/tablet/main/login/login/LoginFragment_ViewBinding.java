/*
 * Binds the LoginFragment's three fields by id in the constructor and wires the three clickable
 * views to its package-private handlers through debouncing listeners. unbind undoes each step: it
 * clears the fragment's fields, detaches each listener and drops its own view references, so none
 * of these references outlive the binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;

/**
 * Binds the login form's fields and its login, register and forgotten-password clicks.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private LoginFragment target;

    private View viewBtnLogin;
    private View viewTvRegister;
    private View viewTvForgetPassword;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type, and its message names the field it was binding.
        target.rcvRecentUser = Utils.findRequiredViewAsType(source, R.id.rcvRecentUser, "field 'rcvRecentUser'", RecyclerView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", CCEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CCEditText.class);
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'btnLoginClicked'");
        viewBtnLogin = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one is handled,
        // so a quick double tap on login does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'tvRegisterClicked'");
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'tvForgetPasswordClicked'");
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvForgetPasswordClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // Unbinding twice throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvRecentUser = null;
        target.etUserName = null;
        target.etPassword = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
    }
}
