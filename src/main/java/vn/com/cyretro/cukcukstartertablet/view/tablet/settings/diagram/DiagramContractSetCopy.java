/*
 * Groups a second pair of empty view and presenter contracts that add nothing beyond MvpView and
 * Presenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface DiagramContractSetCopy {

    interface DiagramSettingView extends MvpView {

    }

    interface DiagramSettingPresenter extends Presenter {

    }

}
