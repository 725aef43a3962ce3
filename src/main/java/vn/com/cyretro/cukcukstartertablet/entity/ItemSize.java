/*
 * Holds one size definition: an identifier, a name, an inactive flag, device and branch
 * identifiers and string audit fields. Each accessor reads or writes one field directly. The
 * one-argument constructor sets only the name and leaves the identifier null. Such an instance has
 * no identity until setItemSizeID is called.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class ItemSize {

    /**
     * Nothing here enforces uniqueness of this identifier or of the name.
     */
    private String ItemSizeID;

    private String ItemSizeName;

    /**
     * Defaults to false, so a size reads as active until setInactive(true) is called.
     */
    private boolean Inactive;

    private String DeviceID;

    private String BranchID;

    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    /**
     * Leaves every field at its default: all strings null and Inactive false.
     */
    public ItemSize() {
    }

    public ItemSize(String itemSizeName) {
        ItemSizeName = itemSizeName;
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
}
