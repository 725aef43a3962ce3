/*
 * Sits between the add/edit category view and an icon source. loadCategories fetches the icons and
 * calls showIcons for a non-empty list or showError for a null or empty one, and
 * setSelectedCategory sends the chosen category straight back to the view. The presenter does no
 * threading of its own, so each call reaches the view before it returns.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.IconData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;

public class AddEditCategoryItemPresenter extends BasePresenter<CategoryItemIconContract.IconView> implements CategoryItemIconContract.IconPresenter {
    CategoryItemIconContract.IconProvider repository;

    public AddEditCategoryItemPresenter(CategoryItemIconContract.IconView iconView,CategoryItemIconContract.IconProvider repository) {
        super(iconView);
        this.repository = repository;
    }

    @Override
    public void loadCategories() {
        List<IconData> listItems = repository.getIcons();
        if (listItems != null && !listItems.isEmpty()) {
            getView().showIcons(listItems);
        } else {
            getView().showError();
        }
    }

    @Override
    public void setSelectedCategory(InventoryItemCategory category) {
        getView().onCategorySelected(category);
    }
}
