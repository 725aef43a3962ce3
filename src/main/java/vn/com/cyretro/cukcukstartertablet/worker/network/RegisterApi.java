package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.g_2;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;

/**
 * Register Service
 */
public interface RegisterApi {

    //action register branch
    g_2<BaseServiceResult> actionRegister(String companyCode, String contactMobile, String contactEmail);

    //resend verify code register
    g_2<BaseServiceResult> resendVerifyCode(String companyCode, String contactMobile);

    //confirm verify code
    g_2<BaseServiceResult> confirmVerifyCode(String companyCode, String verifyCode);

    //active account
    g_2<BaseServiceResult> activeAccount(String companyCode, String password);

}
