/*
 * Singleton DAO for sales invoices in the SAInvoice table, keyed by RefID. It reads invoices by
 * reference ID, lists the invoices in a date range, and runs two revenue report procedures, all as
 * Observables. The range and report methods format their Date bounds as strings before binding
 * them. The range query keeps only the day, while the reports keep time to the millisecond. Those
 * three methods log exceptions and return null, while the lookups by reference ID throw.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportByItemData;
import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportData;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/***
 * Lớp thực hiện các thao tác với hóa đơn bán hàng
 */
public class SAInvoiceDL extends BaseSyncDao<SAInvoiceBase> {

    /**
     * Created lazily and shared by all callers.
     */
    private static SAInvoiceDL instance;

    private SAInvoiceDL() {
    }

    @Keep
    public static SAInvoiceDL getInstance() {
        if (instance == null) instance = new SAInvoiceDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "SAInvoice";
    }

    @Override
    public String getKeyColumn() {
        // The key column is RefID, not a name built from the table name.
        return "RefID";
    }

    public Observable<List<SAInvoice>> getByRefId(String refId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(refId);
        // Gives SAInvoice as the table-name argument; getAllByRefId calls the same procedure with
        // null instead.
        return queryListObservable(Arrays.asList("SAInvoice"),
                "dbo.Proc_GetSAInvoiceByRefID", params, SAInvoice.class);
    }

    public Observable<List<SAInvoice>> getAllByRefId(String refId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(refId);
        return queryListObservable(null, "dbo.Proc_GetSAInvoiceByRefID", params, SAInvoice.class);
    }

    public Observable<List<SAInvoice>> getInPeriod(Date fromDate, Date toDate) {
        try {
            List<String> params = new ArrayList<>();
            // Only the calendar date is kept. A bound at 18:30 on some day becomes that day's date
            // string, so the time of day never reaches the procedure. From comes first and to
            // second.
            params.add(AppUtils.formatDate(fromDate, "yyyy-MM-dd"));
            params.add(AppUtils.formatDate(toDate, "yyyy-MM-dd"));
            return queryListObservable(null, "dbo.Proc_GetAllSAInvoiceInPeriod", params, SAInvoice.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public Observable<List<RevenueReportData>> getRevenueReport(Date fromDate, Date toDate) {
        try {
            List<String> params = new ArrayList<>();
            // Millisecond precision keeps the time of day, so a report bound at 18:30:05.250 is
            // passed as that exact instant, unlike getInPeriod.
            params.add(AppUtils.formatDate(fromDate, "yyyy-MM-dd HH:mm:ss.SSS"));
            params.add(AppUtils.formatDate(toDate, "yyyy-MM-dd HH:mm:ss.SSS"));
            return queryListObservable(null, "dbo.Proc_GetRevenueReport", params, RevenueReportData.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public Observable<List<RevenueReportByItemData>> getRevenueReportByItem(Date fromDate, Date toDate) {
        try {
            List<String> params = new ArrayList<>();
            params.add(AppUtils.formatDate(fromDate, "yyyy-MM-dd HH:mm:ss.SSS"));
            // Uses the same bound format and order as getRevenueReport, but a different procedure
            // and result type.
            params.add(AppUtils.formatDate(toDate, "yyyy-MM-dd HH:mm:ss.SSS"));
            return queryListObservable(null, "dbo.Proc_GetRevenueReportByItem", params, RevenueReportByItemData.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public Class<SAInvoiceBase[]> getArrayClass() {
        return SAInvoiceBase[].class;
    }


}
