/*
 * Contract for the menu step; its view and presenter interfaces add nothing beyond MvpView and
 * Presenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.menu;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface SetupMenuContract {
	interface SetupMenuView extends MvpView {

	}

	interface SetupMenuPresenter extends Presenter {

	}
}
