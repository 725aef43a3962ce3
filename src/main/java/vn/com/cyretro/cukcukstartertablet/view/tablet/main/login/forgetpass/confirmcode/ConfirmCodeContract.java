/*
 * Extends the shared confirm-code presenter and view contracts with forgot-password calls that
 * also carry the phone and username, plus the email for resending.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.confirmcode;

import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode.EnterConfirmCodeContract;

public interface ConfirmCodeContract {

    interface Presenter extends EnterConfirmCodeContract.ConfirmCodePresenter {
        void verifyCode(String phone, String userName, String code);
        void resendCode(String phone, String userName, String email);
    }

    interface View2 extends EnterConfirmCodeContract.ConfirmCodeView {
    }
}
