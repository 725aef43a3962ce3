/*
 * Declares the MVP contract for choosing a category icon. A provider returns the icon list, and
 * the presenter loads data and records the selected category. The view shows the icons, reacts to
 * a selection or reports an error.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.IconData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;

public interface CategoryItemIconContract {
    interface IconProvider {
        List<IconData> getIcons();
    }

    interface IconView extends MvpView {

        void showIcons(List<IconData> data);

        void onCategorySelected(InventoryItemCategory data);

        void showError();
    }

    interface IconPresenter extends Presenter {

        void setSelectedCategory(InventoryItemCategory data);

        void loadCategories();
    }
}
