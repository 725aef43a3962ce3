/*
 * Defines the modifier screen's contract between its three parts. The data source loads and stores
 * additions and addition categories, the view receives the presenter's results and errors, and the
 * presenter accepts the user's list edits. ModifierPresenter implements the presenter against a
 * ModifierView, and ModifierRepository implements the data source.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;

public interface ModifierContract {
    interface ModifierDataSource {
        Observable<List<InventoryItemAddition>> loadAdditions();

        Observable<List<InventoryItemCategoryAdditionBase>> loadCategories();

        /**
         * These save and delete methods return their result directly instead of as an Observable,
         * so callers that must not block the main thread have to run them on another thread
         * themselves.
         */
        Boolean saveAdditionsWithCategory(String categoryId, String categoryName, List<InventoryItemAddition> additions);

        Boolean saveAdditions(List<InventoryItemAddition> additions);

        Boolean deleteAddition(InventoryItemAddition addition);
    }

    interface ModifierView extends MvpView {
        void showAdditions(List<InventoryItemAddition> additions);

        void showLoadError();

        void hideLoading();

        void showSaveError();
    }

    interface ModifierPresenter extends Presenter {
        void loadItems();

        void addItem(String description, double unitPrice);

        void removeItem(InventoryItemAddition addition);

        void swapItems(int from, int to);

        void updateCategory(String categoryId, List<InventoryItemAddition> items);

        void saveAndClose(String categoryId);
    }

}
