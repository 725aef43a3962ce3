/*
 * Singleton DAO for the SAInvoiceDetail table, keyed by RefDetailID. It reads the detail rows of
 * one invoice by master ID as an Observable, in two forms that differ only in the table-name
 * argument. Both declare throws Exception and leave failures to the caller.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceDetailBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;

public class SAInvoiceDetailDL extends BaseSyncDao<SAInvoiceDetailBase> {

    /**
     * Created on the first getInstance call and reused.
     */
    private static SAInvoiceDetailDL instance;

    private SAInvoiceDetailDL() {
    }

    @Keep
    public static SAInvoiceDetailDL getInstance() {
        if (instance == null) instance = new SAInvoiceDetailDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "SAInvoiceDetail";
    }

    @Override
    public String getKeyColumn() {
        return "RefDetailID";
    }

    public Observable<List<SAInvoiceDetail>> getByMasterId(String masterId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(masterId);
        // Gives SAInvoiceDetail as the table-name argument with the master ID as the only
        // parameter.
        return queryListObservable(Arrays.asList("SAInvoiceDetail"),
                "dbo.Proc_SelectSAInvoiceDetail_ByMasterID", params, SAInvoiceDetail.class);
    }

    public Observable<List<SAInvoiceDetail>> getDetailsByMasterId(String masterId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(masterId);
        // Calls the same procedure as getByMasterId but passes null for the table names.
        return queryListObservable(null, "dbo.Proc_SelectSAInvoiceDetail_ByMasterID", params, SAInvoiceDetail.class);
    }

    @Override
    public Class<SAInvoiceDetailBase[]> getArrayClass() {
        return SAInvoiceDetailBase[].class;
    }
}
