/*
 * Holds one inventory item as a plain mutable bean. It carries audit fields, the item's ID,
 * category, code, names, type, price, unit, image path, size settings, position, device and
 * branch, and stock, expiration and outward-price settings. Every accessor reads or writes its
 * field directly with no validation or conversion. Fields start at Java defaults (null, 0, 0.0,
 * false), except ApplyType, which starts at 1. Annotations from the database package mark which
 * fields are indexed, transient or flagged @PrimaryKey; they have effect only through code that
 * reads them by reflection.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class InventoryItemBase {


    protected Date CreatedDate;
    protected String CreatedBy;
    protected Date ModifiedDate;
    protected String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
    @Indexed
    protected String InventoryItemID;
    protected String InventoryItemCategoryID;
    protected String InventoryItemCode;
    protected String InventoryItemName;
    protected String InventoryItemNameNonUnicode;
    protected int InventoryItemType;
    protected int CourseType;
    /**
     * Price and OutwardPrice are doubles, so decimal amounts such as 0.1 are held only
     * approximately.
     */
    protected double Price;
    protected String UnitID;
    protected String UnitName;
    protected String ImagePath;
    protected boolean IsUseSize;
    protected String ItemSizeID;
    protected int Position;
    /**
     * Inactive is a String here, while the other entity bases in this package hold it as a
     * boolean. It starts as null, and setInactive accepts any text.
     */
    protected String Inactive;
    protected String DeviceID;
    protected String BranchID;
    /**
     * The only field with an explicit initial value: a new instance reads getApplyType-style as 1,
     * though no accessor for ApplyType exists in this class, so only subclasses or reflection can
     * read or change it.
     */
    @PrimaryKey
    protected int ApplyType =1;
    @PrimaryKey
    protected double MinimumStock;
    @PrimaryKey
    protected int Expiration;
    @PrimaryKey
    protected int ExpirationType;
    @PrimaryKey
    protected double OutwardPrice;
    @PrimaryKey
    protected boolean UsedSalePriceByTimeSlot;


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


    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.InventoryItemID = inventoryItemID;
    }


    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        this.InventoryItemCategoryID = inventoryItemCategoryID;
    }


    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    public void setInventoryItemCode(String inventoryItemCode) {
        this.InventoryItemCode = inventoryItemCode;
    }


    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.InventoryItemName = inventoryItemName;
    }


    public String getInventoryItemNameNonUnicode() {
        return InventoryItemNameNonUnicode;
    }

    public void setInventoryItemNameNonUnicode(String inventoryItemNameNonUnicode) {
        this.InventoryItemNameNonUnicode = inventoryItemNameNonUnicode;
    }


    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public void setInventoryItemType(int inventoryItemType) {
        this.InventoryItemType = inventoryItemType;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
    }


    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        this.UnitID = unitID;
    }


    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        this.UnitName = unitName;
    }


    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }


    /**
     * getIsUseSize and setIsUseSize share the IsUseSize field with isUseSize and setUseSize. Both
     * pairs read and write the same value, so a write through one pair is seen by the other.
     */
    public boolean getIsUseSize() {
        return IsUseSize;
    }

    public void setIsUseSize(boolean isUseSize) {
        this.IsUseSize = isUseSize;
    }


    public String getItemSizeID() {
        return ItemSizeID;
    }

    public void setItemSizeID(String itemSizeID) {
        this.ItemSizeID = itemSizeID;
    }


    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        this.Position = position;
    }


    public String getInactive() {
        return Inactive;
    }

    public void setInactive(String inactive) {
        this.Inactive = inactive;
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


    /**
     * Returns the same IsUseSize value as getIsUseSize.
     */
    public boolean isUseSize() {
        return IsUseSize;
    }

    public void setUseSize(boolean useSize) {
        IsUseSize = useSize;
    }


    public double getMinimumStock() {
        return MinimumStock;
    }

    public void setMinimumStock(double minimumStock) {
        this.MinimumStock = minimumStock;
    }


    public int getExpiration() {
        return Expiration;
    }

    public void setExpiration(int expiration) {
        this.Expiration = expiration;
    }


    public int getExpirationType() {
        return ExpirationType;
    }

    public void setExpirationType(int expirationType) {
        this.ExpirationType = expirationType;
    }


    public double getOutwardPrice() {
        return OutwardPrice;
    }

    public void setOutwardPrice(double outwardPrice) {
        this.OutwardPrice = outwardPrice;
    }


    public boolean isUsedSalePriceByTimeSlot() {
        return UsedSalePriceByTimeSlot;
    }

    public void setUsedSalePriceByTimeSlot(boolean usedSalePriceByTimeSlot) {
        this.UsedSalePriceByTimeSlot = usedSalePriceByTimeSlot;
    }
}
