/*
 * Fills the three view fields of a restaurant type row holder from its item view, then clears them
 * on unbind. The constructor must run before the holder's bind uses those fields. unbind may run
 * only once, because a second call finds target already null and throws.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class RestaurantTypeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RestaurantTypeViewBinder.ViewHolder target;

  @UiThread
  public RestaurantTypeViewBinder$ViewHolder_ViewBinding(RestaurantTypeViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source; the typed lookups
    // also check the view's class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.lnRoot = Utils.findRequiredView(source, R.id.lnRoot, "field 'lnRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantTypeViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvContent = null;
    target.lnRoot = null;
  }
}
