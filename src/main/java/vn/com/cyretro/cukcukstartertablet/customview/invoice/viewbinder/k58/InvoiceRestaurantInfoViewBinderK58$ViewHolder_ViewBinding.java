/*
 * Binds the content TextView, id tvContent, of an InvoiceRestaurantInfoViewBinderK58.ViewHolder
 * from the row view and releases it in unbind.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceRestaurantInfoViewBinderK58$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceRestaurantInfoViewBinderK58.ViewHolder target;

  @UiThread
  public InvoiceRestaurantInfoViewBinderK58$ViewHolder_ViewBinding(
      InvoiceRestaurantInfoViewBinderK58.ViewHolder target, View source) {
    this.target = target;

    // Fails at once when the layout has no tvContent view or that view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRestaurantInfoViewBinderK58.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes any later unbind call hit the check above.
    this.target = null;

    target.tvContent = null;
  }
}
