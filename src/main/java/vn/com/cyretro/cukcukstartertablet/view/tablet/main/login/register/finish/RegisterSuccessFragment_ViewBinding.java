/*
 * Connects RegisterSuccessFragment to its layout. The constructor looks up three required
 * TextViews and wires the login and close buttons to the fragment's click handlers; unbind undoes
 * all of it.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.finish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class RegisterSuccessFragment_ViewBinding implements Unbinder {
    private RegisterSuccessFragment target;

    private View btnLoginView;
    private View ivCloseView;

    @UiThread
    public RegisterSuccessFragment_ViewBinding(RegisterSuccessFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the view id is missing or has the wrong type, naming the
        // quoted field in the message.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'btnLoginClicked'");
        btnLoginView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run once more,
        // so a quick double tap on login calls btnLoginClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnLoginClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'ivCloseClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivCloseClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterSuccessFragment target = this.target;
        // A second unbind throws, because the first one clears target. Clearing the fields and
        // listeners releases the fragment and its views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvUserName = null;
        target.tvPassword = null;
        target.tvContent = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

    }
}
