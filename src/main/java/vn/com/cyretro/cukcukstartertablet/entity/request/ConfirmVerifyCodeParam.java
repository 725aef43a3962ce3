/*
 * Carries a sign-up verify code with its company code and token. All three fields have only
 * setters, so nothing reads them back except through reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of api/Register/ConfirmVerifyCodeRegister.
 */
public class ConfirmVerifyCodeParam {
    private String CompanyCode;
    private String VerifyCode;
    private String Token;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }

    public void setToken(String token) {
        Token = token;
    }
}
