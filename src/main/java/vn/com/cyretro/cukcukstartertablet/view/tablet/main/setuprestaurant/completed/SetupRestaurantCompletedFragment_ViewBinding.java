/*
 * Connects SetupRestaurantCompletedFragment to its layout. The constructor looks up three views by
 * id, writes them into the fragment's fields, and wires the back icon and the start button to
 * onBackClick and onStartClick. unbind reverses this once by clearing the fields and detaching the
 * listeners; a second call throws.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class SetupRestaurantCompletedFragment_ViewBinding implements Unbinder {
  private SetupRestaurantCompletedFragment target;

  /**
   * Kept so unbind can detach the back icon's listener.
   */
  private View view2131296547;

  /**
   * Kept so unbind can detach the start button's listener.
   */
  private View view2131296369;

  @UiThread
  public SetupRestaurantCompletedFragment_ViewBinding(final SetupRestaurantCompletedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException that names this description if the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.imgLeadingIcon, "field 'imgLeadingIcon' and method 'onBackClick'");
    target.imgLeadingIcon = Utils.castView(view, R.id.imgLeadingIcon, "field 'imgLeadingIcon'", ImageView.class);
    view2131296547 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ccibStart, "field 'ccibStart' and method 'onStartClick'");
    target.ccibStart = Utils.castView(view, R.id.ccibStart, "field 'ccibStart'", CCIconButton.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupRestaurantCompletedFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeadingIcon = null;
    target.tvToolBarTitle = null;
    target.ccibStart = null;

    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
