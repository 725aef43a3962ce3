/*
 * Carries the company code and user name that start the forgot-password flow. Both have only
 * setters and stay null until they are set.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APIAuthen/ForgetPassword.
 */
public class ForgetPasswordParam {
    private String CompanyCode;
    private String UserName;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
