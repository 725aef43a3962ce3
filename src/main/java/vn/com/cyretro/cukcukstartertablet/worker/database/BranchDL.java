/*
 * Reads and writes Branch rows. Reads come back as an Observable of Branch entities. Writes first
 * copy a Branch entity's fields into a fresh BranchBase, then either insert it or update the row
 * whose BranchID matches. Each query and write method catches its own exceptions and reports
 * failure as null or false instead of throwing.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.BranchBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class BranchDL extends BaseSyncDao<BranchBase> {

    private static BranchDL self;

    private BranchDL() {
    }

    @Keep
    public static BranchDL getInstance() {
        if (self == null)
            self = new BranchDL();
        return self;
    }

    public Observable<List<Branch>> getBranchesById(String id) {
        try {
            List<String> queryParams = new ArrayList<>();
            // The ID is the only parameter of Proc_SelectBranch_ByID.
            queryParams.add(id);
            return queryListObservable(Arrays.asList("Branch"),
                    "dbo.Proc_SelectBranch_ByID", queryParams, Branch.class);
        } catch (Exception ex) {
            // Unlike insertBranch, this path prints the failure's stack trace rather than passing
            // it to AppUtils.logException, then returns null.
            ex.printStackTrace();
        }
        return null;
    }

    public boolean updateBranch(Branch branch) {
        try {
            BranchBase branchBase = new BranchBase();
            branchBase = ObjectFieldCopier.copyFields(branchBase, branch);
            // The WHERE argument is read from the copied BranchBase, so the branch's BranchID must
            // be set before calling; the row is matched on that single key.
            return updateWhere("Branch", branchBase,
                    "BranchID = ?", branchBase.getBranchID());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Any exception is logged and false is returned.
     */
    public boolean insertBranch(Branch branch) {
        try {
            // The Branch entity itself is not handed to insertInto; its fields are copied into a
            // BranchBase first.
            BranchBase branchBase = new BranchBase();
            branchBase = ObjectFieldCopier.copyFields(branchBase, branch);
            return insertInto("Branch", branchBase);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }

    @Override
    public Class<BranchBase[]> getArrayClass() {
        return BranchBase[].class;
    }

    @Override
    public String getTableName() {
        return "Branch";
    }

    @Override
    public String getKeyColumn() {
        return "BranchID";
    }
}
