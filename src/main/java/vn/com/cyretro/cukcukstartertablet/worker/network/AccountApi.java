package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.g_2;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ForgetPassStep1Response;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ValidateDeviceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.ValidateDeviceParam;

/**
 * Account, password-recovery, data-reset and token calls of the account server.
 */
public interface AccountApi {
    /**
     * Arguments are trimmed in the implementation, and null arguments throw there.
     */
    g_2<LoginResponse> login(String Ccode, String pass, boolean isResetDevice);

    g_2<LicenseResponse> getLicense(String companyCode, String refreshToken, String accessToken);

    g_2<ForgetPassStep1Response> forgotPassword(String companyCode, String username);

    g_2<BaseServiceResult> verifyForgotPasswordCode(String companyCode, String username, String verifyCode);

    g_2<BaseServiceResult> resendForgotPasswordCode(String companyCode, String username, String email);

    g_2<BaseServiceResult> resetPassword(String companyCode, String username, String password);

    /**
     * The company code comes from stored preferences, not from an argument.
     */
    g_2<BaseServiceResult> resetData(int syncFlagCode, boolean syncMaster, boolean syncLog, boolean syncCache);

    g_2<ValidateDeviceResponse> validateDevice(ValidateDeviceParam validateDeviceParam);

    /**
     * Uses the stored refresh token and takes no arguments.
     */
    retrofit2.b_2<LoginResponse> refreshToken();
}
