/*
 * Butter Knife binding that finds the crop view and both buttons in the inflated layout, assigns
 * them to CropImageFragment's fields and sends clicks to onBackClick and onCropClick. unbind
 * clears them, and it may be called only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class CropImageFragment_ViewBinding implements Unbinder {
  private CropImageFragment target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View ccibCloseView;
  private View ccibOKView;

  @UiThread
  public CropImageFragment_ViewBinding(final CropImageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if civCropView is missing from the layout or is not a CropImageView.
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.civCropView, "field 'mCropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.ccibClose, "field 'ccibClose' and method 'onBackClick'");
    target.ccibClose = Utils.castView(view, R.id.ccibClose, "field 'ccibClose'", CCIconButton.class);
    ccibCloseView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibOK, "field 'ccibOK' and method 'onCropClick'");
    target.ccibOK = Utils.castView(view, R.id.ccibOK, "field 'ccibOK'", CCIconButton.class);
    ccibOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the guard above and throws.
    this.target = null;

    target.mCropView = null;
    target.ccibClose = null;
    target.ccibOK = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable.
    ccibCloseView.setOnClickListener(null);
    ccibCloseView = null;
    ccibOKView.setOnClickListener(null);
    ccibOKView = null;
  }
}
