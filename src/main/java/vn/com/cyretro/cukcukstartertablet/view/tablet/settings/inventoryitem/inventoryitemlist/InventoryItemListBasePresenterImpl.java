/*
 * Presenter for the empty base contract; it adds nothing to BasePresenter and only passes the view
 * to its constructor.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class InventoryItemListBasePresenterImpl extends BasePresenter<InventoryItemListBaseContract.InventoryItemListBaseView> implements InventoryItemListBaseContract.InventoryItemListBasePresenter {
    public InventoryItemListBasePresenterImpl(InventoryItemListBaseContract.InventoryItemListBaseView view) {
        super(view);
    }
}
