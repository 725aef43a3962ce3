/*
 * Wires the fragment's annotated fields and click handler to views in the inflated layout, and
 * undoes that wiring. The constructor looks up each required view by id and casts it to the
 * field's type, then attaches a debounced click listener to the register button. unbind clears
 * every field and the listener and may run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step3;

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

public class RegisterStep3Fragment_ViewBinding implements Unbinder {
  private RegisterStep3Fragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View registerButtonView;

  @UiThread
  public RegisterStep3Fragment_ViewBinding(final RegisterStep3Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the id is absent from the
    // layout or has another type.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CCEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", CCEditText.class);
    target.tvPassError = Utils.findRequiredViewAsType(source, R.id.tvPassError, "field 'tvPassError'", TextView.class);
    target.tvConfirmPassError = Utils.findRequiredViewAsType(source, R.id.tvConfirmPassError, "field 'tvConfirmPassError'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ccibRegister, "method 'btnRegisterClicked'");
    registerButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers a single
    // btnRegisterClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnRegisterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep3Fragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvPassError = null;
    target.tvConfirmPassError = null;
    target.root = null;

    // Removes the listener so the button no longer calls into the fragment after unbinding.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
