/*
 * Attaches the add-tile holder's two view fields to views found under a given item view, and
 * detaches them. The constructor looks up each id under the source view and stores the result on
 * the target holder.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class AddNewMapObjectViewBinder$MapObjectViewHolder_ViewBinding implements Unbinder {
  private AddNewMapObjectViewBinder.MapObjectViewHolder target;

  @UiThread
  public AddNewMapObjectViewBinder$MapObjectViewHolder_ViewBinding(
      AddNewMapObjectViewBinder.MapObjectViewHolder target, View source) {
    this.target = target;

    target.csRootView = Utils.findRequiredView(source, R.id.csRootView, "field 'csRootView'");
    target.imgAddMapObject = Utils.findRequiredViewAsType(source, R.id.imgAddMapObject, "field 'imgAddMapObject'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewMapObjectViewBinder.MapObjectViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the binding stops holding the holder.
    this.target = null;

    target.csRootView = null;
    target.imgAddMapObject = null;
  }
}
