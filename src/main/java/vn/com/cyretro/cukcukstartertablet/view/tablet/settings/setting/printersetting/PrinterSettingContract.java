package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

/**
 * Hợp đồng cho màn hình cài đặt máy in
 */
public interface PrinterSettingContract {
    /**
     * Both sides are empty; this screen only hosts the two printer pages.
     */
    interface PrinterSettingView extends MvpView {

    }

    interface PrinterSettingPresenter extends Presenter {

    }
}
