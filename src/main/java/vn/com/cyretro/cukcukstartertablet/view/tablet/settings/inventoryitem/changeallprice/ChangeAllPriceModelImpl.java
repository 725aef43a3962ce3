/*
 * Writes bulk price changes for a category to the local database inside a transaction.
 * updateItemPrice sets one price through InventoryItemDL. updateSizePrices goes through every item
 * size, fetches that size's mappings for the category, and rewrites their price from the S, M or L
 * argument chosen by size name. Both methods end the transaction and call syncDataIfMissing in
 * finally on success and on failure, and they report failure as false rather than throwing.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice;

import android.text.TextUtils;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeMapBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ChangeAllPriceModelImpl implements ChangeAllPriceContract.ChangeAllPriceModel {
    @Override
    public Boolean updateItemPrice(double price, String categoryId) {
        boolean good = false;
        // The transaction is opened before the try so that finally can always end it; ending it
        // without markSuccessful rolls the changes back.
        com.squareup.sqlbrite3.BriteDatabase.Transaction transactionWrapper = DatabaseManager.getInstance().newTransaction();
        try {
            good = InventoryItemDL.getInstance().updateAllPrices(price, categoryId);
            // Marked successful even when updateAllPrices returns false; only an exception causes
            // a rollback, and the returned value carries the DL result.
            transactionWrapper.markSuccessful();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            transactionWrapper.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }

        return good;
    }

    @Override
    public Boolean updateSizePrices(double priceS, double priceM, double priceL, String categoryId) {
        boolean good = false;
        com.squareup.sqlbrite3.BriteDatabase.Transaction transactionWrapper = DatabaseManager.getInstance().newTransaction();
        try {
            List<ItemSizeBase> sizeBases = ItemSizeDL.getInstance().getAllSizeBases();
            if (!(sizeBases == null || sizeBases.isEmpty())) {
                for (ItemSizeBase itemSizeBase : sizeBases) {
                    double newPrice = 0d;
                    // Names are compared in lowercase, so a size named "m" or "M" with priceM
                    // 30000 gets 30000 on every one of its mappings for this category.
                    String itemSizeName = itemSizeBase.getItemSizeName().toLowerCase();
                    List<ItemSizeMapBase> sizeMapList = ItemSizeMapDL.getInstance().getByCategoryAndSizeId(categoryId, itemSizeBase.getItemSizeID());
                    if (!(sizeMapList == null || sizeMapList.isEmpty())) {
                        // Pick the price by size name; other sizes are set to 0
                        if (TextUtils.equals(itemSizeName, "S".toLowerCase())) {
                            newPrice = priceS;
                        } else if (TextUtils.equals(itemSizeName, "M".toLowerCase())) {
                            newPrice = priceM;
                        } else if (TextUtils.equals(itemSizeName, "L".toLowerCase())) {
                            newPrice = priceL;
                        }

                        boolean shouldUpdate = false;
                        for (ItemSizeMapBase item : sizeMapList) {
                            item.setPrice(newPrice);
                            item.setEditMode(EditMode.EDIT.getValue());
                            shouldUpdate = true;
                        }

                        if (shouldUpdate) {
                            ItemSizeMapDL.getInstance().updateAll(sizeMapList);
                        }
                    }
                }
            }

            transactionWrapper.markSuccessful();
            // good becomes true whenever no exception was thrown, even when there are no sizes or
            // no mappings for this category, so true does not mean that any row changed.
            good = true;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            transactionWrapper.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }

        return good;
    }
}
