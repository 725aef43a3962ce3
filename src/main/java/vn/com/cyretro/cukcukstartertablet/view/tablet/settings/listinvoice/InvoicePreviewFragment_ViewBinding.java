/*
 * Links the views of a layout root to InvoicePreviewFragment's bound fields and routes clicks on
 * the menu icon to showMenu; unbind undoes both. The constructor looks up each required id and
 * throws if a view is missing or of the wrong type. The click goes through a debouncing listener,
 * so rapid repeat taps are collapsed.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.ViewInvoiceK80Preview;

public class InvoicePreviewFragment_ViewBinding implements Unbinder {
  private InvoicePreviewFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's fields have been
   * nulled.
   */
  private View ivMenuView;

  @UiThread
  public InvoicePreviewFragment_ViewBinding(final InvoicePreviewFragment target, View source) {
    this.target = target;

    View view;
    target.viewInvoiceK80 = Utils.findRequiredViewAsType(source, R.id.vInvoice, "field 'viewInvoiceK80'", ViewInvoiceK80Preview.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.viewLoading, "field 'viewLoading'");
    // One lookup serves both the ivMenu field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'showMenu'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu();
      }
    });
    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.tvRefNo, "field 'tvRefNo'", TextView.class);
    target.tvReferenceRefNo = Utils.findRequiredViewAsType(source, R.id.tvRefNoReference, "field 'tvReferenceRefNo'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePreviewFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewInvoiceK80 = null;
    target.viewLoading = null;
    target.ivMenu = null;
    target.tvRefNo = null;
    target.tvReferenceRefNo = null;
    target.ivStatus = null;

    // Removing the listener drops its reference to the fragment, which the anonymous listener
    // captured.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
