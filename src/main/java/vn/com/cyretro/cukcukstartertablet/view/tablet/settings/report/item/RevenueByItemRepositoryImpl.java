/*
 * Turns report data for a date range into HotSellItemGroups, from either the local invoice
 * database or the report web client. Both paths use ReportMapper, so the view receives one shape.
 * Each result is mapped with the same 8 and the localized "other" label.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item;

import android.content.Context;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportByItemData;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportRevenueByItemResponse;
import vn.com.cyretro.cukcukstartertablet.helper.ReportMapper;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItemGroups;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;
import vn.com.cyretro.cukcukstartertablet.worker.network.InvoiceReportClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RevenueByItemRepositoryImpl implements RevenueByItemContract.RevenueByItemRepository {
    /**
     * Used only to read the localized "other" label inside the mapping functions.
     */
    private Context context;

    public RevenueByItemRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<HotSellItemGroups> loadFromDatabase(Date fromDate, Date toDate) {
        // flatMap wraps each emitted list in Observable.just, so the result emits one group for
        // each list the database query emits.
        return SAInvoiceDL.getInstance().getRevenueReportByItem(fromDate, toDate)
                .flatMap(new Function<List<RevenueReportByItemData>, ObservableSource<HotSellItemGroups>>() {
                    @Override
                    public ObservableSource<HotSellItemGroups> apply(List<RevenueReportByItemData> itemData) throws Exception {
                        return Observable.just(ReportMapper.buildItemReport(itemData, 8, context.getString(R.string.common_label_other)));
                    }
                });
    }

    @Override
    public Observable<HotSellItemGroups> loadFromServer(Date fromDate, Date toDate) {
        // Both dates are sent as ISO strings built by AppUtils.formatIsoDate.
        return InvoiceReportClient.getInstance().getRevenueByItemReport(
                AppUtils.formatIsoDate(fromDate),
                AppUtils.formatIsoDate(toDate))
                .flatMap(new Function<ReportRevenueByItemResponse, ObservableSource<HotSellItemGroups>>() {
                    @Override
                    public ObservableSource<HotSellItemGroups> apply(ReportRevenueByItemResponse res) throws Exception {
                        // The response is mapped with the same arguments as the database path, so
                        // both sources produce groups of the same form.
                        return Observable.just(ReportMapper.buildItemReportFromResponse(res, 8, context.getString(R.string.common_label_other)));
                    }
                });
    }
}
