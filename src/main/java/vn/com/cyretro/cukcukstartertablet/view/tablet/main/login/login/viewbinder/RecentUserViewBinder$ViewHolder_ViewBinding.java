/*
 * Connects a recent-user row holder to its avatar image and name text. The constructor looks each
 * view up by id in the row and assigns it to the holder, and unbind sets both back to null.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class RecentUserViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecentUserViewBinder.ViewHolder target;

  @UiThread
  public RecentUserViewBinder$ViewHolder_ViewBinding(RecentUserViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a row
    // layout without these views fails at binding time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentUserViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
  }
}
