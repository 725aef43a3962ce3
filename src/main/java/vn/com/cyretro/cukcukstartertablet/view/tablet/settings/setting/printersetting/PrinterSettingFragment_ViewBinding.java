/*
 * Binds the printer settings fragment's tab layout and view pager by id when the binding is
 * created, and clears both fields on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CustomViewPager;

public class PrinterSettingFragment_ViewBinding implements Unbinder {
    private PrinterSettingFragment target;

    @UiThread
    public PrinterSettingFragment_ViewBinding(PrinterSettingFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or the view has another type.
        target.tabPrinter = Utils.findRequiredViewAsType(source, R.id.tab_printer, "field 'tabPrinter'", TabLayout.class);
        target.vpPrinter = Utils.findRequiredViewAsType(source, R.id.vp_printer, "field 'vpPrinter'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrinterSettingFragment target = this.target;
        // Unbinding twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabPrinter = null;
        target.vpPrinter = null;
    }
}
