/*
 * Connects an InvoicePrinterFragment to its inflated layout. The constructor looks up each
 * required view by id in source and stores it in the fragment's fields. It also attaches debounced
 * click listeners that forward the print-test, connect and update-now taps to the fragment's
 * handler methods. unbind reverses this: it clears the fragment's fields and detaches the three
 * listeners. It can succeed only once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCAutoCompleteTextView;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinner;
import vn.com.cyretro.cukcukstartertablet.customview.ViewAddSub;

public class InvoicePrinterFragment_ViewBinding implements Unbinder {
    private InvoicePrinterFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners; the update-now view is
     * not stored on the fragment at all.
     */
    private View viewBtnPrintTest;
    private View viewBtnConnect;
    private View viewTvUpdateNow;

    /**
     * Runs on the main thread with the fragment's root view. ButterKnife's findRequiredView throws
     * if an id is missing from source, and the quoted description names the field or method in the
     * message. So a layout lacking one of these ids fails at bind time.
     */
    @UiThread
    public InvoicePrinterFragment_ViewBinding(final InvoicePrinterFragment target, View source) {
        this.target = target;

        View view;
        target.atcPrintIp = Utils.findRequiredViewAsType(source, R.id.act_print_ip, "field 'atcPrintIp'", CCAutoCompleteTextView.class);
        // btnPrintTest needs both a field and a click handler, so the raw View is looked up once
        // and then cast, instead of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.btn_print_test, "field 'btnPrintTest' and method 'onPrintTest'");
        target.btnPrintTest = Utils.castView(view, R.id.btn_print_test, "field 'btnPrintTest'", CCIconButton.class);
        viewBtnPrintTest = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap reaches
        // onPrintTest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrintTest();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnect'");
        target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", CCIconButton.class);
        viewBtnConnect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConnect();
            }
        });
        target.spnSize = Utils.findRequiredViewAsType(source, R.id.spn_size, "field 'spnSize'", CCSpinner.class);
        target.edtFooterInvoice = Utils.findRequiredViewAsType(source, R.id.edt_footer_invoice, "field 'edtFooterInvoice'", EditText.class);
        target.viewAddSubNumberPage = Utils.findRequiredViewAsType(source, R.id.view_add_sub_number_page, "field 'viewAddSubNumberPage'", ViewAddSub.class);
        target.viewAddSubPaddingLeft = Utils.findRequiredViewAsType(source, R.id.view_add_sub_padding_left, "field 'viewAddSubPaddingLeft'", ViewAddSub.class);
        target.viewAddSubPaddingRight = Utils.findRequiredViewAsType(source, R.id.view_add_sub_padding_right, "field 'viewAddSubPaddingRight'", ViewAddSub.class);
        target.cbShowRestaurantInfo = Utils.findRequiredViewAsType(source, R.id.cb_show_restaurant_info, "field 'cbShowRestaurantInfo'", CheckBox.class);
        target.ivConnectStatus = Utils.findRequiredViewAsType(source, R.id.iv_connect_status, "field 'ivConnectStatus'", AppCompatImageView.class);
        target.tvNumberPageDescription = Utils.findRequiredViewAsType(source, R.id.tvNumberPageDescription, "field 'tvNumberPageDescription'", TextView.class);
        // Only a click handler is bound for this id, and the handler receives the tapped view as
        // its argument.
        view = Utils.findRequiredView(source, R.id.tvUpdateNow, "method 'tvUpdateNowClicked'");
        viewTvUpdateNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvUpdateNowClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first lets teardown finish on the local, while
        // a second call finds null and fails fast with IllegalStateException.
        InvoicePrinterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.atcPrintIp = null;
        target.btnPrintTest = null;
        target.btnConnect = null;
        target.spnSize = null;
        target.edtFooterInvoice = null;
        target.viewAddSubNumberPage = null;
        target.viewAddSubPaddingLeft = null;
        target.viewAddSubPaddingRight = null;
        target.cbShowRestaurantInfo = null;
        target.ivConnectStatus = null;
        target.tvNumberPageDescription = null;

        // The listeners are cleared on the stored views so the anonymous listeners, which hold the
        // fragment, are no longer reachable from the view tree.
        viewBtnPrintTest.setOnClickListener(null);
        viewBtnPrintTest = null;
        viewBtnConnect.setOnClickListener(null);
        viewBtnConnect = null;
        viewTvUpdateNow.setOnClickListener(null);
        viewTvUpdateNow = null;
    }
}
