/*
 * Final registration step: it shows the new user name, a masked password and a thank-you message,
 * and lets the user log in at once or close back to the login screen. Login goes through a
 * LoginPresenter that this fragment serves as view. The fragment registers on EventBus in onCreate
 * and unregisters in onDestroy, so a sync result arriving as an IntHolder either finishes login
 * through the presenter or shows a sync error. A completed login retargets the activity's current
 * intent to restaurant setup and finishes the current activity.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.finish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.entity.UserEntity;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.enums.ResponseCode;
import vn.com.cyretro.cukcukstartertablet.event.IntHolder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginContract;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginModelImpl;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginPresenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class RegisterSuccessFragment extends PresenterFragment implements LoginContract.LoginView {
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private String userName;
    private String password;
    private String companyName;
    private  FragmentNavigator navigator;
    private CustomProgressDialog loadingDialog;

    @Override
    protected Presenter createPresenter() {
        return createLoginPresenter();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_success;
    }
    /**
     * The navigator and credentials are stored directly in fields, not in an arguments Bundle, so
     * this factory is the only place they are set.
     */
    public static RegisterSuccessFragment newInstance(FragmentNavigator navigator, String userName, String password, String companyName) {
        RegisterSuccessFragment fragment = new RegisterSuccessFragment();
        fragment.navigator = navigator;
        fragment.userName = userName;
        fragment.password = password;
        fragment.companyName = companyName;
        return fragment;
    }
    protected LoginContract.LoginPresenter createLoginPresenter() {
        // The presenter is a LoginPresenter, which the casts in btnLoginClicked and
        // onEventSyncDone rely on.
        return new LoginPresenter(this, new LoginModelImpl(), true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindViews() {
        try {
            // For the password line below, "secret12" (8 characters) keeps "t12" and turns the
            // first five characters into stars, giving "*****t12". Whitespace in the masked part
            // stays as it is, because only non-whitespace matches. A password shorter than three
            // characters throws, and the rest of this method, including dialog creation, is
            // skipped and only logged.
            tvUserName.setText(userName);
            // Masks the password except its last three characters
            tvPassword.setText(password.substring(0, password.length() - 3).replaceAll("[\\S]", "*").concat(password.substring(password.length() - 3)));
            // The thank-you text is formatted as HTML with the company name and is set only when a
            // name was given; otherwise the layout's own text stays.
            if (!TextUtils.isEmpty(companyName)) {
                String regisSuccessFormat = getString(R.string.register_msg_thank_for_use_app);
                tvContent.setText(Html.fromHtml(String.format(regisSuccessFormat, companyName)));
            }
            createLoadingDialog();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Logs in with the credentials just registered; results come back through this fragment's
     * LoginView methods.
     */
    @OnClick(R.id.btnLogin)
    void btnLoginClicked(View view) {
        try {
            ((LoginContract.LoginPresenter)presenter).loginForce(userName, password, false);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ivClose)
    void ivCloseClicked(View view) {
        try {
            if (navigator != null) {
                // Adds a fresh LoginFragment through the navigator; without a navigator nothing
                // happens.
                navigator.addFragment(LoginFragment.newInstance(navigator));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Creates the dialog only once and makes it non-cancelable, so neither back nor an outside
     * touch can dismiss it while a request runs.
     */
    private void createLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new CustomProgressDialog(getContext());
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
            // Depends on bindViews having created the dialog; if it is null, the resulting
            // exception is logged and nothing is shown.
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
    public void showUserNameEmpty() {
        // Both empty-field cases go to showLoginError, which does nothing here, so no message
        // appears.
        showLoginError(AuthError.Exception);
    }

    @Override
    public void showPasswordEmpty() {
        showLoginError(AuthError.Exception);
    }

    @Override
    public void showLoginError(AuthError error) {

    }

    @Override
    public void showRecentUsers(List<UserEntity> recentUsers) {

    }

    @Override
    public void navigateToMain() {
        // Main and setup lead to the same place here: both open restaurant setup.
        navigateToSetupRestaurant();
    }

    @Override
    public void navigateToSetupRestaurant() {
        try {
            if (getActivity() != null) {
                // Reusing the activity's own intent carries its extras into
                // SetupRestaurantActivity; finishing afterwards removes this screen from the back
                // stack.
                Intent intent = getActivity().getIntent();
                intent.setClass(MyApplication.getInstance(), SetupRestaurantActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSyncDone(IntHolder holder) {
        try {
            hideLoading();
            // ResponseCode None and Success both count as a finished sync and complete login
            // through the presenter; any other code shows the sync error toast. Loading is hidden
            // first in either case.
            switch (ResponseCode.getCapacity(holder.getValue())) {
                case None:
                case Success:
                    ((LoginContract.LoginPresenter)presenter).onLoginSuccess();
                    break;
                default:
                    CustomToast.showMessage(getContext(), getString(R.string.sync_error_message));
                    break;
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so events stop reaching the
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showErrorDialog(int errorCode) {

    }
}
