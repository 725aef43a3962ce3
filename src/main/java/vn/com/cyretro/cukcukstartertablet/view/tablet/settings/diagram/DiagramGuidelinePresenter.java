/*
 * Presenter for a DiagramContractSetCopy setting view that only passes the view to BasePresenter
 * and adds no behaviour.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class DiagramGuidelinePresenter extends BasePresenter<DiagramContractSetCopy.DiagramSettingView> implements DiagramContractSetCopy.DiagramSettingPresenter {
    public DiagramGuidelinePresenter(DiagramContractSetCopy.DiagramSettingView tableDiagramSettingView) {
        super(tableDiagramSettingView);
    }
}
