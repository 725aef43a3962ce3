/*
 * Wraps the menu-suggest endpoints in a lazily created singleton. Its Retrofit base URL is a fixed
 * address rather than one from ServerUrls, so the build type setting never changes it.
 * getSuggestItems sends a GET with the input text as an already-encoded query value.
 * choseSuggestItem sends a form-encoded PUT with the chosen item, the input and a fixed action
 * value. The interceptor adds only a JSON content type, with no authorization header. Only
 * getInstance assigns the instance, so the first one built is reused for the rest of the process.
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

import vn.com.cyretro.cukcukstartertablet.entity.reponse.ChoseSuggestInventoryItemServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.SuggestInventoryItemServiceResult;

public class SuggestClient {

    private RetrofitApi api;
    private static SuggestClient instance;

    private SuggestClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Unlike the other clients, no token or device headers are added here.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder()
                        .header("Content-Type", "application/json");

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

        // This literal is the only source of the suggest host; ServerUrls and BUILD_TYPE have no
        // effect on it.
        final Retrofit retrofit= new Retrofit.Builder()
                .baseUrl("https://suggest-test.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .client(client)
                .build();
        api = retrofit.create(RetrofitApi.class);
    }

    /**
     * Creates the client on first call and returns the same object afterwards.
     */
    public static SuggestClient getInstance() {
        if (instance == null) {
            instance = new SuggestClient();
        }
        return instance;
    }

    /**
     * The query value is declared encoded, so Retrofit does not percent-encode it; the caller must
     * pass "a b" as "a%20b".
     */
    public Observable<SuggestInventoryItemServiceResult> getSuggestItems(String inputField) {
        return api.getSuggestItems(inputField);
    }

    public Observable<ChoseSuggestInventoryItemServiceResult> choseSuggestItem(String clickedItem, String inputField) {
        // The action field is always 1, so callers can only send this one action.
        return api.choseSuggestItem(clickedItem, inputField, 1);
    }


}
