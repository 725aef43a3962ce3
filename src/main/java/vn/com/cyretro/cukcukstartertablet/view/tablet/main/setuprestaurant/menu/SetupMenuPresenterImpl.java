/*
 * Presenter for the menu step; it only hands its view to BasePresenter and adds no behaviour of
 * its own.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.menu;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class SetupMenuPresenterImpl extends BasePresenter<SetupMenuContract.SetupMenuView> implements SetupMenuContract.SetupMenuPresenter {
	public SetupMenuPresenterImpl(SetupMenuContract.SetupMenuView view) {
		super(view);
	}
}
