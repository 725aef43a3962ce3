/*
 * Carries one sync upload: the row data as a single String, plus branch, company, device and user
 * IDs and the pack, reset and product codes. Each field is set by its own setter, and none has a
 * getter.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APISyncUp/SyncUploadData. Data is the JSON list of SynchronizeData rows, compressed by
 * AppUtils.compressString when Compress is set.
 */
public class SyncUploadParam {
    private String BranchID;
    private String CompanyCode;
    private String Data;
    private String DeviceID;
    private String UserID;
    private boolean Compress;
    private int PackType;
    private int ResetVersion;
    private int ProductType;

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    /**
     * The string is stored exactly as given. Keep it in step with setCompress, because this class
     * never checks whether Data is actually compressed.
     */
    public void setData(String data) {
        Data = data;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setCompress(boolean compress) {
        Compress = compress;
    }

    public void setPackType(int packType) {
        PackType = packType;
    }

    public void setResetVersion(int resetVersion) {
        ResetVersion = resetVersion;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }
}
