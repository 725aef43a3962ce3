/*
 * Attaches the map-tile holder's four view fields (root, name text, order-count text, remove icon)
 * to views found under a given item view, and detaches them. Each lookup goes through the
 * required-view helpers with a field description.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class MapObjectViewBinder$MapObjectViewHolder_ViewBinding implements Unbinder {
  private MapObjectViewBinder.MapObjectViewHolder target;

  @UiThread
  public MapObjectViewBinder$MapObjectViewHolder_ViewBinding(
      MapObjectViewBinder.MapObjectViewHolder target, View source) {
    this.target = target;

    target.csRootView = Utils.findRequiredView(source, R.id.csRootView, "field 'csRootView'");
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tvTableName, "field 'tvTableName'", TextView.class);
    target.tvNumberOfOrder = Utils.findRequiredViewAsType(source, R.id.tvNumberOfOrder, "field 'tvNumberOfOrder'", TextView.class);
    target.imgRemoveMapObject = Utils.findRequiredViewAsType(source, R.id.imgRemoveMapObject, "field 'imgRemoveMapObject'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapObjectViewBinder.MapObjectViewHolder target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRootView = null;
    target.tvTableName = null;
    target.tvNumberOfOrder = null;
    target.imgRemoveMapObject = null;
  }
}
