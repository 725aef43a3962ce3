/*
 * Singleton DAO for invoice payments in the SAInvoicePayment table. It reads the payments of one
 * invoice by reference ID as an Observable and supplies the key column and array type that
 * BaseSyncDao needs. The read declares throws Exception, so any failure reaches the caller.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoicePaymentBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;

public class SAInvoicePaymentDL extends BaseSyncDao<SAInvoicePaymentBase> {

    /**
     * Created lazily on the first getInstance call.
     */
    private static SAInvoicePaymentDL instance;

    private SAInvoicePaymentDL() {
    }

    @Keep
    public static SAInvoicePaymentDL getInstance() {
        if (instance == null) instance = new SAInvoicePaymentDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "SAInvoicePayment";
    }

    @Override
    public String getKeyColumn() {
        return "SAInvoicePaymentID";
    }

    public Observable<List<SAInvoicePayment>> getByRefId(String refId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(refId);
        // Passes null for the table names; the reference ID is the only parameter.
        return queryListObservable(null,
                "dbo.Proc_GetSAInvoicePaymentByRefID", params, SAInvoicePayment.class);
    }

    @Override
    public Class<SAInvoicePaymentBase[]> getArrayClass() {
        return SAInvoicePaymentBase[].class;
    }

}
