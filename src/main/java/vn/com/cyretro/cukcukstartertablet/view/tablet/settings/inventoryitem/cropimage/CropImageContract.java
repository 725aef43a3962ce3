/*
 * Holds the presenter and view contracts for the crop screen; both are empty and only extend
 * Presenter and MvpView.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface CropImageContract {
    public interface CropImagePresenterContract extends Presenter {
    }

    public interface CropImageViewContract extends MvpView {
    }
}
