/*
 * Adds CompanyCode to the Success, ErrorType and Data inherited from BaseServiceResult for the
 * first forgot-password step.
 */
package vn.com.cyretro.cukcukstartertablet.entity.reponse;

/**
 * Reply of APIAuthen/ForgetPassword.
 */
public class ForgetPassStep1Response extends BaseServiceResult {
    private String CompanyCode;

    public String getCompanyCode() {
        return CompanyCode;
    }
}
