package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

/**
 * Changes of one table in a sync download: InsertUpdateList is a JSON array of rows,
 * DeleteList the deleted IDs, each followed by ";".
 */
public class SyncDownloadData {
    private String TableName;
    private String InsertUpdateList;
    private String DeleteList;
    /**
     * The rows of InsertUpdateList once parsed; not part of the JSON.
     */
    private transient List ListInsertUpdateList;

    public String getTableName() {
        return TableName;
    }

    public String getInsertUpdateList() {
        return InsertUpdateList;
    }

    public String getDeleteList() {
        return DeleteList;
    }

    public void setDeleteList(String deleteList) {
        DeleteList = deleteList;
    }

    public void setListInsertUpdateList(List listInsertUpdateList) {
        ListInsertUpdateList = listInsertUpdateList;
    }
}
