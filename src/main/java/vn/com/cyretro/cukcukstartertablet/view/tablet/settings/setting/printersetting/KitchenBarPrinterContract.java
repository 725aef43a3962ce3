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

        /**
         * Receives the built kitchen/bar wrapper; how retries happen is up to the view.
         */
        void printWithRetry(PrintKitchenBarInfoWrapper th);
    }

    interface PrinterPresenter extends Presenter {
        void connectPrinter(String ip, int port);

        void updatePrintOption(String optionName, String value);

        /**
         * Persists the kitchen/bar printer settings.
         */
        void saveKitchenBarInfo();

        List<String> getPrinterIpList();

        List<PageType> getPageSizes();
    }
}
