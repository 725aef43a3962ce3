/*
 * Makes sure the AutoID table has a numbering row for orders and one for invoices. For each whose
 * new reference number is blank, it inserts a default row built by EntityFactory. Both inserts run
 * in one database transaction, and a data sync check runs afterwards whether or not they
 * succeeded.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import com.squareup.sqlbrite3.BriteDatabase.Transaction;

import vn.com.cyretro.cukcukstartertablet.entity.AutoID;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AutoIDBase;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.worker.database.AutoIDDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class AutoIDSaver {
    public static void saveAutoIDs() {
        // The transaction commits on end() only if markSuccessful was reached. An exception in
        // either insert therefore rolls back both rows.
        Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            if (AppUtils.isBlank(AutoIDDL.getInstance().getNewOrderRefNo())) {
                AutoID autoId = EntityFactory.createOrderAutoID();
                AutoIDBase base = new AutoIDBase();
                // The generated AutoID is copied into a fresh AutoIDBase, which is what insertInto
                // receives, and then flagged as an added row.
                ObjectFieldCopier.copyFields(base, autoId);
                base.setEditMode(EditMode.ADD.getValue());
                AutoIDDL.getInstance().insertInto("AutoID", base);
            }

            if (AppUtils.isBlank(AutoIDDL.getInstance().getNewInvoiceRefNo())) {
                AutoID autoId = EntityFactory.createInvoiceAutoID();
                AutoIDBase base = new AutoIDBase();
                ObjectFieldCopier.copyFields(base, autoId);
                base.setEditMode(EditMode.ADD.getValue());
                AutoIDDL.getInstance().insertInto("AutoID", base);
            }
            transaction.markSuccessful();
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown, so a caller cannot tell whether any row was
            // written.
            AppUtils.logException(ex);
        } finally {
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
    }
}
