/*
 * Builds the Retrofit client used to upload sync data and exposes it through the SyncUploadService
 * interface. The constructor sets up an OkHttp client and Retrofit around it. The client's
 * interceptor adds a JSON content type to every request, plus session and device headers once the
 * user is logged in. TokenAuthenticator handles authentication challenges. Retrofit uses RxJava2
 * call adapters and SyncConverterFactory. getInstance creates the worker lazily, and reset
 * replaces it, so values read only at construction, such as the upload base URL, are read again.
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

import vn.com.cyretro.cukcukstartertablet.entity.request.SyncUploadParam;
import vn.com.cyretro.cukcukstartertablet.worker.network.converter.SyncConverterFactory;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class NetworkSessionWorker implements SyncUploadService {
    private static SyncUploadService instance = null;
    private RetrofitApi apiService;

    private NetworkSessionWorker() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder ongoing = chain.request().newBuilder().header("Content-Type", "application/json");
                // Login state, token and company code are read from preferences on each request
                // rather than cached. A token that TokenAuthenticator stores therefore goes out
                // with the next request without rebuilding the client. Logged-out requests carry
                // only Content-Type.
                if (PrefsManager.getInstance().getBoolean("IS_LOGIN")) {
                    ongoing.header("Authorization", String.format("Bearer %s", PrefsManager.getInstance().getString("ACCESS_TOKEN")));
                    ongoing.header("CompanyCode", PrefsManager.getInstance().getString("COMPANY_CODE"));
                    ongoing.header("BranchID", AppUtils.getAppKey());
                    ongoing.header("Domain", AppUtils.getCompanyDomain());
                    ongoing.header("DeviceID", AppUtils.getOrCreateDeviceId());
                    ongoing.header("DeviceName", AppUtils.getDeviceModel());
                    ongoing.header("DeviceType", AppUtils.getPlatformValue());
                }
                return chain.proceed(ongoing.build());
            }
        });
        builder.authenticator(TokenAuthenticator.getInstance());
        builder.retryOnConnectionFailure(true);
        // Connecting, reading and writing may each take up to one minute before the call fails.
        builder.readTimeout(1, TimeUnit.MINUTES);
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.writeTimeout(1, TimeUnit.MINUTES);

        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerUrls.getUploadUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SyncConverterFactory.createDefault())
                .client(client)
                .build();

        apiService = retrofit.create(RetrofitApi.class);
    }

    public static SyncUploadService getInstance() {
        if (instance == null) {
            instance = new NetworkSessionWorker();
        }
        return instance;
    }

    /**
     * Always builds a new worker, reading the upload URL again and creating a new client. Callers
     * that still hold the previous instance keep its old configuration.
     */
    public static void reset() {
        instance = new NetworkSessionWorker();
    }

    @Override
    public Observable<String> upload(SyncUploadParam syncUploadParam) {
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        // The parameter is serialized to a JSON string here with GsonHelper. That string is passed
        // to the API with the stored company code, the app key and a fixed version string.
        return apiService.uploadSyncData(companyCode, AppUtils.getAppKey(), "0.2.0.1000", GsonHelper.getGson().toJson(syncUploadParam));
    }

}
