/*
 * Holds one map object with an identifier, a name, an area identifier, a position, a serving flag,
 * an order count and string audit fields. The one-argument constructor fills only the name.
 * EditMode carries both of the project's database annotations and is protected. Every accessor
 * reads or writes one field directly.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class MapObject {
    private String MapObjectID;

    private String MapObjectName;

    private String AreaID;

    /**
     * Defaults to 0, so objects without an assigned position all share 0.
     */
    private int Position;

    private boolean IsServing;

    /**
     * An int that defaults to 0. Nothing here increments it or keeps it in step with any list of
     * orders, so it changes only through setOrderCount.
     */
    private int OrderCount;

    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    // Mode
    @PrimaryKey
    @Transient
    protected int EditMode;

    private String ModifiedBy;

    /**
     * Leaves every field at its default: null strings, 0 ints and false flags.
     */
    public MapObject() {
    }

    /**
     * Sets only the name; the identifier and area identifier stay null.
     */
    public MapObject(String mapObjectName) {
        MapObjectName = mapObjectName;
    }

    public String getMapObjectID() {
        return MapObjectID;
    }

    public void setMapObjectID(String mapObjectID) {
        MapObjectID = mapObjectID;
    }

    public String getMapObjectName() {
        return MapObjectName;
    }

    public void setMapObjectName(String mapObjectName) {
        MapObjectName = mapObjectName;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    /**
     * The bean property here is serving, while the field is IsServing.
     */
    public boolean isServing() {
        return IsServing;
    }

    public void setServing(boolean serving) {
        IsServing = serving;
    }
}
