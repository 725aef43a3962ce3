/*
 * Pairs the view and presenter interfaces for the confirmation-code screen: the presenter checks a
 * code, with or without an account, and the view answers through loading, clear, re-entry and
 * error callbacks.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface EnterConfirmCodeContract {
    /**
     *  interface view
     */
    interface ConfirmCodeView extends MvpView{
        void showCodeError();
        void clearCode();

        void showLoading();

        void hideLoading();

        void showEnterCode();

        void resetCodeInput();

        void showResendError();
    }

    /**
     *  interface presenter
     */
    interface ConfirmCodePresenter extends Presenter{
        void verifyCode(String code);

        void verifyCodeWithAccount(String account, String code);
    }
}
