/*
 * Wires a ModifierActivity to its layout. The constructor binds the three container views to the
 * activity's fields and routes clicks on the back icon to ivBackClicked, which drops rapid
 * repeated clicks. The back icon's view is kept so that unbind can detach its listener. unbind
 * clears the container fields and that listener, and works only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class ModifierActivity_ViewBinding implements Unbinder {
  private ModifierActivity target;

  private View viewIvBack;

  @UiThread
  public ModifierActivity_ViewBinding(final ModifierActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, so a layout without any of
    // these containers fails at bind time.
    target.leftContainer = Utils.findRequiredView(source, R.id.frLeft, "field 'leftContainer'");
    target.rightContainer = Utils.findRequiredView(source, R.id.frRight, "field 'rightContainer'");
    target.centerContainer = Utils.findRequiredView(source, R.id.frCenter, "field 'centerContainer'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicked'");
    viewIvBack = view;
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
    ModifierActivity target = this.target;
    // A second unbind call reaches this with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftContainer = null;
    target.rightContainer = null;
    target.centerContainer = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
