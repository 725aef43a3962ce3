/*
 * Groups an empty view contract and an empty presenter contract that add nothing beyond MvpView
 * and Presenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface DiagramContractSet {

    interface DiagramParentView extends MvpView {

    }

    interface DiagramParentPresenterContract extends Presenter {

    }

}
