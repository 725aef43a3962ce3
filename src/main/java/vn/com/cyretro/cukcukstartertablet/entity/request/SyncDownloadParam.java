/*
 * Carries one sync download request, filled through its setters. It holds device and company
 * identity, version fields, the Compress and First flags, and the GroupID and LastSyncDate that
 * select what changes to return. Only First and GroupID can be read back.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

import java.util.Date;

/**
 * Body of APISyncDown/GetSyncData: asks for the changes of one sync group since LastSyncDate.
 */
public class SyncDownloadParam {
    private String ForceTableName;
    private int DeviceType;
    /**
     * Compress is only a flag on the request; this class compresses nothing itself.
     */
    private boolean Compress;
    private boolean First;
    private int ProductType;
    private String DeviceID;
    private String BranchID;
    private String CompanyCode;
    private String Version;
    private int ResetVersion;
    /**
     * GroupID is an Integer, not an int, so it stays null when no group is set. Unboxing
     * getGroupID() into an int then throws a NullPointerException.
     */
    private Integer GroupID;
    private Date LastSyncDate;

    public void setForceTableName(String forceTableName) {
        ForceTableName = forceTableName;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public void setCompress(boolean compress) {
        Compress = compress;
    }

    public boolean isFirst() {
        return First;
    }

    public void setFirst(boolean first) {
        First = first;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public void setResetVersion(int resetVersion) {
        ResetVersion = resetVersion;
    }

    public Integer getGroupID() {
        return GroupID;
    }

    public void setGroupID(Integer groupID) {
        GroupID = groupID;
    }

    /**
     * The given Date instance is stored, not a copy, so changing that Date later also changes this
     * request.
     */
    public void setLastSyncDate(Date lastSyncDate) {
        LastSyncDate = lastSyncDate;
    }
}
