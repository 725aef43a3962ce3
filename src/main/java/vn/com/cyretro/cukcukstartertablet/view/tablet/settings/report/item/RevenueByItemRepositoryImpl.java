package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item;

import android.content.Context;

import io.reactivex.c.e;
import io.reactivex.g_2;
import io.reactivex.i;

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

/**
 * Both sources go through ReportMapper with the same 8 and the same localized "other" label, so
 * local and server reports are grouped alike.
 */
public class RevenueByItemRepositoryImpl implements RevenueByItemContract.RevenueByItemRepository {
    /**
     * Used only to read the "other" label string.
     */
    private Context context;

    public RevenueByItemRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public g_2<HotSellItemGroups> loadFromDatabase(Date fromDate, Date toDate) {
        return SAInvoiceDL.getInstance().getRevenueReportByItem(fromDate, toDate)
                .e(new e<List<RevenueReportByItemData>, i<HotSellItemGroups>>() {
                    @Override
                    public i<HotSellItemGroups> apply(List<RevenueReportByItemData> itemData) throws Exception {
                        return g_2.b(ReportMapper.buildItemReport(itemData, 8, context.getString(R.string.common_label_other)));
                    }
                });
    }

    @Override
    public g_2<HotSellItemGroups> loadFromServer(Date fromDate, Date toDate) {
        // Both dates are sent as strings from AppUtils.formatIsoDate.
        return InvoiceReportClient.getInstance().getRevenueByItemReport(
                AppUtils.formatIsoDate(fromDate),
                AppUtils.formatIsoDate(toDate))
                .e(new e<ReportRevenueByItemResponse, i<HotSellItemGroups>>() {
                    @Override
                    public i<HotSellItemGroups> apply(ReportRevenueByItemResponse res) throws Exception {
                        return g_2.b(ReportMapper.buildItemReportFromResponse(res, 8, context.getString(R.string.common_label_other)));
                    }
                });
    }
}
