/*
 * Connects SelectPictureActivity's imgBack and tvDone fields to the views with those ids inside a
 * source view, and unbind clears them. The lookups fail when a required view is missing or has
 * another type. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class SelectPictureActivity_ViewBinding implements Unbinder {
  private SelectPictureActivity target;

  @UiThread
  public SelectPictureActivity_ViewBinding(SelectPictureActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvDone = null;
  }
}
