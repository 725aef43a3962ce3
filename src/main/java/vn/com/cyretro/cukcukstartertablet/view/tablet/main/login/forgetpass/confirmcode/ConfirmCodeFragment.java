/*
 * Second step of password recovery. It reuses the shared code-entry screen but verifies and
 * resends the code through ConfirmCodePresenter, using the username, phone and email that are
 * stored in the host's Callback. A successful check moves the host pager to step 3; resend results
 * and errors appear as toasts.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.confirmcode;

import android.text.TextUtils;
import android.view.View;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode.EnterConfirmCodeFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.ForgetPasswordFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class ConfirmCodeFragment extends EnterConfirmCodeFragment implements ConfirmCodeContract.View2 {

    private ForgetPasswordFragment.Callback callback;
    /**
     * This page's 1-based step; showEnterCode passes 2 + 1 = 3, which goToStep turns into pager
     * index 2.
     */
    private final int stepIndex = 2;

    public void setCallback(ForgetPasswordFragment.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Presenter createPresenter() {
        return initDialog();
    }

    protected ConfirmCodeContract.Presenter initDialog() {
        return new ConfirmCodePresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getContentText() {
        String phone = "";
        String email = "";
        // With no callback, the phone and email stay empty strings.
        if (callback != null) {
            phone = callback.getPhone();
            email = callback.getEmail();
        }
        // A null or empty email selects the message that names only the phone.
        if (!TextUtils.isEmpty(email)) {
            return String.format(getString(R.string.register_msg_confirm_code_has_send_to_user), phone, email);
        }
        return String.format(getString(R.string.register_msg_confirm_code_has_send_to_user_no_email), phone);
    }

    @Override
    protected void verifyCode(String confirmCode) {
        try {
            String phne = "";
            String userName = "";
            if (callback != null) {
                userName = callback.getUsername();
                phne = callback.getPhone();
            }
            ((ConfirmCodeContract.Presenter) presenter).verifyCode(phne, userName,confirmCode);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void resendCode() {
        try {
            String phne = "";
            String userName = "";
            String email = "";
            if (callback != null) {
                userName = callback.getUsername();
                phne = callback.getPhone();
                email = callback.getEmail();
            }
            ((ConfirmCodeContract.Presenter) presenter).resendCode(phne, userName,  email);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showEnterCode() {
        try {
            // If no callback was set, the exception is logged and the page stays where it is.
            callback.goToStep(stepIndex + 1);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showResendError() {
        CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
    }

    @Override
    public void resetCodeInput() {
        // ConfirmCodePresenter calls this after a successful resend, so it reports success rather
        // than touching the code field.
        CustomToast.showMessage(getContext(), "Gửi lại mã xác nhận thành công.");
    }

    /**
     * The host calls this each time this page becomes current: it empties the code, hides the done
     * icon, and focuses the field with the soft keyboard open.
     */
    public void resetInput() {
        try {
            showContent();
            etConfirmCode.requestFocus();
            etConfirmCode.setText(null);
            ivDone.setVisibility(View.GONE);
            AppUtils.showSoftKeyboard(etConfirmCode, getActivity());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
