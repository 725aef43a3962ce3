package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step3;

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

/**
 * Connects ForgetPassStep3Fragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the fragment's fields and routes taps on the accept button to
 * btnAcceptClicked. unbind reverses this by nulling the fields and detaching the click listener,
 * and it can run only once.
 */
public class ForgetPassStep3Fragment_ViewBinding implements Unbinder {
  private ForgetPassStep3Fragment target;

  private View viewAccept;

  @UiThread
  public ForgetPassStep3Fragment_ViewBinding(final ForgetPassStep3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong type, so a layout missing
    // these views fails at binding time.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", CCEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", CCEditText.class);
    target.tvNewPassError = Utils.findRequiredViewAsType(source, R.id.tvNewPassError, "field 'tvNewPassError'", TextView.class);
    target.tvConfirmPassError = Utils.findRequiredViewAsType(source, R.id.tvConfirmPassError, "field 'tvConfirmPassError'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ccibAccept, "method 'btnAcceptClicked'");
    viewAccept = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not submit twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAcceptClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassStep3Fragment target = this.target;
    // A second unbind throws because the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.tvNewPassError = null;
    target.tvConfirmPassError = null;
    target.root = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;
  }
}
