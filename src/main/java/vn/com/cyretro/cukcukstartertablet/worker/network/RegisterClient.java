/*
 * Implements the four-step sign-up flow of RegisterApi: register, resend the verify code, confirm
 * the code and activate the account. It uses a single Retrofit client on the register base URL.
 * Each method trims its string arguments, copies them into a request parameter object with a fixed
 * token, and returns the RetrofitApi Observable without subscribing. The class keeps no state
 * between steps, so the order of the calls is left to the caller. The interceptor sets a JSON
 * content type and fixed CompanyCode, BranchID and Domain headers on every request, and adds no
 * bearer token.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.request.ActionRegisterParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ActiveAccountParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ConfirmVerifyCodeParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ReSendVerifyCodeParam;

/**
 * Register Client
 */
public class RegisterClient implements RegisterApi {

    /**
     * Typed as the RegisterApi interface, so callers see only the four flow methods.
     */
    private static RegisterApi instance;
    private RetrofitApi api;

    private RegisterClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // header() overwrites any value the request already carries, so these four headers
                // are the same on every register call.
                Request.Builder requestBuilder = request.newBuilder().header("Content-Type", "application/json");
                requestBuilder.header("CompanyCode", "");
                requestBuilder.header("BranchID", "");
                requestBuilder.header("Domain", "");

                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // OkHttp consults the authenticator only when a response challenges authentication (HTTP
        // 401).
        httpClient.authenticator(TokenAuthenticator.getInstance());
        httpClient.retryOnConnectionFailure(true);

        httpClient.readTimeout(1, TimeUnit.MINUTES);
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.writeTimeout(1, TimeUnit.MINUTES);

        OkHttpClient client = httpClient.build();

        // The register URL is read once here; resetInstance must run for a changed build type to
        // apply.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.getRegisterUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .client(client)
                .build();

        api = retrofit.create(RetrofitApi.class);
    }

    /**
     * Lazily builds the client on first use; later calls return the same object.
     */
    public static RegisterApi getInstance() {
        if (instance == null) {
            instance = new RegisterClient();
        }
        return instance;
    }

    /**
     * Always builds a fresh client, even if one exists. References taken earlier still point at
     * the previous one.
     */
    public static void resetInstance() {
        instance = new RegisterClient();
    }

    /**
     * active branch (register)
     *
     * @param companyCode    companyCode
     * @param contactMobile  contactMobile
     * @param contactEmail   contactEmail
     * @return BaseServiceResult
     */
    @Override
    public Observable<BaseServiceResult> actionRegister(String companyCode, String contactMobile, String contactEmail) {
        // Every argument is trimmed, so a null argument throws NullPointerException before any
        // request is built. For example, " 0901 " is sent as "0901".
        ActionRegisterParam param = new ActionRegisterParam();
        param.setToken("YOUR_API_TOKEN");
        param.setCompanyCode(companyCode.trim());
        param.setContactMobile(contactMobile.trim());
        param.setContactName(contactMobile.trim());
        param.setContactEmail(contactEmail.trim());
        param.setProductType(1);

        // The request is sent only when the returned Observable is subscribed.
        return api.actionRegister(param);
    }
    /**
     * resend verify code register
     *
     * @param companyCode    companyCode
     * @param contactMobile  contactMobile
     * @return BaseServiceResult
     */

    @Override
    public Observable<BaseServiceResult> resendVerifyCode(String companyCode, String contactMobile) {

        // The body and the CompanyCode query value carry the same trimmed code.
        ReSendVerifyCodeParam param = new ReSendVerifyCodeParam();
        param.setCompanyCode(companyCode.trim());
        param.setContactMobile(contactMobile.trim());
        param.setToken("YOUR_API_TOKEN");

        // The company code is read back from the parameter object, so the query uses the trimmed
        // value. BranchID and Version are fixed strings here, not values from preferences.
        return api.resendRegisterVerifyCode(param.getCompanyCode(), "00000000-0000-0000-0000-000000000000", "0.2.0.1000", param);
    }
    /**
     * confirm verify code register
     *
     * @param companyCode   companyCode
     * @param verifyCode    verifyCode
     * @return BaseServiceResult
     */
    @Override
    public Observable<BaseServiceResult> confirmVerifyCode(String companyCode, String verifyCode) {
        // Both values are trimmed, so stray spaces around a typed code do not reach the server.
        ConfirmVerifyCodeParam param = new ConfirmVerifyCodeParam();
        param.setCompanyCode(companyCode.trim());
        param.setVerifyCode(verifyCode.trim());
        param.setToken("YOUR_API_TOKEN");
        return api.confirmRegisterVerifyCode(param);
    }
    /**
     * active account
     *
     * @param companyCode    companyCode
     * @param password       password
     * @return BaseServiceResult
     */
    @Override
    public Observable<BaseServiceResult> activeAccount(String companyCode, String password) {

        ActiveAccountParam param = new ActiveAccountParam();
        param.setCompanyCode(companyCode.trim());
        param.setToken("YOUR_API_TOKEN");
        param.setPassword(password.trim());
        // The password and its repeat field receive the identical trimmed value, so they always
        // match in the request.
        param.setPasswordReg(password.trim());

        return api.activeAccount(param);
    }
}
