/*
 * Declares the view contract for the registration confirm-code screen: the shared confirm-code
 * view plus a callback that receives mapped registration service errors.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.confirmcode;

import vn.com.cyretro.cukcukstartertablet.enums.RegisterError;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode.EnterConfirmCodeContract;

public interface RegisterConfirmCodeContract {
    interface RegisterConfirmCodeView extends EnterConfirmCodeContract.ConfirmCodeView {
        void showRegisterError(RegisterError error);
    }
}
