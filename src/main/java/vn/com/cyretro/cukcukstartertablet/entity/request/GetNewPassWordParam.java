/*
 * Carries the new password with the company code and user name it belongs to. The fields have only
 * setters, and the password is held as a plain String.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APIAuthen/GetNewPassword.
 */
public class GetNewPassWordParam {
    private String CompanyCode;
    private String UserName;
    private String Password;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
