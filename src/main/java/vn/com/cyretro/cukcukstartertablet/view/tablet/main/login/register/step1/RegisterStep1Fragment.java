/*
 * Backs the first registration screen, which collects a phone number and an email and hands them
 * to the presenter when Continue is pressed or Done is hit on the email keyboard. The presenter
 * validates the input, calls the register service and reports back through the View methods below:
 * error labels, a loading dialog, service errors or success. On success the fragment writes both
 * values into the registration info held by the listener and asks it to switch to step 2.
 * setListener has to be called before a success arrives, or the step change never happens.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step1;

import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.enums.ErrorType;
import vn.com.cyretro.cukcukstartertablet.enums.RegisterError;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.RegisterFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class RegisterStep1Fragment extends PresenterFragment implements RegisterStep1Contract.View {
    @BindView(R.id.etPhoneNo)
    CCEditText etPhoneNo;
    @BindView(R.id.etEmail)
    CCEditText etEmail;
    @BindView(R.id.tvPhoneNoError)
    TextView tvPhoneNoError;
    @BindView(R.id.tvEmailError)
    TextView tvEmailError;
    @BindView(R.id.root)
    ScrollView root;
    /**
     * Parent callback that owns the shared registration info and the step switching; while it is
     * null a successful registration is silently ignored.
     */
    private RegisterFragment.RegisterCallback listener;
    /**
     * Created once in bindViews; showLoading calls isShowing on it without a null check, so it
     * relies on bindViews having already run.
     */
    private CustomProgressDialog loadingDialog;

    private final int stepNumber = 1;

    /**
     * Called by the parent registration screen so that onRegisterSuccess can store the entered
     * values and move on to step 2.
     */
    public void setListener(RegisterFragment.RegisterCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Presenter createPresenter() {
        // Delegates to buildPresenter, so a subclass can swap the presenter as long as it still
        // implements RegisterStep1Contract.Presenter, which btnContinueClicked casts to.
        return buildPresenter();
    }

    protected RegisterStep1Contract.Presenter buildPresenter() {
        return new RegisterStep1Presenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews() {
        try {
            etPhoneNo.setInputType(InputType.TYPE_CLASS_PHONE);
            // The keyboard's Next action on the phone field moves focus to the email field;
            // returning true consumes the action so the default focus search does not also run.
            etPhoneNo.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        etEmail.getEditText().requestFocus();
                        return true;
                    }
                    return false;
                }
            });

            etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // Switches the email keyboard to a Done key, which the listener below turns into the
            // same submit path as the Continue button.
            etEmail.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            etEmail.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnContinueClicked();
                        return true;
                    }
                    return false;
                }
            });

            initLoadingDialog();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Puts focus back on the phone field and opens the keyboard for it. Only the phone error label
     * is hidden here; the email label keeps whatever it last showed.
     */
    public void clearErrors() {
        try {
            etPhoneNo.getEditText().requestFocus();
            AppUtils.showSoftKeyboard(etPhoneNo.getEditText(), getActivity());
            showPhoneNoError(ErrorType.HIDE_ERROR);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibContinue)
    void btnContinueClicked() {
        try {
            // With no network the user only gets a toast and the presenter is never called, so no
            // validation runs and no loading dialog appears.
            if (!AppUtils.isNetworkConnected(getContext())) {
                showMessage(getString(R.string.common_msg_no_internet_try_again));
            } else {
                ((RegisterStep1Contract.Presenter) presenter).register(etPhoneNo.getEditText().getText().toString(), etEmail.getEditText().getText().toString());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void initLoadingDialog() {
        try {
            // The null check stops a second dialog from being created if bindViews runs again.
            if (loadingDialog == null) {
                loadingDialog = new CustomProgressDialog(getContext());
                // The dialog cannot be dismissed by the user or by a touch outside it, so it
                // closes only through hideLoading.
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showLoading() {
        try {
            // The guard keeps a dialog that is already visible from being shown a second time.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showPhoneNoError(@NonNull ErrorType errorType) {
        try {
            // The message stays null for HIDE_ERROR and for any other value the switch does not
            // list. For example, HIDE_ERROR leaves it null, so the label is set to GONE and no
            // focus change or toast follows.
            String error = null;

            switch (errorType) {
                case PARAM_EMPTY:
                    error = getString(R.string.register_msg_phone_no_must_not_empty);
                    break;
                case PARAM_WRONG:
                    error = getString(R.string.register_msg_phone_no_wrong);
                    break;
            }

            tvPhoneNoError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            tvPhoneNoError.setText(error);

            // A real error is also shown as a toast, and the phone field gets focus so the user
            // can correct it.
            if (!TextUtils.isEmpty(error)) {
                etPhoneNo.getEditText().requestFocus();
                showMessage(error);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showEmailError(@NonNull ErrorType errorType) {
        try {
            String error = null;

            // Same pattern as showPhoneNoError, except that the two messages are literal text
            // rather than string resources.
            switch (errorType) {
                case PARAM_EMPTY:
                    error = "Email không được để trống.";
                    break;
                case PARAM_WRONG:
                    error = "Email không hợp lệ. Vui lòng kiểm tra lại";
                    break;
            }

            tvEmailError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            tvEmailError.setText(error);

            if (!TextUtils.isEmpty(error)) {
                etEmail.getEditText().requestFocus();
                showMessage(error);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showRegisterError(RegisterError error) {
        try {
            // A null error comes from the presenter's onNext when the service reports failure with
            // an error type that RegisterError does not map, so the user sees the generic message.
            if (error == null) {
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
            } else {
                switch (error) {
                    // Both service codes are reported to the user as the same
                    // phone-number-already-registered message.
                    case CompanyCodeExist:
                    case CompanyIsActive:
                        showMessage(getString(R.string.register_msg_phone_no_exits));
                        break;

                    default:
                        showMessage(getString(R.string.common_msg_something_wrong));
                        break;
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Wraps CustomToast for every message on this screen, logging instead of throwing if the
     * context is gone.
     */
    public void showMessage(String error) {
        try {
            CustomToast.showMessage(getContext(), error);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    @Override
    public void onRegisterSuccess() {
        try {
            if (listener != null) {
                // The phone number is stored as the account user name, and the email alongside it,
                // before the step changes so step 2 can read them.
                listener.getRegisterInfo().setUserName(etPhoneNo.getText());
                listener.getRegisterInfo().setEmail(etEmail.getText());
                listener.onStepChanged(2);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id that the view binding looks up as required.
        return R.layout.fragment_register_step1;
    }

}
