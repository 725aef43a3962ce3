/*
 * Supplies the overview report from two sources and reduces both to the same RevenueReportData2.
 * The local path reads a list of RevenueReportData from the invoice database and builds the report
 * with ReportMapper.buildRevenueReport. The remote path sends the range to the report client as
 * ISO-formatted date strings and converts the response with buildOverviewReport. Threading is left
 * to the caller, which sets the schedulers.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportData;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportOverviewResponse;
import vn.com.cyretro.cukcukstartertablet.helper.ReportMapper;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueReportData2;
import vn.com.cyretro.cukcukstartertablet.worker.network.InvoiceReportClient;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OverViewRepositoryImpl implements OverViewContract.OverViewDataSource {

    @Override
    public Observable<RevenueReportData2> fetchRevenueLocal(Date fromDate, Date toDate) {
        return SAInvoiceDL.getInstance().getRevenueReport(fromDate, toDate)
                .flatMap(new Function<List<RevenueReportData>, ObservableSource<RevenueReportData2>>() {
                    @Override
                    public ObservableSource<RevenueReportData2> apply(List<RevenueReportData> reports) throws Exception {
                        // Each emitted list becomes one report; an exception thrown by the mapper
                        // reaches the subscriber as onError, which the presenter shows as an
                        // error.
                        return Observable.just(ReportMapper.buildRevenueReport(reports));
                    }
                });
    }

    @Override
    public Observable<RevenueReportData2> fetchRevenueRemote(Date fromDate, Date toDate) {
        return InvoiceReportClient.getInstance().getReportOverview(AppUtils.formatIsoDate(fromDate), AppUtils.formatIsoDate(toDate))
                .flatMap(new Function<ReportOverviewResponse, ObservableSource<RevenueReportData2>>() {
                    @Override
                    public ObservableSource<RevenueReportData2> apply(ReportOverviewResponse response) throws Exception {
                        // Same shape as the local path: each server response becomes one report,
                        // and a mapper exception surfaces as onError.
                        return Observable.just(ReportMapper.buildOverviewReport(response));
                    }
                });
    }
}
