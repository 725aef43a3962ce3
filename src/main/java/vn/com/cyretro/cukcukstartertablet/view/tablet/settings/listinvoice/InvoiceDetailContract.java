package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.InvoiceDetailResponse;

/**
 * Show a list of invoice detail items
 * Show invoice information
 */
public interface InvoiceDetailContract {
    /**
     * Data source for a single invoice, keyed by invoice id. Each method returns a Observable of its
     * result.
     */
    interface InvoiceDetailRepository {
        Observable<List<SAInvoiceDetail>> getInvoiceDetails(String invoiceId);

        /**
         * Only this method declares a checked exception, so callers must catch or rethrow
         * Exception.
         */
        Observable<Boolean> isInvoiceDeletable(String invoiceId) throws Exception;

        Observable<InvoiceDetailResponse> getInvoiceDetailResponse(String invoiceId);
    }

    interface InvoiceDetailPresenter extends Presenter {
        void loadInvoiceDetails(String invoiceId);
        void exportInvoice(String invoiceId);
        void loadDetailResponse(String invoiceId);
    }

    interface InvoiceDetailView extends MvpView {
        void showInvoiceDetails(List<SAInvoiceDetail> invoiceItems);

        void showInvoice(SAInvoice saInvoice);

        void setEditable(boolean editable);
        void showLoading();
        void hideLoading();
    }
}
