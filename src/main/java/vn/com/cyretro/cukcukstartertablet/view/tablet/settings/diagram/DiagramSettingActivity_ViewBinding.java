/*
 * Links DiagramSettingActivity's toolbar icon and title fields to the layout views and sends icon
 * clicks to onBackClick; unbind clears these links and can run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class DiagramSettingActivity_ViewBinding implements Unbinder {
  private DiagramSettingActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View leadingIconView;

  @UiThread
  public DiagramSettingActivity_ViewBinding(final DiagramSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if imgLeadingIcon is missing from the layout or is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.imgLeadingIcon, "field 'imgLeadingIcon' and method 'onBackClick'");
    target.imgLeadingIcon = Utils.castView(view, R.id.imgLeadingIcon, "field 'imgLeadingIcon'", AppCompatImageView.class);
    leadingIconView = view;
    // Rapid repeated taps are filtered, so one burst of taps asks onBackClick to finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagramSettingActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeadingIcon = null;
    target.tvToolBarTitle = null;

    // Removing the listener drops the view's reference back to the activity through the click
    // handler.
    leadingIconView.setOnClickListener(null);
    leadingIconView = null;
  }
}
