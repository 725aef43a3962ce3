/*
 * Connects an InventoryItemNoImageViewBinder.InventoryItemViewHolder to its item view. The
 * constructor fills the holder's four view fields from the layout and sends taps on the root view
 * and on the remove icon to the holder's two click methods. unbind clears those fields and
 * detaches the listeners, and it may run only once per binding.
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

public class InventoryItemNoImageViewBinder$InventoryItemViewHolder_ViewBinding implements Unbinder {
  private InventoryItemNoImageViewBinder.InventoryItemViewHolder target;

  private View viewCsRootView;

  private View viewImgRemoveInventoryItem;

  @UiThread
  public InventoryItemNoImageViewBinder$InventoryItemViewHolder_ViewBinding(final InventoryItemNoImageViewBinder.InventoryItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from the inflated layout, so the layout
    // must contain all four ids.
    view = Utils.findRequiredView(source, R.id.csRootView, "field 'csRootView' and method 'onRootViewClick'");
    target.csRootView = view;
    viewCsRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    // The typed lookup also checks the class and throws if tvPrice is not a TextView.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvInventoryItemName = Utils.findRequiredViewAsType(source, R.id.tvInventoryItemName, "field 'tvInventoryItemName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRemoveInventoryItem, "field 'imgRemoveInventoryItem' and method 'onRemoveInventoryItemClick'");
    // The icon is first found as a plain View because that same reference is kept for its
    // listener; castView then checks that it is an ImageView.
    target.imgRemoveInventoryItem = Utils.castView(view, R.id.imgRemoveInventoryItem, "field 'imgRemoveInventoryItem'", ImageView.class);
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
    InventoryItemNoImageViewBinder.InventoryItemViewHolder target = this.target;
    // A repeated unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRootView = null;
    target.tvPrice = null;
    target.tvInventoryItemName = null;
    target.imgRemoveInventoryItem = null;

    // Both click listeners are detached, so neither view can call the holder after its fields are
    // nulled.
    viewCsRootView.setOnClickListener(null);
    viewCsRootView = null;
    viewImgRemoveInventoryItem.setOnClickListener(null);
    viewImgRemoveInventoryItem = null;
  }
}
