/*
 * Presenter for a PrinterSettingView that only passes the view to BasePresenter and adds no
 * behaviour of its own.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class PrinterInfoPresenter extends BasePresenter<PrinterSettingContract.PrinterSettingView>
        implements PrinterSettingContract.PrinterSettingPresenter{

    public PrinterInfoPresenter(PrinterSettingContract.PrinterSettingView view) {
        super(view);
    }
}
