/*
 * Carries which server data of a company to reset. SyncMaster, SyncLog and SyncCache are the three
 * booleans, and SyncFlagCode adds an int code. All seven values are fixed by the constructor.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APIAuthen/ResetDataCustom: which of the company's server data to clear.
 */
public class ResetDataCustomParam {
    private String CompanyCode;
    private String DatabaseID;
    private String UserID;
    private int SyncFlagCode;
    private boolean SyncMaster;
    private boolean SyncLog;
    private boolean SyncCache;

    /**
     * The arguments are positional, and three booleans come in a row, so swapping syncLog and
     * syncCache still compiles. Pass them in the declared order.
     */
    public ResetDataCustomParam(String companyCode, String databaseID, String userID, int syncFlagCode,
                                boolean syncMaster, boolean syncLog, boolean syncCache) {
        CompanyCode = companyCode;
        DatabaseID = databaseID;
        UserID = userID;
        SyncFlagCode = syncFlagCode;
        SyncMaster = syncMaster;
        SyncLog = syncLog;
        SyncCache = syncCache;
    }
}
