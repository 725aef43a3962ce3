/*
 * Runs the last step of password recovery on a tablet screen, with two masked password fields,
 * inline error labels and a blocking loading dialog. Tapping accept or pressing Done on the
 * keyboard goes through btnAcceptClicked. That method checks connectivity, clears old errors, then
 * hands the recovery phone, the user name (sent as the email argument) and both entries to the
 * presenter made in buildPresenter. The presenter then calls back into the error, loading, success
 * and failure methods here. The callback given through setForgetPasswordData is shared state: it
 * supplies the recovery data and receives the success signal.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step3;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.ForgetPasswordFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

/**
 * Third step of the forgot-password flow. It collects the new password twice and passes it to the
 * presenter, together with the recovery phone and user name from the callback.
 */
public class ForgetPassStep3Fragment extends PresenterFragment implements
        ForgetPassStep3Contract.View2 {

    @BindView(R.id.root)
    ScrollView root;
    /**
     * A wrapped editor: its text is read through getText, and keyboard hooks go through
     * getEditText.
     */
    @BindView(R.id.etNewPassword)
    CCEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    CCEditText etConfirmPassword;
    /**
     * Hidden while it has no error; showNewPasswordError toggles its visibility together with its
     * text.
     */
    @BindView(R.id.tvNewPassError)
    TextView tvNewPassError;
    @BindView(R.id.tvConfirmPassError)
    TextView tvConfirmPassError;

    /**
     * Dialog hiển thị loading
     */
    private CustomProgressDialog loadingDialog;

    /**
     * Dữ liệu quên mật khẩu
     */
    private ForgetPasswordFragment.Callback forgetPasswordData;

    /**
     * btnAcceptClicked casts the inherited presenter field to the contract type, so the object
     * built here must implement ForgetPassStep3Contract.Presenter.
     */
    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Setter quên mật khẩu
     *
     * @param forgetPasswordData dữ liệu quên mật khẩu
     */
    @SuppressWarnings("WeakerAccess")
    public void setForgetPasswordData(ForgetPasswordFragment.Callback forgetPasswordData) {
        // Must be set before accept is tapped, or empty recovery values are sent. It must also be
        // set before a success result arrives, since onChangePasswordSuccess calls into it.
        this.forgetPasswordData = forgetPasswordData;
    }

    protected ForgetPassStep3Contract.Presenter buildPresenter() {
        return new ForgetPassStep3Presenter(this, new ForgetPassStep3Model());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forget_password_step3;
    }

    @Override
    protected void bindViews() {
        // Keyboard flow: Next on the first field moves focus to the second, and Done on the second
        // submits as if accept were tapped. Returning true consumes the action so default handling
        // does not also run.
        try {
            etNewPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        etConfirmPassword.getEditText().requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Done is set here so the listener below receives IME_ACTION_DONE on the confirm
            // field.
            etConfirmPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            etConfirmPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnAcceptClicked();
                        return true;
                    }
                    return false;
                }
            });
            // Masks the characters typed into both fields.
            etNewPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            etConfirmPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Creates the dialog that showLoading depends on.
            initLoadingDialog();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reset dữ liệu form về trạng thái mặc định
     */
    public void resetForm(){
        try{
            // Clears both entries and both error texts, then puts focus and the soft keyboard on
            // the first field so the form restarts blank.
            etNewPassword.setText(null);
            etConfirmPassword.setText(null);
            etNewPassword.getEditText().requestFocus();
            AppUtils.showSoftKeyboard(etNewPassword, getActivity());
            tvConfirmPassError.setText(null);
            tvNewPassError.setText(null);

        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Khởi tạo loading dialog
     */
    private void initLoadingDialog() {
        try {
            // The null guard makes repeated calls reuse one dialog. The dialog ignores back
            // presses and outside touches, so only hideLoading closes it.
            if (loadingDialog == null) {
                loadingDialog = new CustomProgressDialog(getContext());
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            // Expects the dialog made in initLoadingDialog; if it was never created, the exception
            // is logged and no dialog appears. The isShowing check prevents a second show.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // The null check makes this a no-op before bindViews has run.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibAccept)
    void btnAcceptClicked() {
        try {
            // With no connection, only a toast appears, and neither the entries nor the error
            // labels change.
            if (!AppUtils.isNetworkConnected(getContext())) {
                CustomToast.showMessage(getContext(),
                        getString(R.string.common_msg_no_internet_try_again));
                return;
            }
            // Old errors are cleared first so only the presenter's fresh validation result is
            // visible; passing null hides each label.
            showConfirmPasswordError(null);
            showNewPasswordError(null);
            // These empty strings are what gets sent when no callback was set.
            String phoneRecovery = "";
            String emailRecovery = "";

            if (forgetPasswordData != null) {
                // The user name goes into the email slot of the presenter call.
                emailRecovery = forgetPasswordData.getUsername();
                phoneRecovery = forgetPasswordData.getPhone();
            }

            ((ForgetPassStep3Contract.Presenter) presenter).changePassword(phoneRecovery, emailRecovery,
                    etNewPassword.getText(),
                    etConfirmPassword.getText());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showNewPasswordError(String error) {
        try {
            // Null or empty text hides the label. Any other text shows it, focuses its field and
            // also raises a toast. When the presenter reports both errors, the confirm error comes
            // second, so focus ends on the confirm field.
            tvNewPassError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            tvNewPassError.setText(error);
            if(!TextUtils.isEmpty(error)){
                etNewPassword.getEditText().requestFocus();
                CustomToast.showMessage(getContext(), error);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showConfirmPasswordError(String error) {
        try {
            // Same rule as showNewPasswordError, applied to the confirmation field.
            tvConfirmPassError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            tvConfirmPassError.setText(error);
            if(!TextUtils.isEmpty(error)){
                etConfirmPassword.getEditText().requestFocus();
                CustomToast.showMessage(getContext(), error);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onChangePasswordSuccess() {
        try {
            // Passes success to the shared callback; if setForgetPasswordData was never called,
            // the exception is logged and nothing is shown.
            forgetPasswordData.showSuccess();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onChangePasswordFailed() {
        try {
            // One fixed message covers both an unsuccessful result and a stream error.
            CustomToast.showMessage(getContext(),
                    "Đổi mật khẩu không thành công. Vui lòng kiểm tra lại.");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
