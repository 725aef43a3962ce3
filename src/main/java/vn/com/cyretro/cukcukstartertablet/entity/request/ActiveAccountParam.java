/*
 * Carries the account activation request: company code, token, Password and PasswordReg, each set
 * separately. Nothing here compares the two password fields or checks either one.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of api/Register/ActiveAccount.
 */
public class ActiveAccountParam {
    private String CompanyCode;
    private String Token;
    private String Password;
    private String PasswordReg;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * The password is held as a plain String with no getter, so only reflection reads it back.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public void setPasswordReg(String passwordReg) {
        PasswordReg = passwordReg;
    }
}
