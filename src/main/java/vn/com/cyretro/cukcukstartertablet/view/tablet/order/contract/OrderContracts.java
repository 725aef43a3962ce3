/*
 * Declares two empty nested interfaces extending Presenter and MvpView, adding no methods of their
 * own.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract;

import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.MvpView;

public interface OrderContracts {

    interface OrderPresenterContract extends Presenter {
    }

    interface OrderViewContract extends MvpView {
    }
}
