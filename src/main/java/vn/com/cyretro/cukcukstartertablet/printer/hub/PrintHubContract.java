package vn.com.cyretro.cukcukstartertablet.printer.hub;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInvoiceData;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOrderData;

/**
 * Contract giao tiếp MVP cho luồng in.
 *
 * PrintHubPresenter: điều phối luồng in. sendKitchenBar, printInvoiceById, markKitchenBarPrinted.
 */
public interface PrintHubContract {

    /**
     * Adds no methods of its own. Printing is driven through InvoicePrintView and
     * KitchenPrintView, which the fragment also implements.
     */
    interface PrintHubView extends MvpView {
    }


    interface PrintHubPresenter extends Presenter {

        void sendKitchenBar(String refId);

        void printInvoiceById(String orderId);

        void markKitchenBarPrinted(String refId);
    }


    /**
     * Data source used by the presenter. The fragment supplies a PrintDataRepository.
     */
    interface PrintDataSource {

        Observable<PrintOrderData> loadPrintOrder(String refId);

        Observable<PrintInvoiceData> loadPrintInvoice(String orderId);

        void markPrinted(String refId);
    }

}
