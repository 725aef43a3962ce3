/*
 * Confirm-code screen for registration, built on the shared confirm-code fragment and driven by a
 * RegisterConfirmCodePresenter. The account name comes from the RegisterCallback that the owner
 * sets, so setRegisterCallback should be called before a code is verified or resent; without it an
 * empty account is sent. The presenter reports back through showEnterCode, showCodeError,
 * resetCodeInput, showResendError and showRegisterError, which turn each result into a step change
 * or a toast.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.confirmcode;

import android.text.TextUtils;
import android.view.View;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.enums.RegisterError;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode.EnterConfirmCodeContract;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode.EnterConfirmCodeFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.RegisterFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class RegisterConfirmCodeFragment extends EnterConfirmCodeFragment implements RegisterConfirmCodeContract.RegisterConfirmCodeView {
    @Override
    protected Presenter createPresenter() {
        // Delegates to initDialog, so the presenter built here is a RegisterConfirmCodePresenter,
        // which the casts in verifyCode and resendCode depend on.
        return initDialog();
    }

    private RegisterFragment.RegisterCallback registerCallback;
    private final int requestType = 2;

    public void setRegisterCallback(RegisterFragment.RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }



    protected EnterConfirmCodeContract.ConfirmCodePresenter initDialog() {
        return new RegisterConfirmCodePresenter(this);
    }

    /**
     * Returns the screen to a fresh entry state: content shown, field focused and emptied, done
     * icon hidden, and only then the keyboard opened on the focused field.
     */
    public void resetConfirmCode() {
        try {
            showContent();
            etConfirmCode.requestFocus();
            etConfirmCode.setText(null);
            ivDone.setVisibility(View.GONE);
            AppUtils.showSoftKeyboard(etConfirmCode, getActivity());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void verifyCode(String confirmCode) {
        try {
            // With no callback the account is an empty string rather than null, so the presenter
            // still receives a value.
            String account = registerCallback != null ? registerCallback.getRegisterInfo().getUserName() : "";
            ((EnterConfirmCodeContract.ConfirmCodePresenter) presenter).verifyCodeWithAccount(account, confirmCode);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void resendCode() {
        try {
            String account = registerCallback != null ? registerCallback.getRegisterInfo().getUserName() : "";
            ((EnterConfirmCodeContract.ConfirmCodePresenter) presenter).verifyCode(account);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected String getContentText() {
        // Returns null when there is no callback or the user name is empty. Otherwise it picks the
        // message variant by email: a user name with an email gives the message naming both, and a
        // user name alone gives the no-email variant.
        if (registerCallback != null) {
            String userName = registerCallback.getRegisterInfo().getUserName();
            String email = registerCallback.getRegisterInfo().getEmail();
            if (TextUtils.isEmpty(userName))
                return null;
            else if (!TextUtils.isEmpty(email))
                return String.format(getString(R.string.register_msg_confirm_code_has_send_to_user), userName, email);
            else
                return String.format(getString(R.string.register_msg_confirm_code_has_send_to_user_no_email), userName);
        } else
            return null;
    }

    @Override
    public void showEnterCode() {
        try {
            // Moves the owner's registration flow to step 3 after the server accepts the code; a
            // missing callback throws here, and the exception is only logged.
            registerCallback.onStepChanged(3);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void resetCodeInput() {
        // The presenter calls this after a successful resend, so it only reports success and
        // leaves the typed code as it is.
        CustomToast.showMessage(getContext(), getString(R.string.register_msg_confirm_code_re_send_successfully));
    }

    @Override
    public void showResendError() {
        try {
            CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showRegisterError(RegisterError error) {
        try {
            // A null error, which the presenter passes when the service error type maps to no
            // RegisterError, gives only the generic toast. For VerifyCodeInvalid the code error is
            // shown and the generic toast follows, just as it does for every other value.
            if (error == null)
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
            else {
                switch (error) {
                    case VerifyCodeInvalid:
                        showCodeError();
                        break;
                }
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initData() {

    }
}
