/*
 * Holds one addition record as a plain mutable bean. It carries audit fields (creator, modifier
 * and their dates), the IDs linking it to an addition category, a device and a branch, and a
 * description, position, unit price and flags for menu and inactive state. Each getter returns its
 * field unchanged and each setter stores its argument without checks, so null strings and dates
 * pass straight through. Several fields carry the database annotations @PrimaryKey, @Transient and
 * @Indexed; annotations do nothing on their own and only matter to code that reads them by
 * reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class InventoryItemAdditionBase {

    protected boolean InActive;
    protected String Description;
    protected int Position;
    /**
     * IsMenu is private, unlike the protected fields around it, so subclasses must use isMenu and
     * setMenu to reach it. It starts as false.
     */
    @PrimaryKey
    private boolean IsMenu;

    public boolean isMenu() {
        return IsMenu;
    }

    public void setMenu(boolean menu) {
        IsMenu = menu;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        this.Position = position;
    }

    protected Date CreatedDate;
    protected String CreatedBy;
    protected Date ModifiedDate;
    protected String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
    @Indexed
    protected String InventoryItemAdditionID;
    protected String InventoryItemCategoryAdditionID;
    protected String DeviceID;
    protected String BranchID;
    /**
     * Held as a double, so prices are binary floating point: storing 0.1 + 0.2 reads back as
     * 0.30000000000000004, not 0.3.
     */
    protected double UnitPrice;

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


    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }

    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        this.InventoryItemAdditionID = inventoryItemAdditionID;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }


    public String getInventoryItemCategoryAdditionID() {
        return InventoryItemCategoryAdditionID;
    }

    public void setInventoryItemCategoryAdditionID(String inventoryItemCategoryAdditionID) {
        this.InventoryItemCategoryAdditionID = inventoryItemCategoryAdditionID;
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


    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.UnitPrice = unitPrice;
    }



    public boolean isInActive() {
        return InActive;
    }

    public void setInActive(boolean inActive) {
        InActive = inActive;
    }
}
