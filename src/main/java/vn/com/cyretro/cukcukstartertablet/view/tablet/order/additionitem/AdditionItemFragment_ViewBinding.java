/*
 * Binds AdditionItemFragment's views by id for ButterKnife and routes clicks on the three size
 * labels to tvSizeClicked through debounced listeners. Each size label is looked up once, cast to
 * TextView for its field, and kept so unbind can detach its listener. The remaining views are
 * bound as plain fields. unbind nulls the fragment's view fields and listeners, and a second call
 * throws.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.wcviewpager.WCViewPager;

public class AdditionItemFragment_ViewBinding implements Unbinder {
  private AdditionItemFragment target;

  private View viewSizeS;

  private View viewSizeM;

  private View viewSizeL;

  @UiThread
  public AdditionItemFragment_ViewBinding(final AdditionItemFragment target, View source) {
    this.target = target;

    View view;
    // Each size label is both a field and a click target, so it is found once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tvSizeS, "field 'tvS' and method 'tvSizeClicked'");
    target.tvS = Utils.castView(view, R.id.tvSizeS, "field 'tvS'", TextView.class);
    viewSizeS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three labels share tvSizeClicked, which tells them apart by the clicked view's tag.
        target.tvSizeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSizeM, "field 'tvM' and method 'tvSizeClicked'");
    target.tvM = Utils.castView(view, R.id.tvSizeM, "field 'tvM'", TextView.class);
    viewSizeM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSizeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSizeL, "field 'tvL' and method 'tvSizeClicked'");
    target.tvL = Utils.castView(view, R.id.tvSizeL, "field 'tvL'", TextView.class);
    viewSizeL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSizeClicked(v);
      }
    });
    // vItemSize, tlAddition and vpAddition have no click handlers, so only their fields are set.
    target.vItemSize = Utils.findRequiredView(source, R.id.vItemSize, "field 'vItemSize'");
    target.tlAddition = Utils.findRequiredViewAsType(source, R.id.tlAddition, "field 'tlAddition'", TabLayout.class);
    target.vpAddition = Utils.findRequiredViewAsType(source, R.id.vpAddition, "field 'vpAddition'", WCViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionItemFragment target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvS = null;
    target.tvM = null;
    target.tvL = null;
    target.vItemSize = null;
    target.tlAddition = null;
    target.vpAddition = null;

    // Removing the listeners drops the anonymous listeners that hold the fragment.
    viewSizeS.setOnClickListener(null);
    viewSizeS = null;
    viewSizeM.setOnClickListener(null);
    viewSizeM = null;
    viewSizeL.setOnClickListener(null);
    viewSizeL = null;
  }
}
