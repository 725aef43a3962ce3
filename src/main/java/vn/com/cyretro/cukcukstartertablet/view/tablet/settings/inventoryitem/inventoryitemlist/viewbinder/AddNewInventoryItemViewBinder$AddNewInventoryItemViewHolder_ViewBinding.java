/*
 * Connects an AddNewInventoryItemViewHolder to its inflated item view. The constructor finds the
 * required root view, stores it in the holder and sends its taps to onRootViewClick. unbind undoes
 * both steps and may run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class AddNewInventoryItemViewBinder$AddNewInventoryItemViewHolder_ViewBinding implements Unbinder {
  private AddNewInventoryItemViewBinder.AddNewInventoryItemViewHolder target;

  private View viewCsRootView;

  @UiThread
  public AddNewInventoryItemViewBinder$AddNewInventoryItemViewHolder_ViewBinding(final AddNewInventoryItemViewBinder.AddNewInventoryItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no csRootView, and the error names the field and
    // method given in this description.
    view = Utils.findRequiredView(source, R.id.csRootView, "field 'csRootView' and method 'onRootViewClick'");
    target.csRootView = view;
    viewCsRootView = view;
    // The debouncing listener ignores a click that comes too soon after an accepted one, so a
    // quick double tap reaches onRootViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewInventoryItemViewBinder.AddNewInventoryItemViewHolder target = this.target;
    // target also marks whether the binding is live, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRootView = null;

    // Removing the listener stops the view from calling into a holder whose fields are already
    // cleared.
    viewCsRootView.setOnClickListener(null);
    viewCsRootView = null;
  }
}
