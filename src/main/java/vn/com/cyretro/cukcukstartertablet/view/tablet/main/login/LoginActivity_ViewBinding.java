/*
 * Connects LoginActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields, then sends taps on img_info and tv_policy to InfoClicked and
 * PolicyClicked through debouncing listeners that drop rapid repeat taps. The clickable views are
 * kept so that unbind can remove their listeners and null every field. A second unbind throws
 * IllegalStateException.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgInfoView;

  private View tvPolicyView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.csRoot = Utils.findRequiredView(source, R.id.csRoot, "field 'csRoot'");
    target.rlBottom = Utils.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.ivLogo = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.rgMode = Utils.findRequiredViewAsType(source, R.id.rgMode, "field 'rgMode'", RadioGroup.class);
    // findRequiredView throws when the id is absent, so a layout without img_info or tv_policy
    // fails here at binding time rather than at the first tap.
    view = Utils.findRequiredView(source, R.id.img_info, "method 'InfoClicked'");
    imgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.InfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'PolicyClicked'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.PolicyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target also serves as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRoot = null;
    target.rlBottom = null;
    target.ivLogo = null;
    target.rgMode = null;

    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
