/*
 * Carries the device's last sync time for each group, along with branch, token, company, version
 * and device type, all set one by one. ListSyncLastTime is the one field with both a getter and a
 * setter, so callers can read the list back and add to it before sending.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SyncLastTimeBase;

/**
 * The last sync time of each group, as stored on the device.
 */
public class SyncGetChangeParam {
    private String BranchID;
    private String Token;
    private String CompanyCode;
    private String Version;
    private int DeviceType;
    private List<SyncLastTimeBase> ListSyncLastTime;
    /**
     * GroupType is a plain int, unlike the nullable Integer GroupID of SyncDownloadParam, so here
     * it reads 0 when unset.
     */
    private int GroupType;
    private boolean First;
    private int ResetVersion;

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public List<SyncLastTimeBase> getListSyncLastTime() {
        return ListSyncLastTime;
    }

    /**
     * The given list itself is stored, not a copy, so later changes to that list show up here, and
     * a null argument leaves the field null.
     */
    public void setListSyncLastTime(List<SyncLastTimeBase> listSyncLastTime) {
        ListSyncLastTime = listSyncLastTime;
    }

    public void setGroupType(int groupType) {
        GroupType = groupType;
    }

    public void setFirst(boolean first) {
        First = first;
    }

    public void setResetVersion(int resetVersion) {
        ResetVersion = resetVersion;
    }
}
