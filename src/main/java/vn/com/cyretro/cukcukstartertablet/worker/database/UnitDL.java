package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Unit;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.UnitBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/**
 * Class thực thi layer cho table Unit
 */
public class UnitDL extends BaseSyncDao<UnitBase> {
    private static UnitDL instance;

    private UnitDL() {
        super();
    }

    /**
     * Function khởi tạo layer
     * @return instance của layer
     */
    @Keep
    public static UnitDL getInstance() {
        // Created lazily on first call, and every later call returns the same instance. There is
        // no locking around the null check.
        if (instance == null) instance = new UnitDL();

        return instance;
    }

    /**
     * Function lưu một nhóm bản ghi vào db
     * @param listData danh sách bản ghi cần lưu
     * @return Bool - kết quả thực thi
     * @throws Exception nếu có lỗi xảy ra
     */
    public boolean saveAll(List<UnitBase> listData) throws Exception {
        // The table name is a literal that must stay equal to getTableName(). Exceptions reach the
        // caller here, unlike the query methods, which log and return null.
        return insertAllInto("Unit", listData);
    }

    /**
     * Function lưu một nhóm bản ghi vào db
     * @param units Danh sách Unit cần lưu
     * @return bool - kết quả thực thi
     * @throws Exception nếu có lỗi xảy ra
     */
    public boolean saveUnits(List<Unit> units) throws Exception {
        // Null or empty input returns false without touching the database, so false does not
        // always mean a write failed.
        if (units == null || units.isEmpty()) return false;

        List<UnitBase> unitBaseList = new ArrayList<>();
        for (Unit unit : units) {
            // Each Unit is copied into a fresh UnitBase because saveAll accepts only the base
            // type.
            UnitBase unitBase = new UnitBase();
            ObjectFieldCopier.copyFields(unitBase, unit);
            unitBaseList.add(unitBase);
        }
        return saveAll(unitBaseList);
    }


    /**
     * gọi procedure lấy danh sách đơn vị tính để hiển thị lên app
     *
     * @return danh sách Unit
     */
    public Observable<List<Unit>> getUnitList() {
        try {
            List<String> listParam = new ArrayList<>();
            // The procedure gets an empty parameter list. On exception this returns null instead
            // of a Observable.
            return queryListObservable(Arrays.asList("Unit"), "dbo.Proc_GetUnitList", listParam, Unit.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * Gọi procedure lấy danh sách Unit
     * @return List<UnitBase>
     */
    public List<UnitBase> getUnits() {
        try {
            // Returns null on failure.
            return queryList("dbo.Proc_SelectUnit", new ArrayList<>(), UnitBase.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public Class<UnitBase[]> getArrayClass() {
        return UnitBase[].class;
    }

    @Override
    public String getTableName() {
        return "Unit";
    }

    @Override
    public String getKeyColumn() {
        return "UnitID";
    }
}
