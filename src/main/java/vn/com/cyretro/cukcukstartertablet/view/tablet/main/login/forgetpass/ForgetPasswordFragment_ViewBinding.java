/*
 * Connects the inflated layout to ForgetPasswordFragment. The constructor fills the label, pager
 * and progress bar fields by id and routes back-arrow taps to ivBackClicked. unbind undoes all of
 * this.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.MISAViewPager;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
    private ForgetPasswordFragment target;

    private View ivBackView;

    @UiThread
    public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", MISAViewPager.class);
        target.pgbForgetPass = Utils.findRequiredViewAsType(source, R.id.pgbForgetPass, "field 'pgbForgetPass'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBackClicked'");
        ivBackView = view;
        // The debouncing listener drops a rapid repeat tap, so a double tap does not add two login
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBackClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordFragment target = this.target;
        // A second unbind fails here because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStep = null;
        target.vpContent = null;
        target.pgbForgetPass = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
