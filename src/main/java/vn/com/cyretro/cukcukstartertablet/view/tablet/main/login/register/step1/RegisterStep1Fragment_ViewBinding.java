/*
 * Connects RegisterStep1Fragment to its layout by looking up each view id in the given root,
 * storing the views in the fragment's fields and routing clicks on the continue button to
 * btnContinueClicked. unbind reverses this by clearing the fields and the click listener. Calling
 * unbind twice throws, because the first call drops the target.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step1;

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

public class RegisterStep1Fragment_ViewBinding implements Unbinder {
  private RegisterStep1Fragment target;

  private View continueButton;

  @UiThread
  public RegisterStep1Fragment_ViewBinding(final RegisterStep1Fragment target, View source) {
    this.target = target;

    // Required lookups fail at once if an id is missing from the layout or if the view has another
    // type, rather than leaving a null field.
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", CCEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", CCEditText.class);
    target.tvPhoneNoError = Utils.findRequiredViewAsType(source, R.id.tvPhoneNoError, "field 'tvPhoneNoError'", TextView.class);
    target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.tvEmailError, "field 'tvEmailError'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ccibContinue, "method 'btnContinueClicked'");
    continueButton = view;
    // The debouncing listener drops extra clicks in quick succession, so a double tap does not
    // send two register requests.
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
    RegisterStep1Fragment target = this.target;
    // The target reference doubles as the bound flag; once it is null, a second unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNo = null;
    target.etEmail = null;
    target.tvPhoneNoError = null;
    target.tvEmailError = null;
    target.root = null;

    // The listener is removed so the view no longer keeps the anonymous listener, and through it
    // the fragment, alive.
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
