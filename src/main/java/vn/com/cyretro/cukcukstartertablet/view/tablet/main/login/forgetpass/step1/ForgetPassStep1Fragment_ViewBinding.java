/*
 * Wires the step-one layout into ForgetPassStep1Fragment. The constructor assigns etPhoneNo,
 * tvPhoneNoError and root, checking each one's type, and routes clicks on ccibContinue through a
 * debouncing listener to btnContinueClicked. unbind clears those fields and the click listener, so
 * the fragment no longer refers to the view tree.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;

public class ForgetPassStep1Fragment_ViewBinding implements Unbinder {
  private ForgetPassStep1Fragment target;

  private View viewCcibContinue;

  @UiThread
  public ForgetPassStep1Fragment_ViewBinding(final ForgetPassStep1Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails here rather than as a null later.
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", CCEditText.class);
    target.tvPhoneNoError = Utils.findRequiredViewAsType(source, R.id.tvPhoneNoError, "field 'tvPhoneNoError'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ccibContinue, "method 'btnContinueClicked'");
    viewCcibContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnContinueClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassStep1Fragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNo = null;
    target.tvPhoneNoError = null;
    target.root = null;

    viewCcibContinue.setOnClickListener(null);
    viewCcibContinue = null;
  }
}
