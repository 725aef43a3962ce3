/*
 * Supplies SyncService's download call through a singleton Retrofit client on the download base
 * URL, with responses surfaced as String. SyncConverterFactory is used in place of the plain Gson
 * converter. Every request carries a bearer token read from ACCESS_TOKEN, with no login check,
 * plus DeviceID, DeviceName and DeviceType headers computed on each call. getSyncData adds the
 * stored company code, the app key as BranchID and a fixed version as query values. resetInstance
 * rebuilds the client so that a changed download URL takes effect.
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

import vn.com.cyretro.cukcukstartertablet.entity.request.SyncDownloadParam;
import vn.com.cyretro.cukcukstartertablet.worker.network.converter.SyncConverterFactory;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class SyncClient implements SyncService {

    private RetrofitApi api;
    private static SyncService instance;

    private SyncClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder()
                        .header("Content-Type", "application/json");

                // The token is read on every request, so a newly stored token is sent without
                // rebuilding the client.
                String token = PrefsManager.getInstance().getString("ACCESS_TOKEN");
                requestBuilder.header("Authorization", String.format("Bearer %s", token));
                // All three device values are computed again for each request rather than cached
                // in the client.
                requestBuilder.header("DeviceID", AppUtils.getOrCreateDeviceId());
                requestBuilder.header("DeviceName", AppUtils.getDeviceModel());
                requestBuilder.header("DeviceType", AppUtils.getPlatformValue());

                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        httpClient.authenticator(TokenAuthenticator.getInstance());
        httpClient.retryOnConnectionFailure(true);

        httpClient.readTimeout(1, TimeUnit.MINUTES);
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.writeTimeout(1, TimeUnit.MINUTES);

        OkHttpClient client = httpClient.build();

        final Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(ServerUrls.getDownloadUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SyncConverterFactory.create(GsonHelper.getGson()))
                .client(client)
                .build();
        api = retrofit.create(RetrofitApi.class);
    }

    /**
     * Lazily creates the client on first use and returns it typed as the SyncService interface.
     */
    public static SyncService getInstance() {
        if (instance == null) {
            instance = new SyncClient();
        }
        return instance;
    }

    /**
     * Always replaces the instance; references obtained earlier keep the old base URL.
     */
    public static void resetInstance() {
        instance = new SyncClient();
    }

    /**
     * Download data
     *
     * @param param  param
     * @return result
     */
    @Override
    public Observable<String> getSyncData(SyncDownloadParam param) {
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        // COMPANY_CODE is read at call time, and the app key fills the BranchID query slot. The
        // request is sent only when the Observable is subscribed.
        return api.getSyncData(companyCode, AppUtils.getAppKey(), "0.2.0.1000", param);
    }

}
