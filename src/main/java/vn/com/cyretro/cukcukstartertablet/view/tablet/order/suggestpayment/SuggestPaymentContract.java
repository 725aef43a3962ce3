/*
 * Declares an empty presenter interface and an empty view interface for the suggest-payment
 * screen, each only extending the base MVP types.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.suggestpayment;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public class SuggestPaymentContract {

    public interface SuggestPaymentPresenter extends Presenter {


    }

    public interface SuggestPaymentView extends MvpView {


    }

}
