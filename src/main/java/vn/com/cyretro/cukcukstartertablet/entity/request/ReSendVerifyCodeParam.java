/*
 * Carries the company code, mobile and token used to ask for the sign-up verify code again.
 * CompanyCode is the one field with a getter, so it is the only value callers can read back.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of api/Register/ReSendVerifyCodeRegister.
 */
public class ReSendVerifyCodeParam {
    private String CompanyCode;
    private String ContactMobile;
    private String Token;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public void setToken(String token) {
        Token = token;
    }
}
