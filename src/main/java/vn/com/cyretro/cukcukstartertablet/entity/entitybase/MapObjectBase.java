/*
 * Holds one map object as a plain mutable bean: audit fields, its ID and name, the area ID it
 * belongs to, and a position. Each getter returns its field unchanged and each setter stores its
 * argument with no validation. Fields start at Java defaults (null for strings and dates, 0 for
 * EditMode and Position). The @Indexed, @Transient and @PrimaryKey markers only take effect
 * through code that reads them by reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class MapObjectBase {


    protected Date CreatedDate;
    protected String CreatedBy;
    protected Date ModifiedDate;
    protected String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
    @Indexed
    protected String MapObjectID;
    protected String MapObjectName;
    /**
     * AreaID is a plain string with no check against existing areas; it stays null until setAreaID
     * is called.
     */
    protected String AreaID;
    /**
     * Position starts at 0, and setPosition accepts any int, including negatives and duplicates of
     * other objects' positions.
     */
    protected int Position;

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.CreatedDate = createdDate;
    }


    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }


    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.ModifiedDate = modifiedDate;
    }


    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }


    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        this.EditMode = editMode;
    }


    public String getMapObjectID() {
        return MapObjectID;
    }

    public void setMapObjectID(String mapObjectID) {
        this.MapObjectID = mapObjectID;
    }


    public String getMapObjectName() {
        return MapObjectName;
    }

    public void setMapObjectName(String mapObjectName) {
        this.MapObjectName = mapObjectName;
    }


    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        this.AreaID = areaID;
    }


    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        this.Position = position;
    }

}
