/*
 * Holds a license record as a mutable bean: an integer type and day counts, four restriction
 * flags, a product pack code and name, date strings, branch and device quantities, a duration, a
 * temporary-license flag and two link strings. Each accessor reads or writes one field directly,
 * with no checks or derived values. For example, nothing here computes RemainDay from StartDate
 * and ExpiredDate, so these can disagree if they are set separately. All ints default to 0 and all
 * booleans to false, so an instance read before being filled reports every restriction flag as
 * false and every count as 0.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class LicenseData {

    /**
     * An int with no range check, so any value a caller stores is returned unchanged.
     */
    private int LicenseType;

    /**
     * Defaults to 0, so a 0 set on purpose looks the same as a value never set.
     */
    private int RemainDay;

    private int OverDay;

    /**
     * The four restriction flags are independent: setting one does not change the others.
     */
    private boolean AddDataRestricted;

    private boolean EditDataRestricted;

    private boolean DeleteDataRestricted;

    private boolean LoginRestricted;

    private String ProductPackCode;

    /**
     * Dates here are strings like the rest of the package, so the format is whatever the supplier
     * wrote.
     */
    private String ExpiredDate;

    private String CreatedDate;

    /**
     * Defaults to 0, as do Duration and DeviceQuantity, and none of them is bounds-checked.
     */
    private int NumberOfBranch;

    private int Duration;

    private int DeviceQuantity;

    private String ProductPackName;

    private boolean UseTempLicense;

    private String StartDate;

    /**
     * Links are stored as plain strings. Nothing here parses or checks them.
     */
    private String RegisterLink;

    private String PaymentLink;

    /**
     * Defaults to false until setNotifyAllowTurnOff is called.
     */
    private boolean NotifyAllowTurnOff;

    public int getLicenseType() {
        return LicenseType;
    }

    public void setLicenseType(int licenseType) {
        LicenseType = licenseType;
    }

    public int getRemainDay() {
        return RemainDay;
    }

    public void setRemainDay(int remainDay) {
        RemainDay = remainDay;
    }

    public int getOverDay() {
        return OverDay;
    }

    public void setOverDay(int overDay) {
        OverDay = overDay;
    }

    public boolean isAddDataRestricted() {
        return AddDataRestricted;
    }

    public void setAddDataRestricted(boolean addDataRestricted) {
        AddDataRestricted = addDataRestricted;
    }

    public boolean isEditDataRestricted() {
        return EditDataRestricted;
    }

    public void setEditDataRestricted(boolean editDataRestricted) {
        EditDataRestricted = editDataRestricted;
    }

    public boolean isDeleteDataRestricted() {
        return DeleteDataRestricted;
    }

    public void setDeleteDataRestricted(boolean deleteDataRestricted) {
        DeleteDataRestricted = deleteDataRestricted;
    }

    public boolean isLoginRestricted() {
        return LoginRestricted;
    }

    public void setLoginRestricted(boolean loginRestricted) {
        LoginRestricted = loginRestricted;
    }

    public String getProductPackCode() {
        return ProductPackCode;
    }

    public void setProductPackCode(String productPackCode) {
        ProductPackCode = productPackCode;
    }

    public String getExpiredDate() {
        return ExpiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        ExpiredDate = expiredDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getNumberOfBranch() {
        return NumberOfBranch;
    }

    public void setNumberOfBranch(int numberOfBranch) {
        NumberOfBranch = numberOfBranch;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public int getDeviceQuantity() {
        return DeviceQuantity;
    }

    public void setDeviceQuantity(int deviceQuantity) {
        DeviceQuantity = deviceQuantity;
    }

    public String getProductPackName() {
        return ProductPackName;
    }

    public void setProductPackName(String productPackName) {
        ProductPackName = productPackName;
    }

    public boolean isUseTempLicense() {
        return UseTempLicense;
    }

    public void setUseTempLicense(boolean useTempLicense) {
        UseTempLicense = useTempLicense;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getRegisterLink() {
        return RegisterLink;
    }

    public void setRegisterLink(String registerLink) {
        RegisterLink = registerLink;
    }

    public String getPaymentLink() {
        return PaymentLink;
    }

    public void setPaymentLink(String paymentLink) {
        PaymentLink = paymentLink;
    }

    public boolean isNotifyAllowTurnOff() {
        return NotifyAllowTurnOff;
    }

    public void setNotifyAllowTurnOff(boolean notifyAllowTurnOff) {
        NotifyAllowTurnOff = notifyAllowTurnOff;
    }
}
