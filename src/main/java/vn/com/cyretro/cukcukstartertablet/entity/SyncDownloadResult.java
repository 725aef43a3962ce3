/*
 * Reply holder whose fields are only read, except Success, which also has a setter.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;
import java.util.List;

/**
 * Reply of the sync download, after decompression.
 */
public class SyncDownloadResult {
    private boolean Success;
    private int ErrorType;
    private Date LastSynDate;
    private List<SyncDownloadData> Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public Date getLastSynDate() {
        return LastSynDate;
    }

    /**
     * Returns the held list itself, or null when the reply carried none.
     */
    public List<SyncDownloadData> getData() {
        return Data;
    }
}
