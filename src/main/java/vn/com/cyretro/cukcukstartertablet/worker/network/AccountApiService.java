/*
 * Process-wide client for the account endpoints, built once over Retrofit with the RxJava2
 * adapter, the shared Gson converter and an OkHttp client. Every request passes through an
 * interceptor that sets device headers and, after login, a bearer token read from preferences at
 * send time, so a new token applies without rebuilding. Each method trims or packs its inputs into
 * a request object or header map and delegates to one RetrofitApi call; the Observables send
 * nothing until subscribed. Base URL and client are fixed when the instance is built, so reset()
 * is needed to pick up new ones.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import android.net.Uri;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ForgetPassStep1Response;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ValidateDeviceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.ConfirmVerifyForgetPasswordParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ForgetPasswordParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.GetNewPassWordParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.LicenseParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ReSendForgetPassVerifyCodeParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ResetDataCustomParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ValidateDeviceParam;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class AccountApiService implements AccountApi {
    /**
     * Created lazily by getInstance and replaced by reset; typed as the interface so callers see
     * only AccountApi.
     */
    private static AccountApi instance;
    private RetrofitApi endpoints;
    /**
     * Private so instances come only from getInstance and reset.
     */
    private AccountApiService() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException, IOException {
                // header() replaces any value already set under the same name. For bodies that
                // declare a media type, OkHttp later sets Content-Type from the body.
                Request.Builder headerBuilder = chain.request().newBuilder()
                        .header("Content-Type", "application/json");
                // The token is added only while the IS_LOGIN flag is true; both values are read on
                // every request.
                if (PrefsManager.getInstance().getBoolean("IS_LOGIN")) {
                    headerBuilder.header("Authorization", String.format("Bearer %s", PrefsManager.getInstance().getString("ACCESS_TOKEN")));
                }
                // Device headers go on every request, logged in or not.
                headerBuilder.header("DeviceID", AppUtils.getHardwareId());
                headerBuilder.header("DeviceName", AppUtils.getDeviceModel());
                headerBuilder.header("DeviceType", AppUtils.getPlatformValue());
                Request build = headerBuilder.build();
                return chain.proceed(build);
            }
        });
        // OkHttp calls this authenticator when the server answers 401, giving it a chance to retry
        // with new credentials.
        clientBuilder.authenticator(TokenAuthenticator.getInstance());
        clientBuilder.retryOnConnectionFailure(true);
        // Read, connect and write each get one minute.
        clientBuilder.readTimeout(1, TimeUnit.MINUTES);
        clientBuilder.connectTimeout(1, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(1, TimeUnit.MINUTES);
        OkHttpClient client = clientBuilder.build();
        // Using GsonHelper's Gson here makes Dates in bodies and responses go through its ISO date
        // adapter.
        endpoints = new retrofit2.Retrofit.Builder()
                .baseUrl(ServerUrls.getMainUrl())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHelper.getGson())).client(client)
                .build()
                .create(RetrofitApi.class);
    }

    /**
     * Created on first call; the same object comes back until reset() replaces it.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApiService();
        }
        return instance;
    }

    /**
     * Builds a fresh client and re-reads ServerUrls.getMainUrl(); references callers already hold
     * keep the old instance.
     */
    public static void reset() {
        instance = new AccountApiService();
    }

    @Override
    public Observable<LoginResponse> login(String companyCode, String password, boolean isResetDevice) {
        // companyCode and password must be non-null, since trim() runs on them. The credentials go
        // as a form-style string in a text/plain body, each value URL-encoded.
        String pdata = String.format("grant_type=password&username=%s&password=%s&client_id=%s&client_secret=%s", Uri.encode(companyCode.trim())
                , Uri.encode(password.trim()), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        // Uri.encode turns reserved characters into percent escapes, e.g. "a&b c" becomes
        // "a%26b%20c", so a & in a password cannot split the form fields.
        RequestBody data = RequestBody.create(MediaType.parse("text/plain"), pdata);

        // The CompanyCode header holds the trimmed code, while the companyCode argument to
        // endpoints.login is passed untrimmed.
        Map<String, String> header = new HashMap<>();
        header.put("CompanyCode", companyCode.trim());
        header.put("Domain", AppUtils.getCompanyDomain());
        header.put("DeviceID", AppUtils.getHardwareId());
        header.put("DeviceName", AppUtils.getDeviceModel());
        header.put("DeviceType", AppUtils.getPlatformValue());
        // Sent here as the string "true" or "false" and also as a boolean argument below.
        header.put("IsResetDevice", String.valueOf(isResetDevice));

        return endpoints.login(header, companyCode, AppUtils.getAppKey(), "0.2.0.1000", isResetDevice, data);
    }

    @Override
    public Observable<LicenseResponse> getLicense(String companyCode, String refreshToken, String accessToken) {
        // companyCode is used untrimmed in both the parameter object and the call.
        LicenseParam licenseParam = new LicenseParam(companyCode, false);
        return endpoints.getLicenseInfo(companyCode,refreshToken,accessToken,licenseParam);
    }

    @Override
    public Observable<ForgetPassStep1Response> forgotPassword(String companyCode, String userName) {
        // Both inputs are trimmed, so a null for either throws NullPointerException before any
        // request.
        ForgetPasswordParam forgetPasswordParam = new ForgetPasswordParam();
        forgetPasswordParam.setCompanyCode(companyCode.trim());
        forgetPasswordParam.setUserName(userName.trim());
        return endpoints.forgetPassword(forgetPasswordParam);
    }

    @Override
    public Observable<BaseServiceResult> verifyForgotPasswordCode(String companyCode, String userName, String verifyCode) {
        ConfirmVerifyForgetPasswordParam confirmVerifyForgetPasswordParam = new ConfirmVerifyForgetPasswordParam();
        confirmVerifyForgetPasswordParam.setCompanyCode(companyCode.trim());
        confirmVerifyForgetPasswordParam.setUserName(userName.trim());
        confirmVerifyForgetPasswordParam.setVerifyCode(verifyCode.trim());
        // The body gets the trimmed company code, the first call argument the raw one.
        return endpoints.confirmForgetPasswordCode(companyCode, confirmVerifyForgetPasswordParam);
    }

    @Override
    public Observable<BaseServiceResult> resendForgotPasswordCode(String companyCode, String userName, String userEmail) {
        ReSendForgetPassVerifyCodeParam reSendForgetPassVerifyCodeParam = new ReSendForgetPassVerifyCodeParam();
        reSendForgetPassVerifyCodeParam.setCompanyCode(companyCode.trim());
        reSendForgetPassVerifyCodeParam.setUserName(userName.trim());
        reSendForgetPassVerifyCodeParam.setEmail(userEmail.trim());
        return endpoints.resendForgetPasswordCode(companyCode, "00000000-0000-0000-0000-000000000000", "0.2.0.1000", reSendForgetPassVerifyCodeParam);
    }

    @Override
    public Observable<BaseServiceResult> resetPassword(String companyCode, String userName, String newPassword) {
        GetNewPassWordParam getNewPassWordParam = new GetNewPassWordParam();
        getNewPassWordParam.setCompanyCode(companyCode.trim());
        getNewPassWordParam.setUserName(userName.trim());
        getNewPassWordParam.setPassword(newPassword.trim());
        // Unlike verifyForgotPasswordCode, the company code argument is trimmed too.
        return endpoints.getNewPassword(companyCode.trim(), getNewPassWordParam);
    }

    @Override
    public Observable<BaseServiceResult> resetData(int syncFlagCode, boolean syncMaster, boolean syncLog, boolean syncCwe) {
        Map<String, String> header = new HashMap<>();
        // The company code comes from preferences rather than an argument and is not trimmed.
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        header.put("CompanyCode", companyCode);
        header.put("Domain", AppUtils.getCompanyDomain());
        header.put("DeviceID", AppUtils.getHardwareId());
        header.put("DeviceName", AppUtils.getDeviceModel());
        header.put("DeviceType", AppUtils.getPlatformValue());
        String user = AppUtils.getAppKey();
        String db = "1066e953-6a8b-4a20-bc0f-3c6dae902737";
        // The four method flags follow the company code, the fixed db string and the employee user
        // id, in that order.
        ResetDataCustomParam resetDataCustomParam = new ResetDataCustomParam(companyCode, db, AppUtils.getEmployeeUserId(),
                syncFlagCode, syncMaster, syncLog, syncCwe);
        return endpoints.resetDataCustom(header, companyCode, user, "0.2.0.1000", resetDataCustomParam);
    }

    @Override
    public Observable<ValidateDeviceResponse> validateDevice(ValidateDeviceParam validateDeviceParam) {
        return endpoints.validateDevice(validateDeviceParam);
    }

    @Override
    public retrofit2.Call<LoginResponse> refreshToken() {
        // Reads REFRESH_TOKEN and COMPANY_CODE from preferences at call time. The result is a Call,
        // not a Observable like the other calls.
        String pdata = String.format("grant_type=refresh_token&client_id=%s&client_secret=%s&refresh_token=%s",
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", Uri.encode(PrefsManager.getInstance().getString("REFRESH_TOKEN")));
        RequestBody data = RequestBody.create(MediaType.parse("text/plain"), pdata);

        // Same device headers as resetData; unlike login, no IsResetDevice header.
        Map<String, String> header = new HashMap<>();
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        header.put("CompanyCode", companyCode);
        header.put("Domain", AppUtils.getCompanyDomain());
        header.put("DeviceID", AppUtils.getHardwareId());
        header.put("DeviceName", AppUtils.getDeviceModel());
        header.put("DeviceType", AppUtils.getPlatformValue());

        return endpoints.loginCall(header, companyCode, AppUtils.getAppKey(), "0.2.0.1000", data);
    }
}
