/*
 * Holds one record tying an item to a size with its own price: audit fields, the map's ID, the
 * item and size IDs, a copy of the size name, the price, an inactive flag, and device and branch
 * IDs. Each accessor reads or writes its field directly with no checks. ItemSizeName is stored
 * here as a separate field, so changing the name on an ItemSizeBase does not change it here.
 * Fields start at Java defaults (null, 0, 0.0, false). The annotations act only through code that
 * reads them by reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class ItemSizeMapBase {


    protected Date CreatedDate;
    protected String CreatedBy;
    protected Date ModifiedDate;
    protected String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
    @Indexed
    protected String ItemSizeMapID;
    /**
     * ItemID and ItemSizeID are plain strings with no check that they name existing records, and
     * nothing stops two maps from holding the same pair.
     */
    protected String ItemID;
    protected String ItemSizeID;
    protected String ItemSizeName;
    /**
     * Price is a double and starts at 0.0, so a map whose price is never set reads as free.
     * Decimal amounts are held only approximately.
     */
    protected double Price;
    /**
     * Inactive starts false, so a new map counts as active.
     */
    protected boolean Inactive;
    protected String DeviceID;
    protected String BranchID;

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


    public String getItemSizeMapID() {
        return ItemSizeMapID;
    }

    public void setItemSizeMapID(String itemSizeMapID) {
        this.ItemSizeMapID = itemSizeMapID;
    }


    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        this.ItemID = itemID;
    }


    public String getItemSizeID() {
        return ItemSizeID;
    }

    public void setItemSizeID(String itemSizeID) {
        this.ItemSizeID = itemSizeID;
    }


    public String getItemSizeName() {
        return ItemSizeName;
    }

    public void setItemSizeName(String itemSizeName) {
        this.ItemSizeName = itemSizeName;
    }


    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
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
        this.DeviceID = deviceID;
    }


    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        this.BranchID = branchID;
    }


}
