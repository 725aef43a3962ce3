/*
 * A presenter for the order screen that adds nothing to BasePresenter and only passes its view to
 * the base constructor.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class OrderMainPresenter extends BasePresenter<OrderContracts.OrderViewContract> implements OrderContracts.OrderPresenterContract {
    public OrderMainPresenter(OrderContracts.OrderViewContract view) {
        super(view);
    }
}
