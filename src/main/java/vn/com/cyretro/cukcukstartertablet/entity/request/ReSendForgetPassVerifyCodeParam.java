/*
 * Carries the company code, user name and email used to ask for the forgot-password verify code
 * again. Its three setters are its only methods.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APIAuthen/ResentVerifyCodeForgetPassword.
 */
public class ReSendForgetPassVerifyCodeParam {
    private String CompanyCode;
    private String UserName;
    private String Email;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
