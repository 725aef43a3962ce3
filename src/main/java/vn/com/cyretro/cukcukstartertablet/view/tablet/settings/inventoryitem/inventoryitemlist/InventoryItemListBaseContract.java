/*
 * Declares empty view and presenter types that only extend MvpView and Presenter, with no members
 * of their own.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.MvpView;

public interface InventoryItemListBaseContract {
    interface InventoryItemListBaseView extends MvpView {}

    interface InventoryItemListBasePresenter extends Presenter {}
}
