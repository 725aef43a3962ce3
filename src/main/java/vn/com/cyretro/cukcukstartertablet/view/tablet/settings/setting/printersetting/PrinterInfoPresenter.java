package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

/**
 * Presenter for the printer info view; it only holds the view.
 */
public class PrinterInfoPresenter extends BasePresenter<PrinterInfoContract.PrinterInfoView>
        implements PrinterInfoContract.PrinterInfoPresenter{

    public PrinterInfoPresenter(PrinterInfoContract.PrinterInfoView view) {
        super(view);
    }
}
