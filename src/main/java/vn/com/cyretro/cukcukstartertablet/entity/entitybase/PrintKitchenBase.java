/*
 * Holds one kitchen print record as a mutable bean: the record it refers to, the time it was
 * received, the print payload as a single string, branch and device identifiers, and audit stamps.
 * Fields are declared between their accessors, and no setter validates or derives anything.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/**
    entity base bảng lưu lịch sử báo bếp với mỗi đơn hàng
 */
public class PrintKitchenBase {
    /**
     * id báo bếp
     */
	@Indexed
    private String PrintKitchenID;

    public String getPrintKitchenID() {
        return PrintKitchenID;
    }

    public void setPrintKitchenID(String printKitchenID) {
        PrintKitchenID = printKitchenID;
    }
    /**
     * id đơn hàng/ trả hàng
     */
    private String RefID;

    public String getRefID() {
        return RefID;
    }

    /**
     * RefID is a bare string with no type marker beside it, so callers must know from context
     * which kind of record it points at.
     */
    public void setRefID(String refID) {
        RefID = refID;
    }
    /**
     * thời gian nhận báo bếp
     */
    private Date ReceiveDate;

    public Date getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(Date receiveDate) {
        ReceiveDate = receiveDate;
    }
    /**
     * dữ liệu báo bếp
     */
    private String PrintData;

    /**
     * Returns the payload string exactly as stored; the class neither parses it nor checks its
     * format.
     */
    public String getPrintData() {
        return PrintData;
    }

    public void setPrintData(String printData) {
        PrintData = printData;
    }
    /**
     * id chi nhánh
     */
    private String BranchID;

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }
    /**
     * device id
     */
    private String DeviceID;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
    /**
     * ngày tạo
     */
    private Date CreatedDate;

    /**
     * The Date getters here return the stored object itself, so mutating the result changes this
     * record.
     */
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
