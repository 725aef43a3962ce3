/*
 * Pairs the kitchen/bar printer view and presenter. The presenter connects to a printer IP, saves
 * option name/value pairs and builds the test print. The view shows the connection state and IP
 * errors and prints the result with retry.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.PrintKitchenBarInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;

public interface KitchenBarPrinterContract {
    interface PrinterView extends MvpView {

        void showConnected();

        void showDisconnected();

        void showIpEmptyError();

        void showIpInvalidError();

        void printWithRetry(PrintKitchenBarInfoWrapper th);
    }

    interface PrinterPresenter extends Presenter {
        void connectPrinter(String ip, int port);

        void savePrinterInfo(String optionName, String value);

        /**
         * Builds the kitchen/bar test print and hands it to the view.
         */
        void printKitchenBarTest();

        List<String> getPrinterNames();

        List<PageType> getPrinterTypes();
    }
}
