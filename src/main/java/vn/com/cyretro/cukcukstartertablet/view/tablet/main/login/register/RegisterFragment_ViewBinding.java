/*
 * Wires RegisterFragment to its layout. The constructor assigns the step text, pager, progress bar
 * and title by id and makes the back image call ivBackClicked. unbind clears those fields and the
 * click listener, so the fragment's views are usable only between these two calls.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View ivBackView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", MISAViewPager.class);
    target.pgbForgetPass = Utils.findRequiredViewAsType(source, R.id.pgbForgetPass, "field 'pgbForgetPass'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Only the click is needed from ivBack, so the view is kept here for unbind to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBackClicked'");
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps before they reach ivBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
    target.vpContent = null;
    target.pgbForgetPass = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
