package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.GetListInvoiceResponse;
import vn.com.cyretro.cukcukstartertablet.worker.network.InvoiceReportClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;

/**
 * Invoice lists come either from the local database by date range or from the report service page
 * by page.
 */
public class InvoiceListModel implements InvoiceListContract.InvoiceListRepository {


    @Override
    public Observable<List<SAInvoice>> getInvoices(Date startDate, Date endDate) {

        return SAInvoiceDL.getInstance().getInPeriod(startDate, endDate);
    }

    /**
     * Both dates are sent with milliseconds and no zone offset, the end date as the end of its
     * day, so the range takes whole days as the local query does. keyValue carries the search text.
     */
    @Override
    public Observable<GetListInvoiceResponse> getInvoicesPage(Date startDate, Date endDate, int pageSize, String keyValue, boolean isFilter, int paymentStatus) {
        return InvoiceReportClient
                .getInstance()
                .getListInvoice(
                        AppUtils.formatDate(
                                startDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS"),
                        AppUtils.formatDate(
                                endDate,
                                "yyyy-MM-dd'T'23:59:59.999"),
                        pageSize,
                        keyValue,
                        paymentStatus);
    }


}
