/*
 * Binds the kitchen/bar printer fragment's widgets in the Butter Knife style. The constructor
 * looks up each view by id in the inflated source, assigns it to the fragment's fields, and wires
 * the print-test and connect buttons to the fragment's handlers. unbind reverses all of this. The
 * two button views are kept in fields only so unbind can detach their listeners.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCAutoCompleteTextView;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinner;

public class KitchenBarPrinterFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private KitchenBarPrinterFragment target;

    private View viewBtnPrintTest;

    private View viewBtnConnect;

    @UiThread
    public KitchenBarPrinterFragment_ViewBinding(final KitchenBarPrinterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so the layout and these fields must stay in step.
        target.rgPrintType = Utils.findRequiredViewAsType(source, R.id.rg_print_type, "field 'rgPrintType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_print_test, "field 'btnPrintTest' and method 'onPrintTest'");
        target.btnPrintTest = Utils.castView(view, R.id.btn_print_test, "field 'btnPrintTest'", CCIconButton.class);
        viewBtnPrintTest = view;
        // A debounced listener, so a rapid double tap does not start two test prints. It captures
        // target, a link that unbind breaks by removing the listener.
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
        target.actPrintIp = Utils.findRequiredViewAsType(source, R.id.act_print_ip, "field 'actPrintIp'", CCAutoCompleteTextView.class);
        target.spnSize = Utils.findRequiredViewAsType(source, R.id.spn_size, "field 'spnSize'", CCSpinner.class);
        target.ivConnectStatus = Utils.findRequiredViewAsType(source, R.id.iv_connect_status, "field 'ivConnectStatus'", AppCompatImageView.class);
        target.cbShowRestaurantInfo = Utils.findRequiredViewAsType(source, R.id.cb_show_restaurant_info, "field 'cbShowRestaurantInfo'", CheckBox.class);
        target.cbShowPriceInventoryIem = Utils.findRequiredViewAsType(source, R.id.cb_show_price_inventory_item, "field 'cbShowPriceInventoryIem'", CheckBox.class);
        target.cbShowServiceType = Utils.findRequiredViewAsType(source, R.id.cb_show_service_type, "field 'cbShowServiceType'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KitchenBarPrinterFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgPrintType = null;
        target.btnPrintTest = null;
        target.btnConnect = null;
        target.actPrintIp = null;
        target.spnSize = null;
        target.ivConnectStatus = null;
        target.cbShowRestaurantInfo = null;
        target.cbShowPriceInventoryIem = null;
        target.cbShowServiceType = null;

        // Removing the listeners drops the references the views hold to the fragment through the
        // anonymous click handlers.
        viewBtnPrintTest.setOnClickListener(null);
        viewBtnPrintTest = null;
        viewBtnConnect.setOnClickListener(null);
        viewBtnConnect = null;
    }
}
