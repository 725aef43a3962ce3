package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview;

import io.reactivex.c.e;
import io.reactivex.g_2;
import io.reactivex.i;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportData;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportOverviewResponse;
import vn.com.cyretro.cukcukstartertablet.helper.ReportMapper;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueReportData2;
import vn.com.cyretro.cukcukstartertablet.worker.network.InvoiceReportClient;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Maps both sources into RevenueReportData2 through ReportMapper, so the view never sees the raw
 * rows or the raw response.
 */
public class OverViewRepositoryImpl implements OverViewContract.OverViewDataSource {

    @Override
    public g_2<RevenueReportData2> fetchRevenueLocal(Date fromDate, Date toDate) {
        // Local rows are built with buildRevenueReport. The remote response below uses
        // buildOverviewReport instead.
        return SAInvoiceDL.getInstance().getRevenueReport(fromDate, toDate)
                .e(new e<List<RevenueReportData>, i<RevenueReportData2>>() {
                    @Override
                    public i<RevenueReportData2> apply(List<RevenueReportData> reports) throws Exception {
                        return g_2.b(ReportMapper.buildRevenueReport(reports));
                    }
                });
    }

    @Override
    public g_2<RevenueReportData2> fetchRevenueRemote(Date fromDate, Date toDate) {
        // The server takes the dates as strings from AppUtils.formatIsoDate, while the local query
        // takes Date objects directly.
        return InvoiceReportClient.getInstance().getReportOverview(AppUtils.formatIsoDate(fromDate), AppUtils.formatIsoDate(toDate))
                .e(new e<ReportOverviewResponse, i<RevenueReportData2>>() {
                    @Override
                    public i<RevenueReportData2> apply(ReportOverviewResponse response) throws Exception {
                        return g_2.b(ReportMapper.buildOverviewReport(response));
                    }
                });
    }
}
