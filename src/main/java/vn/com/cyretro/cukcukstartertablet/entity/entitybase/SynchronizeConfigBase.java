/*
 * Mutable record describing one synchronization configuration entry: an indexed integer ConfigID,
 * a table name, a sort order, a description, a master table name and two boolean flags. Every
 * accessor reads or writes its field directly with no validation, so nulls and any int value pass
 * through unchanged.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

public class SynchronizeConfigBase {

    @Indexed
    private int ConfigID;
    private String TableName;
    private int SortOrder;
    private String Description;
    private String MasterTableName;
    /**
     * Exposed as the bean property relationData through isRelationData and setRelationData, so any
     * mapping by property name sees relationData rather than the field name IsRelationData.
     */
    private boolean IsRelationData;
    /**
     * Starts false on a new instance, the same as an explicit setUseCount(false).
     */
    private boolean UseCount;

    public int getConfigID() {
        return ConfigID;
    }

    public void setConfigID(int configID) {
        ConfigID = configID;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMasterTableName() {
        return MasterTableName;
    }

    public void setMasterTableName(String masterTableName) {
        MasterTableName = masterTableName;
    }

    public boolean isRelationData() {
        return IsRelationData;
    }

    public void setRelationData(boolean relationData) {
        IsRelationData = relationData;
    }

    public boolean isUseCount() {
        return UseCount;
    }

    public void setUseCount(boolean useCount) {
        UseCount = useCount;
    }
}
