/*
 * Sets up shared libraries at start and holds one lazily built database accessor. onCreate stores
 * the singleton, enables vector drawables, runs the startup and logging setup and registers
 * RxActivityResult. It then clears Glide's memory cache, starts a thread to clear Glide's disk
 * cache and sets the default Calligraphy font. The open methods build a DataAccess on first use
 * and return that same one until a reset clears it.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.bumptech.glide.Glide;

import library.startup.core.android.StartupInitializer;
import logging.core.Logger;
import rx_activity_result2.RxActivityResult;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DataAccess;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.EntityDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class MyApplication extends MultiDexApplication {
    /**
     *thẻ tag của class
     */
    public static final String TAG = "MyApplication";
    private static MyApplication instance;
    private DataAccess database;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Assigned before any library setup; getInstance() returns null until this point.
            instance = this;
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            // khởi tạo thư viện
            StartupInitializer.init(this);
            // khởi tạo lỗi
            Logger.install(new ErrorHandler(this));
            // đăng ký RxActivityResult
            RxActivityResult.register(this);
            // khoi tao glide
            Glide.get(this).clearMemory();

            // gọi Glide trên một luồng nền
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Glide requires disk cache clearing off the main thread, and failures are
                        // logged here because the outer catch cannot see them.
                        Glide.get(MyApplication.this.getApplicationContext()).clearDiskCache();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }).start();

            // cấu hình default front chữ
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/roboto_regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        } catch (Exception e) {
            // A failure skips the remaining setup steps but is only logged, so startup continues.
            AppUtils.logException(e);
        }
    }

    /**
     *lấy ra thể hiện của ứng dụng
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     *lấy ra trường database access
     */
    public DataAccess getDatabase() {
        return openDatabase(true);
    }

    /**
     *mở ra database
     */
     public DataAccess openDatabase(boolean alternateDb) {
        // alternateDb only matters when a new accessor is built; once database is set, later calls
        // return it regardless of the flag or of which open method built it.
        if (database == null) {
            database = new EntityDao.Builder(getApplicationContext())
                    .setDatabaseName(AppUtils.getDatabaseFileName())
                    .setProcedureDir("proc/")
                    .setAlternateDb(alternateDb)
                    .build();
        }
        return database;
    }

    public void resetDatabase() {
        database = null;
        // Clearing first forces a fresh build with the database file name.
        database = openDatabase(true);
    }

    public void resetDatabaseNoPath() {
        database = null;
        // Same as resetDatabase, but the new accessor is built with no database name.
        database = openDatabaseNoPath(true);
    }

    public DataAccess getDatabaseNoPath() {
        return openDatabaseNoPath(true);
    }

    /**
     *mở ra database không truyền tên file
     */
     public DataAccess openDatabaseNoPath(boolean alternateDb) {
        if (database == null) {
            database = new EntityDao.Builder(getApplicationContext())
                    .setDatabaseName(null)
                    .setProcedureDir("proc/")
                    .setAlternateDb(alternateDb)
                    .build();
        }
        return database;
    }
}
