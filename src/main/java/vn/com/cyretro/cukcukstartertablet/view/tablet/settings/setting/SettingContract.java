/*
 * Declares the three roles of the settings screen: a presenter that decides how to leave, a source
 * of areas, and a view that offers two ways to close.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.Area;

public class SettingContract {
    interface SettingPresenter extends Presenter {
        void checkAreaAndNavigate();
    }

    interface AreaSource {
        Observable<List<Area>> getAreas();
    }

    interface SettingView extends MvpView {
        void finishWithResult();
        void closeScreen();
    }
}
