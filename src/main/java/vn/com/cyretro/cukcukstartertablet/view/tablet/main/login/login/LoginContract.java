package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.UserEntity;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;

/**
 * Contract of the login screen: the view shows the form, errors and the next screen, the presenter
 * checks the licence and logs in, and the model calls the account API and keeps the login state.
 */
public interface LoginContract {
    interface LoginView extends MvpView {
        void showLoading();

        void hideLoading();

        void showUserNameEmpty();

        void showPasswordEmpty();

        void showLoginError(AuthError error);

        void showRecentUsers(List<UserEntity> recentUsers);

        void navigateToMain();

        void navigateToSetupRestaurant();

        /**
         * errorCode is the number of days the licence is overdue.
         */
        void showErrorDialog(int errorCode);
    }

    interface LoginPresenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        void login(String userName, String password);

        void loginForce(String userName, String password, boolean isAutoLogin);

        void loadRecentUsers();

        void onLoginSuccess();
    }

    interface LoginModel {
        Observable<LicenseResponse> requestLicense(String companyCode, String branchId, String version);

        Observable<LoginResponse> requestLogin(String userName, String password, boolean isResetDevice);

        void saveLoginInfo(LoginResponse loginResponse, String password);

        /**
         * True when the DB option StarterIsCompleteActivation is "1".
         */
        boolean isOptionEnabled();

        void saveLoginState(boolean isLogin);
    }
}
