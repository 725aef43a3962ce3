package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.PrimaryKey;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Transient;

/**
 * Row of the Area table; same fields as Area, so ObjectFieldCopier copies one into the other.
 */
public class AreaBase {
    @Indexed
    private String AreaID;
    private String AreaName;
    private String SortOrder;
    private String DeviceID;
    private String BranchID;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    @Transient
    @PrimaryKey
    protected int EditMode;
}
