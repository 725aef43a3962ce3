/*
 * Drives the login screen. login first asks the repository for licence data; unless that data
 * shows no remaining days, it calls loginForce. loginForce requests the actual login, stores the
 * company code and login info, and starts a full data sync. Both requests run on a new thread,
 * deliver results on the Android main thread, and add their subscription to the inherited
 * disposables when that set exists. onLoginSuccess then picks the next screen, and exceptions are
 * logged rather than rethrown.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login;

import android.text.TextUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava2.HttpException;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.enums.ReportScope;
import vn.com.cyretro.cukcukstartertablet.entity.EmployeeInfo;
import vn.com.cyretro.cukcukstartertablet.entity.LicenseData;
import vn.com.cyretro.cukcukstartertablet.entity.UserEntity;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.ErrorBody;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.sync.SyncManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    /**
     * Source of the licence and login requests, and of the saved login state and option flag.
     */
    private LoginContract.LoginModel loginRepository;
    private boolean autoLogin;

    public LoginPresenter(LoginContract.LoginView loginView, LoginContract.LoginModel loginModel,
                          boolean autoLogin) {
        super(loginView);
        this.loginRepository = loginModel;
        this.autoLogin = autoLogin;
    }

    /**
     * Blank input stops here with a view message. Otherwise the licence check only acts as a gate.
     * A null or failed response, blank data, an unparsable body, a null parse result or a network
     * error all fall through to loginForce. Only a parsed licence whose remainDay is zero or less
     * blocks the login.
     */
    @Override
    public void login(final String userName, final String password) {
        try {
            if (!validateInput(userName, password)) return;
            getView().showLoading();
            loginRepository.requestLicense(userName, "", "0.2.0.1000")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<LicenseResponse>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onNext(LicenseResponse licenseResponse) {
                            try {
                                if (licenseResponse != null && licenseResponse.isSuccess() && !AppUtils.isBlank(licenseResponse.getData())) {
                                    LicenseData result = GsonHelper.getGson().fromJson(licenseResponse.getData(), LicenseData.class);
                                    if (result != null) {
                                        // An expired licence stops the login and shows the overdue days
                                        if (result.getRemainDay() > 0) {
                                            loginForce(userName, password, false);
                                        } else {
                                            // remainDay 0 or below lands here, and loading is
                                            // hidden because no login request follows. Example:
                                            // remainDay 5 instead continues with isAutoLogin
                                            // false.
                                            getView().showErrorDialog(result.getOverDay());
                                            getView().hideLoading();
                                        }
                                    } else {
                                        loginForce(userName, password, false);
                                    }

                                } else {
                                    loginForce(userName, password, false);
                                }
                            } catch (Exception ex) {
                                // A malformed licence body still lets the login go ahead.
                                loginForce(userName, password, false);
                                AppUtils.logException(ex);
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failed licence request is not shown to the user; the login
                            // proceeds anyway.
                            loginForce(userName, password, false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Runs the login request itself. It is reached from the licence check in login and can also be
     * called directly, which is why the input is validated again. The success path does not hide
     * the loading indicator; syncData shows it again.
     */
    @Override
    public void loginForce(final String userName, final String password, boolean isAutoLogin) {
        try {
            if (!validateInput(userName, password)) return;
            getView().showLoading();
            loginRepository.requestLogin(userName, password, isAutoLogin)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<LoginResponse>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            try {
                                if (loginResponse != null) {
                                    // The preference is rewritten only when it differs from the
                                    // entered user name, so a repeat login with the same name
                                    // skips the write.
                                    if (!TextUtils.equals(PrefsManager.getInstance().getString("COMPANY_CODE"), userName)) {
                                        PrefsManager.getInstance().putString("COMPANY_CODE", userName);
                                    }
                                    // DAOs are initialised before the login info is saved and
                                    // before the sync starts.
                                    DatabaseManager.getInstance().initDaos();
                                    loginRepository.saveLoginInfo(loginResponse, password);
                                    syncData();
                                } else {
                                    // A null response is reported as the generic Exception error.
                                    getView().showLoginError(AuthError.Exception);
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                                getView().hideLoading();
                                getView().showLoginError(AuthError.Exception);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideLoading();
                            try {
                                // Only an HttpException has an error body. Any other throwable
                                // makes the cast fail, and the catch below reports the generic
                                // Exception error. Example: an error field of "3" maps through
                                // AuthError.getAuthServiceError(3), while a non-numeric field
                                // makes Integer.valueOf throw and also ends in the generic error.
                                String errorBody = ((HttpException) throwable).response().errorBody().string();
                                final ErrorBody errorService = GsonHelper.getGson().fromJson(errorBody, ErrorBody.class);
                                if (errorService != null) {
                                    final AuthError error = AuthError.getAuthServiceError(Integer.valueOf(errorService.getError()));
                                    getView().showLoginError(error);
                                } else {
                                    getView().showLoginError(AuthError.Exception);
                                }

                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                                getView().showLoginError(AuthError.Exception);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (Exception ex) {
            // A failure while building the request hides the loading indicator shown above.
            getView().hideLoading();
            AppUtils.logException(ex);
        }
    }

    /**
     * Starts a sync of every report scope with the second flag set to true. Nothing in this class
     * waits for it to finish.
     */
    private void syncData() {
        try {
            getView().showLoading();
            SyncManager.getInstance().syncGroup(ReportScope.ALL.getValue(), true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void loadRecentUsers() {
        List<UserEntity> listUser = new ArrayList<>();
        listUser.add(EmployeeInfo.getEmployeeInfo());
        getView().showRecentUsers(listUser);
    }

    @Override
    public void onLoginSuccess() {
        try {
            if (!loginRepository.isOptionEnabled())
                getView().navigateToSetupRestaurant();
            else {
                loginRepository.saveLoginState(true);
                getView().navigateToMain();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }


    }

    /**
     * Checks the user name before the password, so with both empty only the user-name message
     * appears. Returns true only when both strings are non-empty, and false if a view call throws.
     */
    private boolean validateInput(String userName, String password) {
        try {
            if (TextUtils.isEmpty(userName)) {
                getView().showUserNameEmpty();
                return false;
            }
            if (TextUtils.isEmpty(password)) {
                getView().showPasswordEmpty();
                return false;
            }
            return true;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        return false;
    }
}
