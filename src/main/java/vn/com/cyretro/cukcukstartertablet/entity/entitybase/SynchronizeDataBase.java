/*
 * Mutable record for one synchronization item: it ties a table name and object ID to an integer
 * action, a Data string and a creation time. Four fields, TableSchema, EditMode, IsMasterRow and
 * IsImport, carry the project's @PrimaryKey marker, while SynchronizeID carries @Indexed.
 * Accessors read and write fields directly with no checks.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;

public class SynchronizeDataBase {

    @Indexed
    private String SynchronizeID;
    private String RefID;
    private String TableName;
    private String ObjectID;
    private int Action;
    /**
     * Held as an opaque string; nothing in this class parses or validates it.
     */
    private String Data;
    private Date CreatedDate;
    @PrimaryKey
    private String TableSchema;
    @PrimaryKey
    private int EditMode;
    @PrimaryKey
    private boolean IsMasterRow;
    @PrimaryKey
    private boolean IsImport;

    /**
     * Stamps CreatedDate with the current time at construction, so a new instance has a non-null
     * creation date unless setCreatedDate(null) is called later.
     */
    public SynchronizeDataBase() {
        CreatedDate = new Date();
    }

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public String getSynchronizeID() {
        return SynchronizeID;
    }

    public void setSynchronizeID(String synchronizeID) {
        SynchronizeID = synchronizeID;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public int getAction() {
        return Action;
    }

    public void setAction(int action) {
        Action = action;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getTableSchema() {
        return TableSchema;
    }

    public void setTableSchema(String tableSchema) {
        TableSchema = tableSchema;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * The boolean fields follow the JavaBeans is-prefix rule, so IsMasterRow and IsImport surface
     * as the properties masterRow and import.
     */
    public boolean isMasterRow() {
        return IsMasterRow;
    }

    public void setMasterRow(boolean masterRow) {
        IsMasterRow = masterRow;
    }

    public boolean isImport() {
        return IsImport;
    }

    public void setImport(boolean anImport) {
        IsImport = anImport;
    }
}
