/*
 * Presenter for the crop screen with no behaviour of its own; it only hands the fragment to
 * BasePresenter as its view.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class CropImagePresenter extends BasePresenter<CropImageContract.CropImageViewContract>  implements CropImageContract.CropImagePresenterContract{
    public CropImagePresenter(CropImageContract.CropImageViewContract view) {
        super(view);
    }
}
