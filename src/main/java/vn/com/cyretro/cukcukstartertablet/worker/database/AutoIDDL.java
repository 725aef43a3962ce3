/*
 * Keeps the running counters used to number orders and invoices. incrementAutoId uses the order
 * counter for ORDER and the invoice counter for every other DocumentType. It bumps that counter
 * and writes it back through the BaseSyncDao parent. The getNew...RefNo methods ask stored
 * procedures for the next reference-number string, and the counter reads return the first row of a
 * procedure's result, or null when there is none.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.AutoID;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AutoIDBase;
import vn.com.cyretro.cukcukstartertablet.enums.DocumentType;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class AutoIDDL extends BaseSyncDao<AutoIDBase> {

    private static AutoIDDL self;

    private AutoIDDL() {
    }

    @Keep
    public static AutoIDDL getInstance() {
        if (self == null)
            self = new AutoIDDL();
        return self;
    }

    /**
     * Example: an order counter read with value 41 and book number 7 is saved as 42 and 8, stamped
     * with the current GMT date. If no counter row is found, nothing is written and false is
     * returned. Exceptions from the read, the copy or the write reach the caller.
     */
    public Boolean incrementAutoId(DocumentType type) throws Exception {
        AutoID autoID;
        if (type == DocumentType.ORDER)
            autoID = getOrderAutoId(type);
        else
            autoID = getInvoiceAutoId();
        if (autoID != null) {
            autoID.setValue(autoID.getValue() + 1);
            autoID.setBookNumber(autoID.getBookNumber() + 1);
            autoID.setModifiedDate(AppUtils.getGmtDate());
            AutoIDBase autoIDBase = new AutoIDBase();
            // The change is written through an AutoIDBase copy marked EDIT.
            ObjectFieldCopier.copyFields(autoIDBase, autoID);
            autoIDBase.setEditMode(EditMode.EDIT.getValue());
            return insertEntity(autoIDBase);
        }
        return false;
    }

    public AutoID getInvoiceAutoId() throws Exception {
        // The invoice counter query takes no parameters, and only the first row is used.
        List<AutoID> autoIDS = queryList("dbo.Proc_SelectInvoiceRefNo", new ArrayList<>(), AutoID.class);
        if (autoIDS != null && !autoIDS.isEmpty())
            return autoIDS.get(0);
        return null;
    }

    public AutoID getOrderAutoId(DocumentType documentType) throws Exception {
        List<String> params = new ArrayList<>();
        // The document type's numeric value, as a string, selects which counter row the procedure
        // returns.
        params.add(String.valueOf(documentType.getValue()));
        List<AutoID> autoIDS = queryList("dbo.Proc_SelectOrderAutoID_ByRefType",
                params, AutoID.class);
        if (autoIDS != null && !autoIDS.isEmpty())
            return autoIDS.get(0);
        return null;
    }

    public String getNewInvoiceRefNo() throws Exception {
        List<String> params = new ArrayList<>();
        params.add(String.valueOf(DocumentType.INVOICE.getValue()));
        // The raw result must be a String, or null, for this cast to succeed.
        return (String) rawQuery("dbo.Proc_GetNewInvoiceRefNo", params);
    }

    public String getNewOrderRefNo() throws Exception {
        List<String> params = new ArrayList<>();
        params.add(String.valueOf(DocumentType.ORDER.getValue()));
        // Same as getNewInvoiceRefNo, but keyed by the ORDER type and using the order procedure.
        return (String) rawQuery("dbo.Proc_GetOrderRefNo", params);
    }

    @Override
    public Class<AutoIDBase[]> getArrayClass() {
        return AutoIDBase[].class;
    }

    @Override
    public String getTableName() {
        return "AutoID";
    }

    @Override
    public String getKeyColumn() {
        return "ID";
    }
}
