/*
 * Connects SettingActivity's annotated fields to views found in the given source view and routes
 * back icon clicks to onBack; unbind reverses both.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CustomViewPager;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View backView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view id is absent or has the wrong type, and the message
    // names the field.
    target.tabSetting = Utils.findRequiredViewAsType(source, R.id.tab_setting, "field 'tabSetting'", TabLayout.class);
    target.vpSetting = Utils.findRequiredViewAsType(source, R.id.vp_setting, "field 'vpSetting'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so onBack is not triggered several
    // times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSetting = null;
    target.vpSetting = null;
    target.ivBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
