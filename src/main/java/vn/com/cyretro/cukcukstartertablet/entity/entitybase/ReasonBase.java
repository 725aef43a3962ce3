/*
 * Holds one reason entry as a mutable bean with an identifier, a display name, an int type and
 * audit stamps, each behind a plain getter and setter with no validation or derived values.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/**
 * entity base bảng lưu lý do
 */
public class ReasonBase {
    /**
     * id lý do
     */
	@Indexed
    private String ReasonID;

    public String getReasonID() {
        return ReasonID;
    }

    public void setReasonID(String reasonID) {
        ReasonID = reasonID;
    }

    /**
     * tên lý do
     */
    private String ReasonName;

    public String getReasonName() {
        return ReasonName;
    }

    public void setReasonName(String reasonName) {
        ReasonName = reasonName;
    }


    /**
     * kiểu lý do
     */
    private int ReasonType;

    public int getReasonType() {
        return ReasonType;
    }

    /**
     * Accepts any int, since the class lists no valid types; a new bean reports 0.
     */
    public void setReasonType(int reasonType) {
        ReasonType = reasonType;
    }

    /**
     * ngày tạo
     */
    private Date CreatedDate;

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * người tạo
     */
    private String CreatedBy;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * ngày sửa
     */
    private Date ModifiedDate;

    /**
     * Returns the stored Date itself, not a copy, so changes made through the result alter this
     * bean.
     */
    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * người sửa
     */
    private String ModifiedBy;

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
