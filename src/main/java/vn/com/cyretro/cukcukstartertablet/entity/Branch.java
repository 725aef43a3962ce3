/*
 * Stores one branch record: code and name, restaurant name and type, phone, a full address and its
 * parts, tax, time zone and postal codes, an inactive flag and audit fields. Values are kept
 * exactly as set; no field is checked, formatted or derived from another.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.Date;

public class Branch {

    private String BranchID;
    private String BranchCode;
    private String BranchName;
    /**
     * Restaurant type is free text here, not an enum or a number.
     */
    private String RestaurantType;
    private String RestaurantName;
    /**
     * As a string it keeps leading zeros and a plus sign, which a number type would drop.
     */
    private String Tel;
    /**
     * Address and the parts from Country to Street are stored apart; setting one never updates the
     * others, so callers must keep them consistent.
     */
    private String Address;
    private String Country;
    private String ProvinceOrCity;
    private String District;
    private String WardOrCommune;
    private String Street;
    private String TaxCode;
    /**
     * Time zone and postal code stay plain text; nothing here turns them into a TimeZone or checks
     * their format.
     */
    private String TimeZoneCode;
    private String PostalCode;
    /**
     * An int flag, not a boolean; it reads 0 until set, and any other value is stored unchanged.
     */
    private int Inactive;
    /**
     * Date fields hold the caller's object and the getters return it, so a change made to it
     * through a getter shows up here.
     */
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;

    /**
     * Leaves every reference null and Inactive at 0.
     */
    public Branch() {
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getRestaurantType() {
        return RestaurantType;
    }

    public void setRestaurantType(String restaurantType) {
        RestaurantType = restaurantType;
    }

    public String getRestaurantName() {
        return RestaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        RestaurantName = restaurantName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getProvinceOrCity() {
        return ProvinceOrCity;
    }

    public void setProvinceOrCity(String provinceOrCity) {
        ProvinceOrCity = provinceOrCity;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getWardOrCommune() {
        return WardOrCommune;
    }

    public void setWardOrCommune(String wardOrCommune) {
        WardOrCommune = wardOrCommune;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getTaxCode() {
        return TaxCode;
    }

    public void setTaxCode(String taxCode) {
        TaxCode = taxCode;
    }

    public String getTimeZoneCode() {
        return TimeZoneCode;
    }

    public void setTimeZoneCode(String timeZoneCode) {
        TimeZoneCode = timeZoneCode;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public int getInactive() {
        return Inactive;
    }

    /**
     * Accepts any int, negatives included.
     */
    public void setInactive(int inactive) {
        Inactive = inactive;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    /**
     * Stores the given Date, or null, without copying it.
     */
    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
