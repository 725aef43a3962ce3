package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;

/**
 * Register Service
 */
public interface RegisterApi {

    //action register branch
    Observable<BaseServiceResult> actionRegister(String companyCode, String contactMobile, String contactEmail);

    //resend verify code register
    Observable<BaseServiceResult> resendVerifyCode(String companyCode, String contactMobile);

    //confirm verify code
    Observable<BaseServiceResult> confirmVerifyCode(String companyCode, String verifyCode);

    //active account
    Observable<BaseServiceResult> activeAccount(String companyCode, String password);

}
