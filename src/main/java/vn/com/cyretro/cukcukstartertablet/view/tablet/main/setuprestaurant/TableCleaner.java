/*
 * Deletes the Area and MapObject tables inside one database transaction and reports success as a
 * Boolean to SetupRestaurantPresenterImpl.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class TableCleaner implements SetupRestaurantContract.DataCleaner {
    @Override
    public Boolean clearData() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            databaseManager.deleteTable("Area");
            databaseManager.deleteTable("MapObject");
            // Reached only if both deletes succeed, so a failure in either one leaves both tables
            // unchanged when the transaction ends.
            transaction.markSuccessful();
            return true;
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            transaction.end();
            // Runs on success and failure alike, after the transaction has ended.
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        // Reached only when a delete threw.
        return false;
    }
}
