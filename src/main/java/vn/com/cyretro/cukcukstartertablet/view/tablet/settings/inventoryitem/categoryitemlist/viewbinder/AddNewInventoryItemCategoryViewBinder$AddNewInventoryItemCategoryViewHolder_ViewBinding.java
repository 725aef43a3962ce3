/*
 * Connects an AddNewInventoryItemCategoryViewHolder to its inflated item view. The constructor
 * looks up the rootView child, stores it in the holder and routes its clicks to onItemClick, and
 * unbind undoes both steps.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class AddNewInventoryItemCategoryViewBinder$AddNewInventoryItemCategoryViewHolder_ViewBinding implements Unbinder {
  private AddNewInventoryItemCategoryViewBinder.AddNewInventoryItemCategoryViewHolder target;

  private View viewRootView;

  @UiThread
  public AddNewInventoryItemCategoryViewBinder$AddNewInventoryItemCategoryViewHolder_ViewBinding(final AddNewInventoryItemCategoryViewBinder.AddNewInventoryItemCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, and its message names both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onItemClick'");
    target.rootView = view;
    viewRootView = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // quick double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewInventoryItemCategoryViewBinder.AddNewInventoryItemCategoryViewHolder target = this.target;
    // The first unbind clears target, so a second call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;

    // Removing the listener drops the anonymous class that holds the holder, so the view no longer
    // reaches it.
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
