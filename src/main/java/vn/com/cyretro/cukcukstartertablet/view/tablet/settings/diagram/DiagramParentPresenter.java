/*
 * Presenter for DiagramParentFragment's view that passes the view to BasePresenter and defines no
 * behaviour of its own.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class DiagramParentPresenter extends BasePresenter<DiagramContractSet.DiagramParentView> implements DiagramContractSet.DiagramParentPresenterContract {
    public DiagramParentPresenter(DiagramContractSet.DiagramParentView tableDiagramParentView ) {
        super(tableDiagramParentView );
    }
}
