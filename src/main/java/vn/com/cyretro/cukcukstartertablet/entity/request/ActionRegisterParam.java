/*
 * Carries the sign-up request as six fields that have only setters and are filled one call at a
 * time. Any field left unset stays null, or 0 in the case of ProductType.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of api/Register/ActionRegister.
 */
public class ActionRegisterParam {
    private String Token;
    private String CompanyCode;
    private String ContactMobile;
    private String ContactName;
    private String ContactEmail;
    private int ProductType;

    public void setToken(String token) {
        Token = token;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    /**
     * ProductType is an int code, and no value is checked here; leaving it unset sends 0.
     */
    public void setProductType(int productType) {
        ProductType = productType;
    }
}
