/*
 * Defines the two sides of the third registration step: the presenter takes a username and two
 * password entries, and the view shows field errors, a loading state, the move to the next step,
 * or a generic failure.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step3;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.enums.ErrorType;

public interface RegisterStep3Contract {
    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        void register(String username, String pass, String confirmPass);
    }

    interface View extends MvpView {

        void showPasswordError(ErrorType errorType);

        void showConfirmPasswordError(ErrorType errorType);

        void showLoading();

        void hideLoading();

        void proceedToNextStep();

        void showRegisterError();

    }
}
