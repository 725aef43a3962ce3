/*
 * Connects the two clickable views of the success layout to the fragment's handlers and
 * disconnects them again. The constructor looks up btnLogin and ivClose, remembers each view, and
 * installs a debouncing listener that forwards the click to btnLoginClicked or ivCloseClicked.
 * unbind clears the target and removes both listeners.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.finish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class ForgetPasswordSuccessFragment_ViewBinding implements Unbinder {
    private ForgetPasswordSuccessFragment target;

    private View viewBtnLogin;
    private View viewIvClose;

    @UiThread
    public ForgetPasswordSuccessFragment_ViewBinding(final ForgetPasswordSuccessFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'btnLoginClicked'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnLoginClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'ivCloseClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCloseClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the marker that bindings are still live, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
