/*
 * Defines the invoice printer screen as nested interfaces. The presenter takes connect, option and
 * print requests and reports back through the view's callbacks: connect result, empty or invalid
 * IP, and the built PrintInfoWrapper to print. The presenter hands option storage to
 * PrintOptionModel.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;

public interface InvoicePrinterContract {
    interface InvoicePrinterView extends MvpView {
        void showConnectSuccess();

        void showConnectFailed();

        void showIpEmpty();

        void showIpInvalid();

        void printInvoice(PrintInfoWrapper th);
    }

    interface InvoicePrinterPresenter extends Presenter {
        void connectPrinter(String ip, int port);

        void updatePrintOption(String optionName, String value);

        void printInvoice(PrintInfo printInfo);

        List<String> getPrinterIpList();

        List<PageType> getPageSizes();
    }

    interface PrintOptionModel {
        void updateOption(String optionName, String value);

        /**
         * Declares the reflection exceptions, so a name that is not a field of the option holder
         * reaches the caller instead of being swallowed.
         */
        void setOptionValue(String optionName, String value) throws NoSuchFieldException, IllegalAccessException;
    }
}
