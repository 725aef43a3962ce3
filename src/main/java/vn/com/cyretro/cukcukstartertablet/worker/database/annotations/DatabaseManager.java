/*
 * Keeps one process-wide handle to the app's SQLite database, wrapped in SqlBrite for reactive
 * queries. Callers set dbName and then call openDatabase. It copies a bundled asset database into
 * the databases directory when the expected file is missing, and opens the helper with a
 * SchemaCallback. newTransaction, deleteTable and isOpen depend on the briteDb and database fields
 * that openDatabase fills. The result of hasDatabaseFile decides whether SchemaCallback builds
 * tables, which tables clearDatabase wipes, and whether a full sync follows.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.com.cyretro.cukcukstartertablet.enums.ReportScope;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.AutoIDDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.BranchDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.EmployeeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemAdditionMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.PrintOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoicePaymentDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SyncLastTimeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.UnitDL;
import vn.com.cyretro.cukcukstartertablet.worker.sync.SyncManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class DatabaseManager {
    /**
     * Name of the asset read by copyDatabaseFromAssets; it is public and not final, so a change
     * made before openDatabase changes which asset is copied.
     */
    public static String defaultDbName = "cukcuk_stater_blank.db";
    static DatabaseManager instance;
    protected String dbPath;
    /**
     * Name given to the open helper; it is null until setDbName and is also the only input of
     * hasDatabaseFile.
     */
    protected String dbName;
    /**
     * Filled by openDatabase; isOpen and deleteTable read it, and deleteTable dereferences it, so
     * openDatabase must come first.
     */
    private SupportSQLiteDatabase database;


    private com.squareup.sqlbrite3.SqlBrite sqlBrite;

    private com.squareup.sqlbrite3.BriteDatabase briteDb;

    private DatabaseManager() {
        // The context field is already set here, because Java runs field initialisers before the
        // constructor body whatever their textual position.
        ContextWrapper cw = new ContextWrapper(context);
        // The one-letter name lets the next step's length - 1 trim exactly that letter, e.g.
        // ".../databases/a" becomes ".../databases/".
        String path = cw.getDatabasePath("a").getAbsolutePath();
        // Directory of the databases, keeping the trailing separator
        dbPath = path.substring(0, path.length() - 1);
    }

    private Context context = MyApplication.getInstance().getApplicationContext();

    public static synchronized DatabaseManager getInstance() {

        if (instance == null) {
            instance = new DatabaseManager();
        }

        return instance;
    }

    /**
     * The fresh instance has a null dbName and no open database, so setDbName and openDatabase
     * must be called again; this method does not close the previous instance.
     */
    public static synchronized DatabaseManager recreateInstance() {
        instance = new DatabaseManager();
        return instance;
    }

    /**
     * Each call builds a new SqlBrite and open helper and overwrites briteDb and database;
     * setDbName must come first because the helper is configured with dbName.
     */
    public synchronized com.squareup.sqlbrite3.BriteDatabase openDatabase() {
        // The logger discards every message, so setLoggingEnabled(true) below produces no visible
        // output through it.
        sqlBrite = new com.squareup.sqlbrite3.SqlBrite.Builder()
                .logger(new com.squareup.sqlbrite3.SqlBrite.Logger() {
                    @Override
                    public void log(String message) {
                    }
                })
                .build();

        // Check if db exist
        if (!prepareDatabaseFile()) {
            // Reached when the file is absent or checking for it threw. A failed copy is only
            // logged and opening continues, so the helper then opens or creates a file without the
            // asset's contents.
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                AppUtils.logException(e);
            }
        }
        SupportSQLiteOpenHelper openHelper = createOpenHelper();
        briteDb = sqlBrite.wrapDatabaseHelper(openHelper, io.reactivex.schedulers.Schedulers.io());
        // getReadableDatabase makes the helper open or create the file now, which is when
        // SchemaCallback.onCreate or onUpgrade runs.
        database = briteDb.getReadableDatabase();
        briteDb.setLoggingEnabled(true);

        return briteDb;
    }

    /**
     * The callback's createTables flag is the current result of hasDatabaseFile, so onCreate
     * builds tables only when that is true.
     */
    private synchronized SupportSQLiteOpenHelper createOpenHelper() {

        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration
                .builder(context)
                .name(dbName)
                .callback(new SchemaCallback(context, hasDatabaseFile()))
                .build();
        FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
        return factory.create(config);
    }

    /**
     * Looks only at dbName through AppUtils.isBlank, not at the disk; prepareDatabaseFile is what
     * checks for the file.
     */
    public boolean hasDatabaseFile() {
        boolean hasDBFile = AppUtils.isBlank(dbName);
        return hasDBFile;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbName() {
        return this.dbName;
    }

    public void syncDataIfMissing() {
        if (!hasDatabaseFile()) {
            SyncManager.getInstance().sync(ReportScope.ALL.getValue(), false);
        }
    }

    /**
     * Starts a new transaction on the open database.
     */
    public synchronized com.squareup.sqlbrite3.BriteDatabase.Transaction newTransaction() {
        Log.d("CUKCUK", "newTransaction: " + Thread.currentThread().getName() + " ID : " + Thread.currentThread().getId());
        // briteDb is null until openDatabase, so calling this earlier throws NullPointerException.
        // The caller must end the returned transaction, as clearDatabase does in its finally
        // block.
        return briteDb.newTransaction();
    }

    public synchronized void closeDatabase() throws IOException {
        // briteDb and database stay assigned after closing, so isOpen then returns false and
        // openDatabase is needed again before further use.
        if (isOpen() && briteDb != null) {
            briteDb.close();
        }
    }

    public synchronized boolean isOpen() {
        if (database != null)
            return database.isOpen();
        return false;
    }

    /**
     * Returns true only when the expected file exists. When it is missing, the method creates the
     * directory, one level only and ignoring the result, and returns false. Any exception also
     * gives false, and openDatabase then copies the asset.
     */
    private boolean prepareDatabaseFile() {
        try {
            if (!(new File(dbPath + AppUtils.getDatabaseFileName())).exists()) {
                File dir = new File(dbPath);
                dir.mkdir();
                return false;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }
            return false;
        }

        return true;
    }

    protected void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = context.getAssets().open(defaultDbName);
        OutputStream myOutput = null;
        try {

        String outFileName = dbPath + AppUtils.getDatabaseFileName();

        myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 1500-byte asset is written as
        // 1024 and then 476 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        } finally {
            // The nested finally closes the input even when opening or closing the output throws.
            try {
                if (myOutput != null) {
                    myOutput.close();
                }
            } finally {
                myInput.close();
            }
        }
    }

    public int deleteTable(String tableName) {
        // The brackets let reserved words such as Order work as table names; the null where clause
        // deletes every row, and the count of deleted rows is returned.
        return database.delete("[" + tableName + "]", null, null);
    }

    /**
     * resetDatabase must run before getDatabase so that the DataAccess handed out is the fresh
     * one; every listed data-layer singleton then shares that one object.
     */
    public void initDaos() {
        MyApplication.getInstance().resetDatabase();
        DataAccess da = MyApplication.getInstance().getDatabase();
        AutoIDDL.getInstance().setDataAccess(da);
        InventoryItemDL.getInstance().setDataAccess(da);
        InventoryItemCategoryDL.getInstance().setDataAccess(da);
        InventoryItemAdditionDL.getInstance().setDataAccess(da);
        InventoryItemCategoryAdditionDL.getInstance().setDataAccess(da);
        ItemAdditionMapDL.getInstance().setDataAccess(da);
        ItemSizeDL.getInstance().setDataAccess(da);
        ItemSizeMapDL.getInstance().setDataAccess(da);
        UnitDL.getInstance().setDataAccess(da);
        DBOptionDL.getInstance().setDataAccess(da);
        AreaDL.getInstance().setDataAccess(da);
        MapObjectDL.getInstance().setDataAccess(da);
        PrintOptionDL.getInstance().setDataAccess(da);
        OrderDL.getInstance().setDataAccess(da);
        OrderDetailDL.getInstance().setDataAccess(da);
        SAInvoiceDL.getInstance().setDataAccess(da);
        SAInvoiceDetailDL.getInstance().setDataAccess(da);
        SAInvoicePaymentDL.getInstance().setDataAccess(da);
        BranchDL.getInstance().setDataAccess(da);
        SynchronizeDataDL.getInstance().setDataAccess(da);
        EmployeeDL.getInstance().setDataAccess(da);
        SyncLastTimeDL.getInstance().setDataAccess(da);
    }

    /**
     * All deletes share one transaction: markSuccessful is reached only if every delete succeeds,
     * otherwise the exception is logged and end() rolls them all back. When hasDatabaseFile is
     * true, both exclude flags are ignored and only the ten catalogue and area tables are cleared.
     * Otherwise the flags choose those groups, and the seven AutoID, order, invoice and
     * SyncLastTime tables are always cleared. Example: false, true, false clears Area, MapObject
     * and those seven.
     */
    public void clearDatabase(boolean forceToRestart, boolean excludeInventoryTables, boolean excludeAreaOrOverall) {
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            if (hasDatabaseFile()) {
                deleteTable("InventoryItem");
                deleteTable("InventoryItemAddition");
                deleteTable("InventoryItemCategory");
                deleteTable("InventoryItemCategoryAddition");
                deleteTable("ItemAdditionMap");
                deleteTable("ItemSize");
                deleteTable("ItemSizeMap");
                deleteTable("Unit");
                deleteTable("Area");
                deleteTable("MapObject");
            } else {
                if (!excludeInventoryTables) {
                    deleteTable("InventoryItem");
                    deleteTable("InventoryItemAddition");
                    deleteTable("InventoryItemCategory");
                    deleteTable("InventoryItemCategoryAddition");
                    deleteTable("ItemAdditionMap");
                    deleteTable("ItemSize");
                    deleteTable("ItemSizeMap");
                    deleteTable("Unit");
                }

                if (!excludeAreaOrOverall) {
                    deleteTable("Area");
                    deleteTable("MapObject");
                }

                deleteTable("AutoID");
                deleteTable("Order");
                deleteTable("OrderDetail");
                deleteTable("SAInvoice");
                deleteTable("SAInvoiceDetail");
                deleteTable("SAInvoicePayment");
                deleteTable("SyncLastTime");
            }
            transaction.markSuccessful();
            Log.d("BriteDatabase", "clearDatabase successfully!");
        } catch (Exception e) {
            AppUtils.logException(e);
            Log.d("BriteDatabase", "clearDatabase failed!");
        } finally {
            transaction.end();
            // Runs after end(), so the sync starts with the transaction closed, and it runs even
            // when clearing failed.
            DatabaseManager.getInstance().syncDataIfMissing();
        }
    }
}
