/*
 * Ties an item identifier to a size identifier with a price. It also keeps its own copy of the
 * size name, a selection flag, an inactive flag, device and branch identifiers and string audit
 * fields. Each accessor reads or writes one field directly. EditMode carries the project's
 * Transient annotation and is protected, so subclasses can reach it without the accessors.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class ItemSizeMap {

    private String ItemSizeMapID;

    private String ItemID;

    private String ItemSizeID;

    /**
     * A separate copy of the size name. Nothing here keeps it equal to the name held by the
     * matching ItemSize, so a rename there is not reflected here until setItemSizeName is called.
     */
    private String ItemSizeName;

    /**
     * Stored as a double, so amounts such as 0.1 are held only approximately. Multiplying 0.1 by 3
     * gives 0.30000000000000004.
     */
    private double Price;

    private boolean Inactive;

    private String DeviceID;

    private String BranchID;

    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    /**
     * Defaults to false. The accessor pair isSelected/setSelected names the bean property
     * selected, while the field is IsSelected.
     */
    private boolean IsSelected;

    // Mode
    @Transient
    protected int EditMode;

    public String getItemSizeMapID() {
        return ItemSizeMapID;
    }

    public void setItemSizeMapID(String itemSizeMapID) {
        ItemSizeMapID = itemSizeMapID;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public String getItemSizeID() {
        return ItemSizeID;
    }

    public void setItemSizeID(String itemSizeID) {
        ItemSizeID = itemSizeID;
    }

    public String getItemSizeName() {
        return ItemSizeName;
    }

    public void setItemSizeName(String itemSizeName) {
        ItemSizeName = itemSizeName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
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

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    /**
     * Returns 0 until setEditMode is called.
     */
    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
