/*
 * Connects one printer-list row to its holder and later disconnects it. The constructor finds the
 * row's root layout, IP text and check icon by id in the row view and assigns them to the holder's
 * fields. unbind sets those fields to null and drops the holder reference, so each binding can be
 * cleared only once.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class LANScanPrinterDialog$SearchPrinterAdapter$SearchPrinterViewHolder_ViewBinding implements Unbinder {
  private LANScanPrinterDialog.SearchPrinterAdapter.SearchPrinterViewHolder target;

  @UiThread
  public LANScanPrinterDialog$SearchPrinterAdapter$SearchPrinterViewHolder_ViewBinding(LANScanPrinterDialog.SearchPrinterAdapter.SearchPrinterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIP'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LANScanPrinterDialog.SearchPrinterAdapter.SearchPrinterViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.tvIP = null;
    target.ivCheck = null;
  }
}
