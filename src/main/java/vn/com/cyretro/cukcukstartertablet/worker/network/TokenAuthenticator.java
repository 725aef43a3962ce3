/*
 * Refreshes the access token when OkHttp reports an authentication challenge, then retries the
 * failed request with the new bearer token. A synchronized check on the refreshing flag lets one
 * thread refresh at a time. Other threads get null, so their request is not retried. A second
 * failed retry, a rejected refresh or a non-network exception ends in AppUtils.logout.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class TokenAuthenticator implements Authenticator {

    private static TokenAuthenticator instance = null;

    public static TokenAuthenticator getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new TokenAuthenticator();
        return instance;
    }

    private volatile boolean refreshing = false;

    @Override
    public Request authenticate(@NonNull Route route, @NonNull Response response) throws IOException {
        try {
            // Only the checks and the flag update hold the lock. The blocking refresh call below
            // runs outside it, and the flag keeps other threads out meanwhile.
            synchronized (this) {
                if (refreshing) {
                    return null;
                }

                // Example: the first challenge has no prior response and counts 1, so a refresh is
                // tried. If the retried request is challenged again, its chain counts 2.
                if (countPriorResponses(response) >= 2) {
                    // Already retried once, give up and log out.
                    AppUtils.logout();
                    return null;
                }

                refreshing = true;
            }

            // When the user is not logged in, the flag is reset and null is returned without a
            // refresh.
            if (PrefsManager.getInstance().getBoolean("IS_LOGIN")) {
                Call<LoginResponse> refreshAccessTokenCall = AccountApiService.getInstance().refreshToken();

                // The refresh is done synchronously because the authenticator must return the new request.
                retrofit2.Response<LoginResponse> responseRefreshToken = refreshAccessTokenCall.execute();
                if (responseRefreshToken.code() == 200 && responseRefreshToken.body() != null) {
                    PrefsManager.getInstance().putString("ACCESS_TOKEN", responseRefreshToken.body().getAccess_token());
                    PrefsManager.getInstance().putString("REFRESH_TOKEN", responseRefreshToken.body().getRefresh_token());
                    // The flag is cleared on every exit path so that a later challenge can refresh
                    // again.
                    refreshing = false;
                    Request newRequest = response.request().newBuilder()
                            .header("Authorization", String.format("Bearer %s", PrefsManager.getInstance().getString("ACCESS_TOKEN")))
                            .build();
                    return newRequest;
                } else {
                    refreshing = false;
                    // Refreshing the token failed, so the user has to log in again.
                    AppUtils.logout();
                    return null;
                }
            } else {
                refreshing = false;
            }
        } catch (Exception ex) {
            refreshing = false;
            // An IOException, such as a network failure during the refresh, is only logged. Any
            // other exception also logs the user out.
            if (!(ex instanceof IOException)) {
                AppUtils.logout();
            }
            AppUtils.logException(ex);
        }
        return null;
    }

    private static int countPriorResponses(Response response) {
        // Counts the given response plus each prior one in its chain, so a response with no prior
        // yields 1.
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }
}
