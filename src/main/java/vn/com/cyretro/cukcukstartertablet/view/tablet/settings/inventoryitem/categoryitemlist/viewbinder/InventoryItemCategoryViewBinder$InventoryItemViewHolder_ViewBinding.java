/*
 * Attaches an InventoryItemViewHolder to its category row. The constructor looks up six child
 * views (the root, icon, name, edit icon, delete icon and swap handle), assigns each to the
 * holder's field, and routes clicks on the edit and delete icons to onEditClick and onDeleteClick.
 * unbind clears every field and both click listeners, and it fails if called twice.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InventoryItemCategoryViewBinder$InventoryItemViewHolder_ViewBinding implements Unbinder {
  private InventoryItemCategoryViewBinder.InventoryItemViewHolder target;

  private View viewImgEdit;

  private View viewImgDelete;

  @UiThread
  public InventoryItemCategoryViewBinder$InventoryItemViewHolder_ViewBinding(final InventoryItemCategoryViewBinder.InventoryItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks this id, and its message names the missing
    // field.
    target.csRootView = Utils.findRequiredView(source, R.id.csRootView, "field 'csRootView'");
    // findRequiredViewAsType also checks the view's class and throws when it does not match.
    target.imgCategoryIcon = Utils.findRequiredViewAsType(source, R.id.imgCategoryIcon, "field 'imgCategoryIcon'", AppCompatImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onEditClick'");
    target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    // The edit and delete views get their own fields because unbind needs them to remove the click
    // listeners.
    viewImgEdit = view;
    // Debounced, so a second tap right after the first does not call onEditClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onDeleteClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    // Debounced in the same way as the edit icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteClick();
      }
    });
    // Only the field is set here; the swap handle's touch handling is installed by the holder's
    // own constructor.
    target.ivSwap = Utils.findRequiredViewAsType(source, R.id.ivSwap, "field 'ivSwap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryItemCategoryViewBinder.InventoryItemViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRootView = null;
    target.imgCategoryIcon = null;
    target.tvCategoryName = null;
    target.imgEdit = null;
    target.imgDelete = null;
    target.ivSwap = null;

    // Only the edit and delete views got listeners here, so only those two are cleared;
    // csRootView's click listener and ivSwap's touch listener are set by the holder.
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
  }
}
