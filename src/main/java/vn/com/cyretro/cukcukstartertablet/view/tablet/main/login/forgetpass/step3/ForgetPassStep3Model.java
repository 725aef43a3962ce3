package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step3;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Supplies this step's password-reset request by delegating to the shared account API service.
 */
public class ForgetPassStep3Model implements ForgetPassStep3Contract.Model{

    @Override
    public Observable<BaseServiceResult> requestChangePassword(String phoneRecovery, String emailRecovery,
                                                        String mewPassword) {
        try{
            // The new password is the third argument. If obtaining or calling the service throws,
            // the error is logged and null is returned instead of an Observable.
            return AccountApiService.getInstance().resetPassword(phoneRecovery,emailRecovery, mewPassword);
        }catch (Exception e){
            AppUtils.logException(e);
        }
        return null;
    }
}
