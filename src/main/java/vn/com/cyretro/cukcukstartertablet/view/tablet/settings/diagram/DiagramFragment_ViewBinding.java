/*
 * Links DiagramFragment's view fields to the views in its layout and sends clicks on the two
 * buttons to its handler methods. unbind undoes every link and can run only once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class DiagramFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private DiagramFragment target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View settingModeView;

  private View addAreaView;

  @UiThread
  public DiagramFragment_ViewBinding(final DiagramFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the layout lacks the ID or the view has a different type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.vpDiagram = Utils.findRequiredViewAsType(source, R.id.vpDiagram, "field 'vpDiagram'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ccSettingMode, "field 'ccSettingMode' and method 'onDiagramSettingModeClick'");
    target.ccSettingMode = Utils.castView(view, R.id.ccSettingMode, "field 'ccSettingMode'", CCIconButton.class);
    settingModeView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps opens the setting
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiagramSettingModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibAddArea, "field 'ccibAddArea' and method 'onAddArea'");
    target.ccibAddArea = Utils.castView(view, R.id.ccibAddArea, "field 'ccibAddArea'", CCIconButton.class);
    addAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddArea();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagramFragment target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.vpDiagram = null;
    target.ccSettingMode = null;
    target.ccibAddArea = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // handlers.
    settingModeView.setOnClickListener(null);
    settingModeView = null;
    addAreaView.setOnClickListener(null);
    addAreaView = null;
  }
}
