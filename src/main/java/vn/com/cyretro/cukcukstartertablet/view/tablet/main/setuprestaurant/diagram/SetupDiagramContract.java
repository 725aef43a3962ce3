/*
 * Declares empty view and presenter contracts for the diagram setup step, adding nothing to the
 * base MVP types.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface SetupDiagramContract {
    interface SetupDiagramView extends MvpView{}
    interface SetupDiagramPresenter extends Presenter {}
}
