/*
 * Builds one shared client for invoice lists, invoice details and revenue reports on the starter
 * API base URL. Each public method reads COMPANY_CODE from PrefsManager and puts its arguments
 * into a request parameter object with a fixed token. It then returns the RetrofitApi Observable
 * unsubscribed, so no request is sent until a caller subscribes. An interceptor adds a JSON
 * content type to every request, and a bearer token taken from ACCESS_TOKEN only while the
 * IS_LOGIN flag is set. The base URL is read once during construction, so a changed build type
 * only takes effect after resetInstance.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import android.support.annotation.NonNull;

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

import vn.com.cyretro.cukcukstartertablet.entity.reponse.GetListInvoiceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.InvoiceDetailResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportOverviewResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportRevenueByItemResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.GetInvoiceDetailParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.GetListInvoiceParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ReportParam;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class InvoiceReportClient {

    /**
     * Created once in the constructor; every public method sends its call through this proxy.
     */
    private RetrofitApi api;
    private static InvoiceReportClient instance;

    private InvoiceReportClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // The interceptor runs for every request and reads the preferences each time, so logging
        // in or out changes the headers without rebuilding the client.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder()
                        .header("Content-Type", "application/json");

                // With IS_LOGIN false the request goes out with no Authorization header at all,
                // rather than one with an empty token.
                boolean isLogin = PrefsManager.getInstance().getBoolean("IS_LOGIN");
                if (isLogin) {
                    String token = PrefsManager.getInstance().getString("ACCESS_TOKEN");
                    // header() replaces any Authorization value already on the request instead of
                    // adding a second one.
                    requestBuilder.header("Authorization", String.format("Bearer %s", token));
                }

                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // OkHttp consults the authenticator when a response challenges authentication (HTTP 401),
        // so it can retry with a new request.
        httpClient.authenticator(TokenAuthenticator.getInstance());
        httpClient.retryOnConnectionFailure(true);

        // Each of the read, connect and write phases gets its own one-minute limit.
        httpClient.readTimeout(1, TimeUnit.MINUTES);
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.writeTimeout(1, TimeUnit.MINUTES);

        OkHttpClient client = httpClient.build();

        // ServerUrls is called only here, so the URL chosen at construction stays fixed for this
        // instance's lifetime.
        final Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(ServerUrls.getStarterApiUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .client(client)
                .build();
        api = retrofit.create(RetrofitApi.class);
    }

    /**
     * Lazily creates the client on first use; every later call returns that same object.
     */
    public static InvoiceReportClient getInstance() {
        if (instance == null) {
            instance = new InvoiceReportClient();
        }
        return instance;
    }

    /**
     * Always replaces the instance, even when one exists, so a new base URL is read. Callers that
     * kept the old reference keep using the old configuration.
     */
    public static void resetInstance() {
        instance = new InvoiceReportClient();
    }

    public Observable<GetListInvoiceResponse> getListInvoice(String fromDate, String toDate, @NonNull int pagingIndex, String searchText, int pageSize){
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        // pagingIndex and pageSize pass through unchanged; the company code travels as a query
        // value, not in the body.
        GetListInvoiceParam getListInvoiceParam = new GetListInvoiceParam(fromDate, toDate, "YOUR_API_TOKEN", pagingIndex, searchText, pageSize, 5);

        return api.getListInvoice(companyCode, getListInvoiceParam);
    }

    /**
     * Calls the GetRevenueReport endpoint with only the date range and the fixed token.
     */
    public Observable<ReportOverviewResponse> getReportOverview(String fromDate, String toDate) {
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        ReportParam param = new ReportParam(fromDate, toDate, "YOUR_API_TOKEN");
        return api.getRevenueReport(companyCode, param);
    }

    public Observable<ReportRevenueByItemResponse> getRevenueByItemReport(String fromDate, String toDate) {
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        ReportParam param = new ReportParam(fromDate, toDate, "YOUR_API_TOKEN");
        return api.getRevenueReportByItem(companyCode, param);
    }

    public Observable<InvoiceDetailResponse> getInvoiceDetail(String invoiceId) {
        String companyCode = PrefsManager.getInstance().getString("COMPANY_CODE");
        GetInvoiceDetailParam param = new GetInvoiceDetailParam("YOUR_API_TOKEN", invoiceId);
        return api.getInvoiceDetail(companyCode, param);
    }
}
