/*
 * Holds one reference-type entry as a mutable bean: an int key with its name and description, the
 * names of a master table and a detail table kept as plain strings, a subsystem name, and audit
 * stamps. Each field has a plain getter and setter, and nothing here checks that the stored table
 * names match any class or table.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/**
 * entity base bảng kiểu tham chiếu bảng dữ liệu
 */
public class RefTypeBase {
    /**
     * kiểu tham chiếu
     */
	@Indexed
    private int RefType;

    public int getRefType() {
        return RefType;
    }

    public void setRefType(int refType) {
        RefType = refType;
    }

    /**
     * tên kiểu tham chiếu
     */
    private String RefTypeName;

    public String getRefTypeName() {
        return RefTypeName;
    }

    public void setRefTypeName(String refTypeName) {
        RefTypeName = refTypeName;
    }

    /**
     * mô tả
     */
    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * tên bảng dữ liệu master liên quan
     */
    private String MasterTableName;

    public String getMasterTableName() {
        return MasterTableName;
    }

    /**
     * Stores the name text unchanged, keeping case, spacing and null exactly as given.
     */
    public void setMasterTableName(String masterTableName) {
        MasterTableName = masterTableName;
    }

    /**
     * tên bảng dữ liệu detail liên quan
     */
    private String DetailTableName;

    public String getDetailTableName() {
        return DetailTableName;
    }

    /**
     * This is independent of MasterTableName, so either one may be null while the other is set.
     */
    public void setDetailTableName(String detailTableName) {
        DetailTableName = detailTableName;
    }

    /**
     * tên hệ thống
     */
    private String SubSystem;

    public String getSubSystem() {
        return SubSystem;
    }

    public void setSubSystem(String subSystem) {
        SubSystem = subSystem;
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
