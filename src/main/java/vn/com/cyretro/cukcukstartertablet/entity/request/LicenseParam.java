/*
 * Carries the company code and an IsRefresh flag for the license lookup, both fixed by the
 * constructor.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APICommon/GetLicenseObjectInfo.
 */
public class LicenseParam {
    private String CompanyCode;
    private boolean IsRefresh;

    public LicenseParam(String companyCode, boolean isRefresh) {
        CompanyCode = companyCode;
        IsRefresh = isRefresh;
    }
}
