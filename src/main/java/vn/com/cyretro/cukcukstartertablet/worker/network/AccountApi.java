/*
 * Account and device operations against the server: login, license lookup, the forgot-password
 * steps, data reset and device validation. All but refreshToken return Observables.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ForgetPassStep1Response;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ValidateDeviceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.ValidateDeviceParam;

public interface AccountApi {
    Observable<LoginResponse> login(String Ccode, String pass, boolean isResetDevice);

    Observable<LicenseResponse> getLicense(String companyCode, String refreshToken, String accessToken);

    Observable<ForgetPassStep1Response> forgotPassword(String companyCode, String username);

    Observable<BaseServiceResult> verifyForgotPasswordCode(String companyCode, String username, String verifyCode);

    Observable<BaseServiceResult> resendForgotPasswordCode(String companyCode, String username, String email);

    Observable<BaseServiceResult> resetPassword(String companyCode, String username, String password);

    /**
     * Four flags for the reset request; AccountApiService adds the company code and device headers
     * itself.
     */
    Observable<BaseServiceResult> resetData(int syncFlagCode, boolean syncMaster, boolean syncLog, boolean syncCache);

    Observable<ValidateDeviceResponse> validateDevice(ValidateDeviceParam validateDeviceParam);

    /**
     * Returned as a Retrofit Call, which can be run in place with execute() or queued with
     * enqueue().
     */
    retrofit2.Call<LoginResponse> refreshToken();
}
