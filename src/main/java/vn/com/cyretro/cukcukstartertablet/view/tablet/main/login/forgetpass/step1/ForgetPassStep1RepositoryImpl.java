/*
 * Supplies the step-one request by passing username and phone to forgotPassword on the shared
 * AccountApiService.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step1;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.ForgetPassStep1Response;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ForgetPassStep1RepositoryImpl implements ForgetPassStep1Contract.Repository {

    @Override
    public Observable<ForgetPassStep1Response> forgetPassword(String username, String phone) {
        try {
            return AccountApiService.getInstance()
                    .forgotPassword(username, phone);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }
}
