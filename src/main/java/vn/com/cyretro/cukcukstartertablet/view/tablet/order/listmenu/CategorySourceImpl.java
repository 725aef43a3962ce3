/*
 * Provides the menu presenter's category stream by returning the InventoryItemCategoryDL
 * singleton's observable, without adding any scheduling or mapping.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;

public class CategorySourceImpl implements MenuContract.CategorySource {
    @Override
    public Observable<List<InventoryItemCategory>> getCategories() {
        return InventoryItemCategoryDL.getInstance().getCategories();
    }
}
