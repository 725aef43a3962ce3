/*
 * Presenter for the diagram setup step; it only passes its view to the base presenter and adds no
 * behavior of its own.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class SetupDiagramPresenterImpl extends BasePresenter<SetupDiagramContract.SetupDiagramView> implements SetupDiagramContract.SetupDiagramPresenter{
    public SetupDiagramPresenterImpl(SetupDiagramContract.SetupDiagramView mvpView) {
        super(mvpView);
    }
}
