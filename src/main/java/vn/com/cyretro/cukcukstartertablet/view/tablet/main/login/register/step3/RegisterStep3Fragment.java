/*
 * Collects a password and its confirmation for an account whose username and email come from the
 * parent's register callback, then hands them to the step presenter. A press of the register
 * button or the keyboard's Done action takes the same path: check connectivity, clear old errors,
 * trim both inputs, and call register. The presenter calls back into the show/hide methods here,
 * and a success forwards the credentials through the callback. Each method catches and logs its
 * own exceptions, so a failure inside one never leaves the fragment.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step3;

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
import vn.com.cyretro.cukcukstartertablet.enums.ErrorType;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.RegisterFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class RegisterStep3Fragment extends PresenterFragment implements RegisterStep3Contract.View {

    @BindView(R.id.etConfirmPassword)
    CCEditText etConfirmPassword;
    @BindView(R.id.etPassword)
    CCEditText etPassword;

    @BindView(R.id.tvPassError)
    TextView tvPassError;
    @BindView(R.id.tvConfirmPassError)
    TextView tvConfirmPassError;
    @BindView(R.id.root)
    ScrollView root;
    private CustomProgressDialog loadingDialog;

    private final int stepNumber = 3;
    /**
     * Supplies the username and email gathered in earlier steps through getRegisterInfo and
     * receives onRegistered on success; while it is null, a register press does nothing after the
     * connectivity check.
     */
    private RegisterFragment.RegisterCallback callback;


    @Override
    protected Presenter createPresenter() {
        // Delegates to the overridable newPresenter, so a subclass can return another contract
        // presenter, which btnRegisterClicked then casts to RegisterStep3Contract.Presenter.
        return newPresenter();
    }

    public void setCallback(RegisterFragment.RegisterCallback callback) {
        this.callback = callback;
    }

    protected RegisterStep3Contract.Presenter newPresenter() {
        return new RegisterStep3Presenter(this);
    }

    @Override
    protected void bindViews() {
        try {
            // Pressing Next on the password field moves focus to the confirmation field; returning
            // true consumes the action so no other Next handling runs.
            etPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        etConfirmPassword.getEditText().requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Forcing the Done action makes the keyboard show it, and the listener below maps it
            // to the same path as the register button.
            etConfirmPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            etConfirmPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnRegisterClicked();
                        return true;
                    }
                    return false;
                }
            });

            // Masks the typed characters in both fields.
            etPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            etConfirmPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Creates the dialog here because showLoading uses it without a null check of its own.
            initLoadingDialog();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    protected void initData() {
    }


    /**
     * Hides both error labels and puts the cursor and soft keyboard on the password field, leaving
     * the typed text as it is.
     */
    public void resetInput() {
        try {
            showPasswordError(ErrorType.HIDE_ERROR);
            showConfirmPasswordError(ErrorType.HIDE_ERROR);
            etPassword.getEditText().requestFocus();
            AppUtils.showSoftKeyboard(etPassword, getActivity());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @OnClick(R.id.ccibRegister)
    void btnRegisterClicked() {
        try {
            // Connectivity is checked before anything else, so when offline only a toast appears
            // and earlier error labels stay visible.
            if (!AppUtils.isNetworkConnected(getContext())) {
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_no_internet_try_again));
                return;
            }

            if (callback != null) {
                // Clears errors from the last attempt first, so only the presenter's new verdict
                // is shown; inputs are trimmed, so "   " arrives as "" and gives the empty-field
                // error.
                showConfirmPasswordError(ErrorType.HIDE_ERROR);
                showPasswordError(ErrorType.HIDE_ERROR);
                String username = callback != null ? callback.getRegisterInfo().getUserName() : "";
                ((RegisterStep3Contract.Presenter) presenter)
                        .register(username, etPassword.getText().trim(), etConfirmPassword.getText().trim());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void initLoadingDialog() {
        try {
            // Built once; not cancelable by back press or an outside touch, so it stays up until
            // hideLoading runs after the request ends.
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
            // Skips show when already visible, so repeated calls leave a single dialog.
            if (loadingDialog.isShowing())
                return;
            loadingDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showPasswordError(ErrorType errorType) {
        try {
            String error = null;
            // Only PARAM_EMPTY and PARAM_WRONG set a message; any other type, such as HIDE_ERROR,
            // leaves error null, which hides the label, clears its text and skips focus and toast.
            switch (errorType) {
                case PARAM_EMPTY:
                    error = getString(R.string.register_msg_password_must_not_empty);
                    break;
                case PARAM_WRONG:
                    error = getString(R.string.register_msg_password_invalid);
                    break;

            }
            tvPassError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            tvPassError.setText(error);
            // A real error both focuses the field and shows a toast, so the message is seen even
            // when the label is scrolled out of view.
            if (!TextUtils.isEmpty(error)) {
                etPassword.getEditText().requestFocus();
                CustomToast.showMessage(getContext(), error);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showConfirmPasswordError(ErrorType errorType) {
        try {
            String error = null;
            // Same mapping as showPasswordError; when validation flags both fields, this runs
            // second, so the confirmation field ends up with focus.
            switch (errorType) {
                case PARAM_EMPTY:
                    error = getString(R.string.register_msg_password_confirm_must_not_empty);
                    break;
                case PARAM_WRONG:
                    error = getString(R.string.register_msg_password_confirm_invalid);
                    break;

            }
            tvConfirmPassError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            tvConfirmPassError.setText(error);
            if (!TextUtils.isEmpty(error)) {
                etConfirmPassword.getEditText().requestFocus();
                CustomToast.showMessage(getContext(), error);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void proceedToNextStep() {
        try {
            if (callback != null) {
                // Reports the username and email held by the callback together with the password
                // field's text.
                callback.onRegistered(callback.getRegisterInfo().getUserName(), etPassword.getText(),
                        callback.getRegisterInfo().getEmail());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showRegisterError() {
        try {
            // Shows the same generic message for a service failure and a network error, since the
            // presenter calls this in both cases.
            CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_step3;
    }
}
