/*
 * Passes the licence and login requests unchanged to the AccountApiService singleton and returns
 * its Observables without subscribing, so the caller picks the threads. After a login,
 * saveLoginInfo stores the tokens and password hash in PrefsManager and the user in EmployeeInfo.
 * isOptionEnabled reads the activation option through DBOptionDL.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.security.GeneralSecurityException;

import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.entity.EmployeeInfo;
import vn.com.cyretro.cukcukstartertablet.entity.UserEntity;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Account API calls of the login screen, and the tokens, user and login flag it stores.
 */
public class LoginModelImpl implements LoginContract.LoginModel {

    @Override
    public Observable<LicenseResponse> requestLicense(String companyCode, String branchId, String version) {
        return AccountApiService.getInstance().getLicense(companyCode, branchId, version);
    }

    @Override
    public Observable<LoginResponse> requestLogin(String userName, String password, boolean isResetDevice) {
        return AccountApiService.getInstance().login(userName, password, isResetDevice);
    }

    /**
     * The user comes as JSON in UserInfo. Without it, a user named by the company code is kept.
     * The password is kept as a salted hash in CACHE_PASSWORD, which the clear-data prompt checks.
     */
    @Override
    public void saveLoginInfo(LoginResponse loginResponse, String password) {
        // Tokens are written first, so they are kept even if a later step throws.
        PrefsManager.getInstance().putString("ACCESS_TOKEN", loginResponse.getAccess_token());
        PrefsManager.getInstance().putString("REFRESH_TOKEN", loginResponse.getRefresh_token());
        try {
            PrefsManager.getInstance().putString("CACHE_PASSWORD", AppUtils.hashPassword(password, null));
        } catch (GeneralSecurityException e) {
            AppUtils.logException(e);
        }
        // Gson returns null for a null or empty UserInfo string, which leads to the fallback user.
        UserEntity user = GsonHelper.getGson().fromJson(loginResponse.getUserInfo(), UserEntity.class);
        if (user == null) {
            user = new UserEntity();
            user.setUserName(PrefsManager.getInstance().getString("COMPANY_CODE"));
        }
        EmployeeInfo.setEmployeeInfo(user);
    }

    @Override
    public boolean isOptionEnabled() {
        DBOption option = DBOptionDL.getInstance().getStarterActivationOption();
        // TextUtils.equals counts a null value as different from "1", so a missing option or value
        // reads as disabled.
        return option != null && TextUtils.equals(option.getOptionValue(), "1");
    }

    @Override
    public void saveLoginState(boolean isLogin) {
        // Stored as a plain boolean under IS_LOGIN, read elsewhere through PrefsManager.
        PrefsManager.getInstance().putBoolean("IS_LOGIN", isLogin);
    }
}
