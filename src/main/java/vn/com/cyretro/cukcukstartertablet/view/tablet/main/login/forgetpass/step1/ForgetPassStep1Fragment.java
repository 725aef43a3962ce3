/*
 * Drives the first password-recovery screen, where the user enters a phone number. The continue
 * button or the keyboard's done action checks connectivity, clears the old error and hands the
 * input to the presenter. The presenter then calls back into the loading, error and success
 * methods here. On success, the phone, username and email go to the parent flow's callback, which
 * is told to move to step 2. The callback comes from setListener and the presenter from
 * providePresenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step1;

import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.ForgetPasswordFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class ForgetPassStep1Fragment
        extends PresenterFragment
        implements ForgetPassStep1Contract.View2 {

    private final int step = 1;
    /**
     * Null until setListener is called; while null, a successful request leaves the screen where
     * it is.
     */
    private ForgetPasswordFragment.Callback listener;
    private CustomProgressDialog progressDialog;
    @BindView(R.id.etPhoneNo)
    CCEditText etPhoneNo;
    @BindView(R.id.root)
    ScrollView root;
    @BindView(R.id.tvPhoneNoError)
    TextView tvPhoneNoError;

    public ForgetPassStep1Fragment() {

    }

    @Override
    protected Presenter createPresenter() {
        return providePresenter();
    }

    public void setListener(ForgetPasswordFragment.Callback listener) {
        this.listener = listener;
    }

    /**
     * Protected so a subclass can supply another presenter or repository; createPresenter only
     * delegates here.
     */
    protected ForgetPassStep1Contract.Presenter providePresenter() {
        return new ForgetPassStep1Presenter(this, new ForgetPassStep1RepositoryImpl());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews() {
        try {
            etPhoneNo.setInputType(InputType.TYPE_CLASS_PHONE);
            etPhoneNo.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the done action is consumed and treated as a press of continue; other
                    // actions return false so the editor handles them.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnContinueClicked();
                        return true;
                    }
                    return false;
                }
            });

            // The dialog is made here because showLoading calls isShowing on it without a null
            // check. If it were missing, the exception would be caught and logged and no dialog
            // would show.
            setupProgressDialog();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void resetInput() {
        try {
            etPhoneNo.setText(null);
            etPhoneNo.getEditText().requestFocus();
            AppUtils.showSoftKeyboard(etPhoneNo.getEditText(), getActivity());
            tvPhoneNoError.setText(null);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibContinue)
    void btnContinueClicked() {
        try {
            // With no network, a toast asks the user to retry and no request is made.
            if (!AppUtils.isNetworkConnected(getContext())) {
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_no_internet_try_again));
                return;
            }

            // Passing null hides the previous error text and shows no toast before the new
            // attempt.
            showPhoneError((String) null);

            ((ForgetPassStep1Contract.Presenter) presenter).forgetPassword(etPhoneNo.getText(), etPhoneNo.getText());

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(getContext());
                // Neither back nor an outside touch dismisses the dialog, so only hideLoading
                // closes it.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showPhoneError(String error) {
        // An empty or null error hides the label with INVISIBLE, which keeps its space in the
        // layout so the form does not shift.
        tvPhoneNoError.setVisibility(TextUtils.isEmpty(error) ?
                View.INVISIBLE : View.VISIBLE);
        tvPhoneNoError.setText(error);

        // A real message also moves focus to the phone field and repeats the text in a toast.
        if (!TextUtils.isEmpty(error)) {
            etPhoneNo.getEditText().requestFocus();

            CustomToast.showMessage(
                    getContext(),
                    error);
        }
    }

    @Override
    public void showServiceError(AuthError error) {
        // error must not be null, since switching on null throws; the presenter substitutes
        // AuthError.Exception for a failed lookup. Constants not listed show nothing. The first
        // group reports that the phone number does not exist.
        switch (error) {
            case InvalidUser:
            case InvalidEmail:
            case EmptyCompanyCode:
            case NotExitsCompanyCode: {
                CustomToast.showMessage(getContext(), "Số điện thoại này không tồn tại. Vui lòng kiểm tra lại.");
                break;
            }
            case InvalidDevice:
            case ParamInvalid:
            case Exception:
                CustomToast.showMessage(
                        getContext(), getString(R.string.common_msg_something_wrong));
                break;
        }
    }

    /**
     * The presenter passes the response's company code and data here. They are stored through
     * setUsername and setEmail, with the phone text still in the field, before the callback moves
     * to step 2.
     */
    @Override
    public void onForgetPassSuccess(String username, String email) {
        try {
            if (listener != null) {
                listener.setPhone(etPhoneNo.getText());
                listener.setUsername(username);
                listener.setEmail(email);
                listener.goToStep(2);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forget_password_step1;
    }
}
