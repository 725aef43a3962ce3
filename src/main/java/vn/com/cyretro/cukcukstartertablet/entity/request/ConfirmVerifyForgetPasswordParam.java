/*
 * Carries the verify code of the forgot-password flow with the company code and user name it
 * applies to. All three fields are set one by one and have no getters.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APIAuthen/ConfirmVerifyCode.
 */
public class ConfirmVerifyForgetPasswordParam {
    private String CompanyCode;
    private String UserName;
    private String VerifyCode;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }
}
