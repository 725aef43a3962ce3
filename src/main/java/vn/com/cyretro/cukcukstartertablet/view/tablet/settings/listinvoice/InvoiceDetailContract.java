package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import io.reactivex.g_2;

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
     * Data source for a single invoice, keyed by invoice id. Each method returns a g_2 of its
     * result.
     */
    interface InvoiceDetailRepository {
        g_2<List<SAInvoiceDetail>> getInvoiceDetails(String invoiceId);

        /**
         * Only this method declares a checked exception, so callers must catch or rethrow
         * Exception.
         */
        g_2<Boolean> isInvoiceDeletable(String invoiceId) throws Exception;

        g_2<InvoiceDetailResponse> getInvoiceDetailResponse(String invoiceId);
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
