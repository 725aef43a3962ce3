/*
 * Connects ListInvoiceActivity's view fields to views found by id in a source view, and attaches a
 * click listener on the back icon that calls onBack. The constructor fills every field and throws
 * if a required view is missing. unbind undoes both steps and may run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCChooseTimeView;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;

public class ListInvoiceActivity_ViewBinding implements Unbinder {
  private ListInvoiceActivity target;

  private View backView;

  @UiThread
  public ListInvoiceActivity_ViewBinding(final ListInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.ccctFromDate = Utils.findRequiredViewAsType(source, R.id.ccct_from_date, "field 'ccctFromDate'", CCChooseTimeView.class);
    target.ccctToDate = Utils.findRequiredViewAsType(source, R.id.ccct_to_date, "field 'ccctToDate'", CCChooseTimeView.class);
    target.edtSearchInvoice = Utils.findRequiredViewAsType(source, R.id.edt_search_invoice, "field 'edtSearchInvoice'", CCEditText.class);
    target.layoutInvoicePreview = Utils.findRequiredViewAsType(source, R.id.layout_invoice_preview, "field 'layoutInvoicePreview'", FrameLayout.class);
    target.tlInvoiceType = Utils.findRequiredViewAsType(source, R.id.tl_invoice_type, "field 'tlInvoiceType'", TabLayout.class);
    target.tvTotalInvoicesAmountValue = Utils.findRequiredViewAsType(source, R.id.total_invoices_amount_value, "field 'tvTotalInvoicesAmountValue'", TextView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.viewLoading, "field 'viewLoading'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener passes the click on through doClick, which forwards it to the
    // activity's onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListInvoiceActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null after unbind, so any later code that touches them
    // fails.
    target.ccctFromDate = null;
    target.ccctToDate = null;
    target.edtSearchInvoice = null;
    target.layoutInvoicePreview = null;
    target.tlInvoiceType = null;
    target.tvTotalInvoicesAmountValue = null;
    target.viewLoading = null;

    // Detaching the listener stops the click handler from holding on to the old target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
