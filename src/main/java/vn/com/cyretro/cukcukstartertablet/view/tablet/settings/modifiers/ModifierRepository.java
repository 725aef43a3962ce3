/*
 * Reads and writes modifier additions and their categories through the database access singletons.
 * Loads return Observables, or null if building them throws. Saves convert each
 * InventoryItemAddition to an InventoryItemAdditionBase through ObjectFieldCopier and insert the
 * whole batch inside one database transaction. Every save path ends that transaction and then
 * calls syncDataIfMissing, and any exception becomes a logged false result.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemAdditionBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class ModifierRepository implements ModifierContract.ModifierDataSource {
    @Override
    public Observable<List<InventoryItemAddition>> loadAdditions() {
        try {
            return InventoryItemAdditionDL.getInstance()
                    .getAllItemAdditions();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Reached only when getAllItemAdditions throws; the exception is logged and null is
        // returned.
        return null;
    }

    @Override
    public Observable<List<InventoryItemCategoryAdditionBase>> loadCategories() {
        try {
            // Observable.just takes a value computed now, so the category query runs on the
            // calling thread when this method is called, not when the stream is subscribed.
            return Observable.just(InventoryItemCategoryAdditionDL.getInstance().getCategoryAdditionBases());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public Boolean deleteAddition(InventoryItemAddition addition) {
        try {
            // Deletes by the addition's id. Any exception, including a null addition, is logged
            // and reported as false.
            return InventoryItemAdditionDL.getInstance().deleteItemAddition(addition.getInventoryItemAdditionID());
        }  catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    @Override
    public Boolean saveAdditions(List<InventoryItemAddition> additions) {
        // The transaction opens before the empty check, so a null or empty list ends it without
        // any insert and still returns true.
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        boolean ok = true;

        try {
            if (additions != null && !additions.isEmpty()) {
                List<InventoryItemAdditionBase> additionBases = new ArrayList<>();
                for(InventoryItemAddition addition : additions) {

                    InventoryItemAdditionBase base = new InventoryItemAdditionBase();

                    ObjectFieldCopier.copyFields(base, addition);

                    additionBases.add(base);

                }
                ok = InventoryItemAdditionDL.getInstance().insertEntities(additionBases);
                // This is marked once insertEntities returns without throwing, whatever boolean it
                // returned. An exception skips it, so ending the transaction rolls the batch back
                // and the method returns false.
                transaction.markSuccessful();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
            ok = false;
        } finally {
            transaction.end();
            // Runs after every save attempt, whether it succeeded or failed, once the transaction
            // has ended.
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return ok;
    }

    @Override
    public Boolean saveAdditionsWithCategory(String categoryId, String categoryName, List<InventoryItemAddition> additions) {

        try {
            // TextUtils.isEmpty treats both null and "" as empty, so no rename happens without an
            // id. A failed rename is only logged. It does not change the returned result and is
            // not part of the transaction opened below.
            if (!TextUtils.isEmpty(categoryId)) {
                InventoryItemCategoryAdditionDL.getInstance().renameCategoryAddition(categoryId, categoryName);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        boolean ok = true;

        try {
            if (additions != null && !additions.isEmpty()) {
                List<InventoryItemAdditionBase> additionBases = new ArrayList<>();
                for(InventoryItemAddition addition : additions) {

                    InventoryItemAdditionBase base = new InventoryItemAdditionBase();

                    ObjectFieldCopier.copyFields(base, addition);

                    additionBases.add(base);

                }
                ok = InventoryItemAdditionDL.getInstance().insertEntities(additionBases);
                transaction.markSuccessful();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
            ok = false;
        } finally {
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return ok;
    }

}
