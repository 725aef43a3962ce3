/*
 * Declares the three roles of the first password-recovery step: a view that shows phone errors,
 * service errors, loading and success; a presenter that takes the username and phone; and a
 * repository that returns the server response as an Observable.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step1;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ForgetPassStep1Response;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;

public interface ForgetPassStep1Contract {
    interface View2 extends MvpView {
        void showPhoneError(String error);

        void onForgetPassSuccess(String companyCode, String data);

        void showServiceError(AuthError error);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        void forgetPassword(String username, String phone);
    }

    interface Repository {
        Observable<ForgetPassStep1Response> forgetPassword(String username, String phone);
    }
}
