/*
 * Connects an OrderViewBinder.ViewHolder to the views inside its row. The constructor looks up
 * each view by id in source and stores it in the matching holder field. Later, unbind sets every
 * one of those fields back to null. The two steps must run in that order, once each, on the UI
 * thread.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class OrderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderViewBinder.ViewHolder target;

  @UiThread
  public OrderViewBinder$ViewHolder_ViewBinding(OrderViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is not of the requested class.
    target.ivRefNo = Utils.findRequiredViewAsType(source, R.id.ivRefNo, "field 'ivRefNo'", ImageView.class);
    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.tvRefNo, "field 'tvRefNo'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llTitle = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderViewBinder.ViewHolder target = this.target;
    // A second call finds target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefNo = null;
    target.tvRefNo = null;
    target.ivTime = null;
    target.tvTime = null;
    target.tvAmount = null;
    target.tvContent = null;
    target.llTitle = null;
    target.vSeparator = null;
  }
}
