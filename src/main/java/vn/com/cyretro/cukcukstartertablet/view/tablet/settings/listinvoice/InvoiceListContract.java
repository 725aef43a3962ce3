/*
 * Contracts for the invoice list screen. A repository returns invoices as Observables, either for
 * a whole date range or as one filtered, searched page. The view drives a presenter with the same
 * arguments, and the presenter reports back through the view's list, error and loading callbacks.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.GetListInvoiceResponse;

/**
 * Get list of invoice based on date range, status filter and search text.
 * Show list of invoice.
 */
public interface InvoiceListContract {
    interface InvoiceListRepository {
        Observable<List<SAInvoice>> getInvoices(Date fromDate, Date toDate);
        /**
         * ListInvoiceActivity always passes order as true and a 1-based numberPage, with fromDate
         * cut to the start of its day.
         */
        Observable<GetListInvoiceResponse> getInvoicesPage(Date fromDate, Date toDate, int invoiceFilterValue, String searchText, boolean order, int numberPage);
    }

    interface InvoiceListPresenter extends Presenter {
        /**
         * ListInvoiceActivity formats this result into its total label for the same list it passes
         * to showInvoices.
         */
        double calculateTotalAmount(List<SAInvoice> invoices);

        void showNetworkError();

        void loadInvoices(Date fromDate, Date toDate);
        void loadInvoicesPage(Date fromDate, Date toDate, int invoiceFilterValue, String searchText, boolean order, int numberPage);
        void refreshInvoices(Date fromDate, Date toDate, int invoiceFilterValue, String searchText, boolean order, int numberPage);

        void clearInvoices();
    }

    interface InvoiceListView extends MvpView {
        void showInvoices(List<SAInvoice> invoices);

        void showLoadError();

        /**
         * ListInvoiceActivity returns -1 for the "all" tab, or a PaymentStatus value otherwise.
         */
        int getSelectedInvoiceStatus();

        String getSearchText();
        void showLoading();
        void hideLoading();
    }

    /**
     * Implemented by ListInvoiceActivity, so that other screens can ask it to reload.
     */
    interface Refreshable {
        /**
         * The activity reloads with the current dates, tab filter and search text, from page 1.
         */
        void refresh();
    }
}
