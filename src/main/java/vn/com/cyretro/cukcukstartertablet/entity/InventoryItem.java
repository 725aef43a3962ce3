/*
 * Holds one item record: IDs and codes, names, a type and course type, a price, unit, image path,
 * size details, position, an Inactive marker, owner IDs, audit fields, a serving flag and a second
 * price. Each accessor reads or writes its field directly with no checks, and IsUseSize has two
 * accessor pairs. A new instance has null Strings and Dates, false booleans, 0 in the numbers and
 * 1 in ApplyType.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class InventoryItem {
    //ID
    private String InventoryItemID;
    //khoá ngoại
    private String InventoryItemCategoryID;
    //Mã
    private String InventoryItemCode;
    //Tên
    private String InventoryItemName;
    /**
     * Kept as a second name String that no code here derives from InventoryItemName; both must be
     * set separately.
     */
    private String InventoryItemNameNonUnicode;
    private int InventoryItemType;
    //Kiểu
    private int CourseType;
    //Đơn giá
    private double Price;
    //Đơn vị tính
    private String UnitID;
    /**
     * UnitName sits beside UnitID as its own text; setting one leaves the other unchanged.
     */
    private String UnitName;
    //Đường dẫn hình ảnh
    private String ImagePath;

    // Kích cỡ
    private boolean IsUseSize;
    /**
     * ItemSizeID and ItemSizeName are plain values with no link checked to IsUseSize; they may
     * hold values while sizes are off.
     */
    private String ItemSizeID;
    private String ItemSizeName;
    private int Position;
    /**
     * Inactive is a String, not a boolean, so callers compare text rather than test a flag; it is
     * null on a new instance.
     */
    private String Inactive;
    private String DeviceID;
    private String BranchID;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;


    private boolean IsServing;
    private double PriceItem;

    /**
     * ApplyType starts at 1 on each new instance; being protected, subclasses and this package
     * reach it directly.
     */
    protected int ApplyType = 1;
    /**
     * EditMode carries the Transient marker from the project's database annotations, unlike the
     * other fields here.
     */
    @Transient
    protected int EditMode;

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public void setInventoryItemID(String InventoryItemID) {
        this.InventoryItemID = InventoryItemID;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String InventoryItemCategoryID) {
        this.InventoryItemCategoryID = InventoryItemCategoryID;
    }

    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    public void setInventoryItemCode(String InventoryItemCode) {
        this.InventoryItemCode = InventoryItemCode;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public void setInventoryItemName(String InventoryItemName) {
        this.InventoryItemName = InventoryItemName;
    }

    public String getInventoryItemNameNonUnicode() {
        return InventoryItemNameNonUnicode;
    }

    public void setInventoryItemNameNonUnicode(String InventoryItemNameNonUnicode) {
        this.InventoryItemNameNonUnicode = InventoryItemNameNonUnicode;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public void setInventoryItemType(int InventoryItemType) {
        this.InventoryItemType = InventoryItemType;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String UnitID) {
        this.UnitID = UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    /**
     * Same result as isUseSize below; this form keeps the capitalised field name.
     */
    public boolean IsUseSize() {
        return IsUseSize;
    }

    public void setIsUseSize(boolean IsUseSize) {
        this.IsUseSize = IsUseSize;
    }

    public String getItemSizeID() {
        return ItemSizeID;
    }

    public void setItemSizeID(String ItemSizeID) {
        this.ItemSizeID = ItemSizeID;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }

    public String getInactive() {
        return Inactive;
    }

    public void setInactive(String Inactive) {
        this.Inactive = Inactive;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    /**
     * Second accessor pair for IsUseSize; it and setIsUseSize write the same field.
     */
    public boolean isUseSize() {
        return IsUseSize;
    }

    public void setUseSize(boolean useSize) {
        IsUseSize = useSize;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public String getItemSizeName() {
        return ItemSizeName;
    }

    public void setItemSizeName(String itemSizeName) {
        ItemSizeName = itemSizeName;
    }

    public boolean isServing() {
        return IsServing;
    }

    public void setServing(boolean serving) {
        IsServing = serving;
    }

    public double getPriceItem() {
        return PriceItem;
    }

    public void setPriceItem(double priceItem) {
        PriceItem = priceItem;
    }


}
