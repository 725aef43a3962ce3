/*
 * Wires an IconDataViewHolder to its item view. The constructor finds imgIcon, casts it to
 * AppCompatImageView, stores it in the holder and sends its clicks to onIconClick; unbind clears
 * the field and the listener and may run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class IconDataViewBinder$IconDataViewHolder_ViewBinding implements Unbinder {
  private IconDataViewBinder.IconDataViewHolder target;

  private View viewImgIcon;

  @UiThread
  public IconDataViewBinder$IconDataViewHolder_ViewBinding(final IconDataViewBinder.IconDataViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onIconClick'");
    // castView throws if the view with this id is not an AppCompatImageView, and its message names
    // the field.
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", AppCompatImageView.class);
    viewImgIcon = view;
    // A click arriving immediately after one that was just handled is dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IconDataViewBinder.IconDataViewHolder target = this.target;
    // target is null after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;

    // viewImgIcon keeps its own reference so the listener can still be removed after the holder's
    // field is cleared.
    viewImgIcon.setOnClickListener(null);
    viewImgIcon = null;
  }
}
