/*
 * Carries a company code and a device id, set through the two setters; the class has no getters.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APIAuthen/ValidateDevice.
 */
public class ValidateDeviceParam {
    private String CompanyCode;
    private String DeviceID;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
}
