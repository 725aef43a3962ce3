/*
 * Connects an InventoryItemViewBinder.InventoryItemViewHolder to its item view. The constructor
 * fills the holder's five view fields, including the ivImage thumbnail, and sends taps on the root
 * view and on the remove icon to the holder's click methods. unbind clears those fields and
 * listeners and may run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InventoryItemViewBinder$InventoryItemViewHolder_ViewBinding implements Unbinder {
  private InventoryItemViewBinder.InventoryItemViewHolder target;

  private View viewCsRootView;

  private View viewImgRemoveInventoryItem;

  @UiThread
  public InventoryItemViewBinder$InventoryItemViewHolder_ViewBinding(final InventoryItemViewBinder.InventoryItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no csRootView; every id looked up here must
    // exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.csRootView, "field 'csRootView' and method 'onRootViewClick'");
    target.csRootView = view;
    viewCsRootView = view;
    // The debouncing listener drops a click that follows an accepted one too closely, so a quick
    // double tap reaches onRootViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvInventoryItemName = Utils.findRequiredViewAsType(source, R.id.tvInventoryItemName, "field 'tvInventoryItemName'", TextView.class);
    // The typed lookup also checks the class, so the ivImage id must belong to an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgRemoveInventoryItem, "field 'imgRemoveInventoryItem' and method 'onRemoveInventoryItemClick'");
    target.imgRemoveInventoryItem = Utils.castView(view, R.id.imgRemoveInventoryItem, "field 'imgRemoveInventoryItem'", ImageView.class);
    // This reference is kept apart from the holder field, so unbind can still detach the listener
    // after it clears the holder.
    viewImgRemoveInventoryItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveInventoryItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryItemViewBinder.InventoryItemViewHolder target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRootView = null;
    target.tvPrice = null;
    target.tvInventoryItemName = null;
    target.ivImage = null;
    target.imgRemoveInventoryItem = null;

    // The listeners are detached after the holder fields are nulled, so the views can no longer
    // call into the emptied holder.
    viewCsRootView.setOnClickListener(null);
    viewCsRootView = null;
    viewImgRemoveInventoryItem.setOnClickListener(null);
    viewImgRemoveInventoryItem = null;
  }
}
