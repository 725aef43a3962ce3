/*
 * Acts as the view side of the login MVP. The presenter from createPresenter drives the screen
 * through the LoginView callbacks, and the fragment passes button and keyboard actions to it. A
 * non-cancellable progress dialog marks a login in flight. That same dialog decides whether the
 * EventBus sync result in onEventSyncDone is acted on, so showLoading, hideLoading and the sync
 * handler must stay in step. The fragment registers on the default EventBus in onCreate and
 * unregisters in onDestroy.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.LicenseOverdueDialog;
import vn.com.cyretro.cukcukstartertablet.entity.UserEntity;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.enums.ResponseCode;
import vn.com.cyretro.cukcukstartertablet.event.IntHolder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.ForgetPasswordFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.viewbinder.RecentUserViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.RegisterFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

/**
 * Login form: the recent users above the user name and password fields. Logging in checks the
 * licence, logs in and syncs; the sync result then leads to the main screen or the setup wizard.
 * Links lead to registration and password recovery.
 */
public class LoginFragment extends PresenterFragment implements LoginContract.LoginView, RecentUserViewBinder.ItemClickListener {
    @BindView(R.id.rcvRecentUser)
    RecyclerView rcvRecentUser;
    @BindView(R.id.etUserName)
    CCEditText etUserName;
    @BindView(R.id.etPassword)
    CCEditText etPassword;
    /**
     * Set only by newInstance and null otherwise, so the register and forgotten-password handlers
     * check it before navigating.
     */
    private FragmentNavigator navigator;
    /**
     * Created in bindViews. While it is showing, a login is running, and onEventSyncDone relies on
     * that.
     */
    private CustomProgressDialog loadingDialog;
    private MultiTypeAdapter adapter;

    public static LoginFragment newInstance(FragmentNavigator navigator) {
        LoginFragment fragment = new LoginFragment();
        fragment.navigator = navigator;
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        // Each fragment builds its own presenter with a fresh LoginModelImpl.
        return new LoginPresenter(this, new LoginModelImpl(), false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onStart, so sync results still arrive while the
        // fragment is stopped, until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindViews() {
        try {
            adapter = new MultiTypeAdapter(new ItemList());
            // Only UserEntity items are rendered, each through RecentUserViewBinder, which reports
            // taps back to onUserClick on this fragment.
            adapter.register(UserEntity.class, new RecentUserViewBinder(this));
            // The recent users sit in one horizontal row.
            rcvRecentUser.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rcvRecentUser.setAdapter(adapter);
            etPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The Done key is set explicitly so the listener below has an action to match.
            etPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            etPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done on the keyboard runs the same network check and login as the button.
                    // Any other action returns false, so the default handling still applies.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnLoginClicked();
                        return true;
                    }
                    return false;
                }
            });
            loadingDialog = new CustomProgressDialog(getContext());
            // Neither Back nor a tap outside can dismiss it. It closes only through hideLoading,
            // which keeps the sync check in onEventSyncDone accurate.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initData() {
        // Recent users come back asynchronously through showRecentUsers.
        try {
            ((LoginContract.LoginPresenter) presenter).loadRecentUsers();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.btnLogin)
    void btnLoginClicked() {
        try {
            // Without a network a toast is shown and the presenter is never called, so no loading
            // dialog appears and no sync result is awaited.
            if (!AppUtils.isNetworkConnected(getContext())) {
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_no_internet_try_again));
                return;
            }
            ((LoginContract.LoginPresenter) presenter).login(etUserName.getText(), etPassword.getText());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.tvRegister)
    void tvRegisterClicked() {
        try {
            if (navigator != null) {
                // The next screen gets the same navigator, so it can move on in turn.
                navigator.addFragment(RegisterFragment.newInstance(navigator));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.tvForgetPassword)
    void tvForgetPasswordClicked() {
        try {
            if (navigator != null) {
                navigator.addFragment(ForgetPasswordFragment.newInstance(navigator, null));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * A recent user fills in the user name, and the password is asked for.
     */
    @Override
    public void onUserClick(View view, UserEntity user) {
        try {
            etUserName.setText(user.getUserName());
            etPassword.getEditText().requestFocus();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showLoading() {
        try {
            // The check stops a second call, such as the retry through loginForce, from showing an
            // already visible dialog again.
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
            // Null-checked because the dialog exists only once bindViews has run.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showUserNameEmpty() {
        // Focus goes to the empty field before the toast, so the user can type straight away.
        etUserName.getEditText().requestFocus();
        CustomToast.showMessage(getContext(), "Tên đăng nhập không được để trống.");
    }

    @Override
    public void showPasswordEmpty() {
        etPassword.getEditText().requestFocus();
        CustomToast.showMessage(getContext(), "Mật khẩu không được để trống.");
    }

    /**
     * InvalidDevice means the account is in use on another device; the user may move it to this
     * one, which logs in again with IsResetDevice.
     */
    @Override
    public void showLoginError(AuthError error) {
        try {
            // Closing the loading dialog first also makes onEventSyncDone ignore any sync result
            // that follows, until a new login shows the dialog again.
            hideLoading();
            if (error == AuthError.InvalidDevice) {
                ConfirmDialog.newInstance(getString(R.string.app_name),
                        "Nhà hàng đang sử dụng gói Starter - Gói chỉ được sử dụng 1 thiết bị. Bạn có muốn đăng nhập trên thiết bị này không?",
                        ConfirmDialog.ConfirmType.ASK).setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onNegativeClick() {

                    }

                    // Accepting retries with the current field values, so any edits made since the
                    // first attempt are used. The third argument, true, goes to loginForce as
                    // isAutoLogin.
                    @Override
                    public void onPositiveClick() {
                        ((LoginContract.LoginPresenter) presenter).loginForce(etUserName.getText(), etPassword.getText(), true);
                    }
                }).showDialog(getFragmentManager());
            } else if (error == AuthError.InvalidUser || error == AuthError.NotExitsCompanyCode) {
                // A wrong user name and an unknown company code give the same message.
                CustomToast.showMessage(getContext(), "Tên đăng nhập hoặc mật khẩu không đúng. Vui lòng kiểm tra lại.");
            } else {
                // Every other AuthError, and a null one, gets the generic message.
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Only users that have logged in before, that is with a user name, are shown.
     */
    @Override
    public void showRecentUsers(List<UserEntity> recentUsers) {
        try {
            // A fresh ItemList replaces the adapter's items on each call, so users from an earlier
            // load never linger.
            ItemList items = new ItemList();
            for (UserEntity user : recentUsers) {
                if (user != null && !AppUtils.isBlank(user.getUserName())) {
                    items.add(user);
                }
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // The row is GONE when no user qualifies, so it takes no space in the form.
            rcvRecentUser.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void navigateToMain() {
        // Both destinations go through openActivity, so both replace the login screen.
        openActivity(MainActivity.class);
    }

    @Override
    public void navigateToSetupRestaurant() {
        openActivity(SetupRestaurantActivity.class);
    }

    /**
     * Reuses the current activity's intent, so its extras carry over, then finishes the login
     * screen.
     */
    private void openActivity(Class<?> activityClass) {
        try {
            if (getActivity() != null) {
                // setClass changes only the target component of the intent. Its action, data and
                // extras stay as they are.
                Intent intent = getActivity().getIntent();
                intent.setClass(MyApplication.getInstance(), activityClass);
                startActivity(intent);
                // Finishing the host activity takes the login screen off the back stack, so Back
                // from the next screen does not return here.
                getActivity().finish();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The licence is overdue: the login stops here.
     */
    @Override
    public void showErrorDialog(int errorCode) {
        try {
            LicenseOverdueDialog dialog = new LicenseOverdueDialog();
            // The presenter's int is passed on unchanged as the overdue day count.
            dialog.setOverdueDays(errorCode);
            dialog.showDialog(getFragmentManager());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The loading dialog shows while a login runs, so a sync that this screen did not start is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSyncDone(IntHolder holder) {
        try {
            // No visible dialog means this screen has no login running, so the event is dropped.
            if (loadingDialog == null || !loadingDialog.isShowing()) return;
            // The dialog is closed before branching, so both outcomes leave the form usable again.
            hideLoading();
            // ResponseCode.getCapacity maps the posted int. None and Success both count as
            // success, so the presenter completes the login and chooses the next screen. Any other
            // code shows the sync error and the user stays on the form.
            switch (ResponseCode.getCapacity(holder.getValue())) {
                case None:
                case Success:
                    ((LoginContract.LoginPresenter) presenter).onLoginSuccess();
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
        // Unregistered after super.onDestroy, which pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
