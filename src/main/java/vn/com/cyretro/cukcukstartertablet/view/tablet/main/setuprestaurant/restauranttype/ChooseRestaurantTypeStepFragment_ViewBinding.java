/*
 * Binds the restaurant type fragment's title and list views by id and attaches a debounced click
 * listener to the close icon that calls btnCloseClicked with the clicked view. The close view is
 * kept only so unbind can detach its listener, and unbind clears the target first, so a second
 * call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class ChooseRestaurantTypeStepFragment_ViewBinding implements Unbinder {
  private ChooseRestaurantTypeStepFragment target;

  private View ivCloseView;

  @UiThread
  public ChooseRestaurantTypeStepFragment_ViewBinding(final ChooseRestaurantTypeStepFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    // The close icon has no field on the fragment; a missing id makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'btnCloseClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRestaurantTypeStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvContent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
