package vn.com.cyretro.cukcukstartertablet.entity.reponse;

/**
 * Reply of APICommon/GetLicenseObjectInfo; Data is the JSON of a LicenseData.
 */
public class LicenseResponse extends BaseServiceResult {
}
