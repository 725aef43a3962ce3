/*
 * Holds one addition entry as a mutable bean: string identifiers for the entry, its addition
 * category and its item category, display names, a unit price, state flags, audit fields kept as
 * strings, and a quantity. Each accessor reads or writes one field directly, with no validation or
 * derived values, so a caller always sees exactly what was last stored. Every reference field
 * accepts null. EditMode carries both of the project's database annotations. The Position and
 * indexAppear integers stay at 0 until a caller sets them.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

public class InventoryItemAddition {
    /**
     * These are plain strings throughout. Nothing here trims or checks them or requires a value,
     * so an unset field reads as null.
     */
    private String Description;

    private String InventoryItemCategoryAdditionID;

    /**
     * Kept as a double, so sums of prices carry binary rounding. For example, adding 0.1 three
     * times gives 0.30000000000000004, not exactly 0.3.
     */
    private double UnitPrice;

    private boolean IsServing;

    private String BranchID;

    private boolean InActive;

    /**
     * The audit dates are strings, not Date objects. Their format is whatever the supplier wrote,
     * and they compare only as text.
     */
    private String CreatedDate;

    private String ModifiedBy;

    private String ModifiedDate;

    private String CreatedBy;

    private boolean IsSelected;

    private String InventoryItemAdditionID;

    private String DeviceID;

    private String InventoryItemCategoryID;

    private String ItemCategoryName;

    /**
     * Starts at 1 rather than the default 0, so a freshly built instance already counts as one
     * unit. Because it is a double, fractional quantities such as 0.5 can be stored.
     */
    private double quantity = 1;

    /**
     * Marked with both of the project's database annotations. It is protected, so subclasses can
     * read it directly as well as through getEditMode.
     */
    @Transient
    @PrimaryKey
    protected int EditMode;

    /**
     * Protected like EditMode, and 0 until setPosition is called.
     */
    protected int Position;

    private String InventoryItemCategoryAdditionName;

    private String ItemAdditionMapID;

    /**
     * Defaults to 0 until set. Nothing here keeps it in step with Position.
     */
    private int indexAppear;

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * The accessor pair isServing/setServing gives the bean property the name serving, while the
     * field is named IsServing. Code that maps by field name and code that maps by property name
     * therefore see different keys.
     */
    public boolean isServing() {
        return IsServing;
    }

    public void setServing(boolean serving) {
        IsServing = serving;
    }

    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }

    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        InventoryItemAdditionID = inventoryItemAdditionID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getInventoryItemCategoryAdditionID() {
        return InventoryItemCategoryAdditionID;
    }

    public void setInventoryItemCategoryAdditionID(String inventoryItemCategoryAdditionID) {
        InventoryItemCategoryAdditionID = inventoryItemCategoryAdditionID;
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

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public boolean isInActive() {
        return InActive;
    }

    public void setInActive(boolean inActive) {
        InActive = inActive;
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

    /**
     * Same naming split as isServing: the bean property is selected, while the field is
     * IsSelected.
     */
    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public String getItemAdditionMapID() {
        return ItemAdditionMapID;
    }

    public void setItemAdditionMapID(String itemAdditionMapID) {
        ItemAdditionMapID = itemAdditionMapID;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        ItemCategoryName = itemCategoryName;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        InventoryItemCategoryID = inventoryItemCategoryID;
    }

    public String getInventoryItemCategoryAdditionName() {
        return InventoryItemCategoryAdditionName;
    }

    public void setInventoryItemCategoryAdditionName(String inventoryItemCategoryAdditionName) {
        InventoryItemCategoryAdditionName = inventoryItemCategoryAdditionName;
    }

    public int getIndexAppear() {
        return indexAppear;
    }

    public void setIndexAppear(int indexAppear) {
        this.indexAppear = indexAppear;
    }

    /**
     * Returns 0 until setEditMode is called, since an int field starts at 0.
     */
    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }
}
