/*
 * Defines schema version 4 for the open helper: it builds the tables of a new database when asked
 * and upgrades older databases from scripts listed in a JSON asset. DatabaseManager passes the
 * createTables flag. The framework calls onCreate for a database with no stored version, or
 * onUpgrade when the stored version is below 4. onUpgrade gets its scripts from loadDbVersions and
 * runs those of every version above the old one. Both callbacks run inside the framework's
 * transaction, and version 4 is recorded only when they return normally.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.content.Context;
import android.database.SQLException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import vn.com.cyretro.cukcukstartertablet.entity.DBVersion;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppConstants;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SchemaCallback extends SupportSQLiteOpenHelper.Callback {
    /**
     * Used only to open the version asset in loadDbVersions.
     */
    private Context context;

    /**
     * Set by the constructor; when false, onCreate does nothing.
     */
    private boolean createTables = false;

    public SchemaCallback(Context context, boolean createTables) {
        // The framework compares this 4 with the file's stored version. A file at 2 gets
        // onUpgrade(db, 2, 4), a new file at 0 gets onCreate, and after either returns the file is
        // stamped 4.
        super(4);
        this.context = context;
        this.createTables = createTables;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // When false, a new database is stamped version 4 with no tables, and later opens see
        // version 4, so neither callback runs for it again.
        if (createTables) {
            // Types follow SQLite affinity rules, not fixed sizes: nvarchar(50) gets TEXT affinity
            // and its length is not enforced, while bit and datetime get NUMERIC affinity. DEFAULT
            // CURRENT_TIMESTAMP fills CreatedDate and ModifiedDate with UTC text in the form
            // YYYY-MM-DD HH:MM:SS when an insert leaves them out.
            String inventoryItemTable = "CREATE TABLE [InventoryItem](\n" +
                    "    [InventoryItemID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [InventoryItemCategoryID] nvarchar(50), \n" +
                    "    [InventoryItemCode] nvarchar(25), \n" +
                    "    [InventoryItemName] nvarchar(128) NOT NULL, \n" +
                    "    [InventoryItemNameNonUnicode] nvarchar(128), \n" +
                    "    [InventoryItemType] integer, \n" +
                    "    [CourseType] integer, \n" +
                    "    [Price] numeric NOT NULL DEFAULT 0, \n" +
                    "    [UnitID] nvarchar(50), \n" +
                    "    [UnitName] nvarchar(128), \n" +
                    "    [ImagePath] nvarchar(255), \n" +
                    "    [IsUseSize] bit, \n" +
                    "    [ItemSizeID] nvarchar(50), \n" +
                    "    [Position] integer, \n" +
                    "    [Inactive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            // The statements run in this order. An SQLException from any of them leaves onCreate,
            // the framework's transaction rolls back the tables already made, and opening the
            // database fails.
            db.execSQL(inventoryItemTable);
            // This table spells the flag InActive where the others use Inactive; SQLite matches
            // column names case-insensitively, so queries may use either spelling.
            String itemAdditionTable = "CREATE TABLE [InventoryItemAddition](\n" +
                    "    [InventoryItemAdditionID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [Description] nvarchar(255) NOT NULL, \n" +
                    "    [InventoryItemCategoryAdditionID] nvarchar(50), \n" +
                    "    [UnitPrice] numeric, \n" +
                    "    [InActive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedBy] nvarchar(100), \n" +
                    "    [Position] integer);";
            db.execSQL(itemAdditionTable);
            // The primary key constraint carries an explicit name, but the key column still
            // rejects NULL and duplicate IDs like the other tables' keys.
            String itemCategoryTable = "CREATE TABLE [InventoryItemCategory](\n" +
                    "    [InventoryItemCategoryID] nvarchar(50) CONSTRAINT [sqlite_autoindex_InventoryItemCategory_1] PRIMARY KEY NOT NULL, \n" +
                    "    [ItemCategoryCode] nvarchar(25), \n" +
                    "    [ItemCategoryName] nvarchar(128), \n" +
                    "    [IconPath] nvarchar(255), \n" +
                    "    [SortOrder] integer, \n" +
                    "    [IconType] integer, \n" +
                    "    [Inactive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            db.execSQL(itemCategoryTable);
            String itemCategoryAdditionTable = "CREATE TABLE [InventoryItemCategoryAddition](\n" +
                    "    [InventoryItemCategoryAdditionID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [InventoryItemCategoryAdditionName] nvarchar(128) NOT NULL, \n" +
                    "    [Inactive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            db.execSQL(itemCategoryAdditionTable);
            // The addition and category IDs are plain columns: no table here declares a foreign
            // key, so removing a parent row leaves its map rows in place.
            String itemAdditionMapTable = "CREATE TABLE [ItemAdditionMap](\n" +
                    "    [ItemAdditionMapID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [ItemAdditionID] nvarchar(50) NOT NULL, \n" +
                    "    [ItemCategoryID] nvarchar(50), \n" +
                    "    [Inactive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";

            db.execSQL(itemAdditionMapTable);
            String itemSizeTable = "CREATE TABLE [ItemSize](\n" +
                    "    [ItemSizeID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [ItemSizeName] nvarchar(128) NOT NULL, \n" +
                    "    [Inactive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            db.execSQL(itemSizeTable);
            // Each item and size pair stores its own ItemSizeName and Price. With Price NOT NULL
            // DEFAULT 0, an insert that omits Price stores 0, while an explicit NULL is rejected.
            String itemSizeMapTable = "CREATE TABLE [ItemSizeMap](\n" +
                    "    [ItemSizeMapID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [ItemID] nvarchar(50) NOT NULL, \n" +
                    "    [ItemSizeID] nvarchar(50) NOT NULL, \n" +
                    "    [ItemSizeName] nvarchar(128), \n" +
                    "    [Price] numeric NOT NULL DEFAULT 0, \n" +
                    "    [Inactive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            db.execSQL(itemSizeMapTable);
            // Unit has no BranchID column, like MapObject and OrderDetail below, so those rows
            // cannot be filtered by branch in SQL.
            String unitTable = "CREATE TABLE [Unit](\n" +
                    "    [UnitID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [UnitName] nvarchar(128) NOT NULL, \n" +
                    "    [Inactive] bit NOT NULL DEFAULT 0, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));\n";
            db.execSQL(unitTable);
            // BranchID is NOT NULL here, so every inserted area must carry a branch; MapObject
            // below likewise requires its AreaID.
            String areaTable = "CREATE TABLE [Area](\n" +
                    "    [AreaID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [AreaName] nvarchar(128) NOT NULL, \n" +
                    "    [SortOrder] integer, \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50) NOT NULL, \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));\n";
            db.execSQL(areaTable);
            String mapObjectTable = "CREATE TABLE [MapObject](\n" +
                    "    [MapObjectID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [MapObjectName] nvarchar(128), \n" +
                    "    [AreaID] nvarchar(50) NOT NULL, \n" +
                    "    [Position] integer, \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            db.execSQL(mapObjectTable);
            // Order is an SQL keyword, so this table is reachable only through the bracketed name
            // used here and in deleteTable. Inserts that omit OrderType or NumberOfPeople get 1,
            // and BranchID must always be given.
            String orderTable = "CREATE TABLE [Order](\n" +
                    "    [OrderID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [OrderNo] nvarchar(20) NOT NULL, \n" +
                    "    [OrderDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [OrderType] integer NOT NULL DEFAULT 1, \n" +
                    "    [OrderStatus] integer, \n" +
                    "    [Amount] numeric, \n" +
                    "    [PromotionItemsAmount] numeric, \n" +
                    "    [TotalItemAmount] numeric, \n" +
                    "    [PromotionRate] numeric, \n" +
                    "    [PromotionAmount] numeric, \n" +
                    "    [DiscountAmount] numeric, \n" +
                    "    [PreTaxAmount] numeric, \n" +
                    "    [TaxRate] numeric, \n" +
                    "    [TaxAmount] numeric, \n" +
                    "    [TotalAmount] numeric, \n" +
                    "    [TableID] nvarchar(50), \n" +
                    "    [TableName] nvarchar, \n" +
                    "    [TableSymbol] nvarchar(20), \n" +
                    "    [CustomerID] nvarchar(50), \n" +
                    "    [CustomerName] nvarchar(128), \n" +
                    "    [CustomerTel] nvarchar(128), \n" +
                    "    [ShippingAddress] nvarchar(255), \n" +
                    "    [ShippingDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CashierID] nvarchar(50), \n" +
                    "    [CashierName] nvarchar(255), \n" +
                    "    [NumberOfPeople] integer NOT NULL DEFAULT 1, \n" +
                    "    [Description] nvarchar(255), \n" +
                    "    [CancelReasonID] nvarchar(50), \n" +
                    "    [CancelReasonName] nvarchar(255), \n" +
                    "    [ItemNames] nvarchar(450), \n" +
                    "    [SARefID] nvarchar(50), \n" +
                    "    [SARefNo] nvarchar(20), \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [BranchID] nvarchar(50) NOT NULL, \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            db.execSQL(orderTable);
            // Rows point to their order through OrderID and to a parent detail through ParentID,
            // and neither link is enforced. Omitted values default to Quantity 1, DetailStatus 1,
            // PrintStatus 0, OrderDetailType 0 and SortOrder 0, while SendKitchenDate stays NULL
            // until set.
            String orderDetailTable = "CREATE TABLE [OrderDetail](\n" +
                    "    [OrderDetailID] nvarchar(50) PRIMARY KEY NOT NULL, \n" +
                    "    [OrderID] nvarchar(50), \n" +
                    "    [ParentID] nvarchar(50), \n" +
                    "    [ItemID] nvarchar(50), \n" +
                    "    [ItemName] nvarchar(128), \n" +
                    "    [InventoryItemType] integer, \n" +
                    "    [OrderDetailType] integer DEFAULT 0, \n" +
                    "    [UnitID] nvarchar(50), \n" +
                    "    [UnitName] nvarchar(128), \n" +
                    "    [UnitPrice] numeric NOT NULL DEFAULT 0, \n" +
                    "    [ItemSizeID] nvarchar(50), \n" +
                    "    [ItemSizeName] nvarchar(50), \n" +
                    "    [Quantity] numeric NOT NULL DEFAULT 1, \n" +
                    "    [PromotionRate] numeric, \n" +
                    "    [PromotionAmount] numeric, \n" +
                    "    [DiscountAmount] numeric, \n" +
                    "    [Amount] numeric NOT NULL DEFAULT 0, \n" +
                    "    [SortOrder] integer NOT NULL DEFAULT 0, \n" +
                    "    [DetailStatus] integer DEFAULT 1, \n" +
                    "    [PrintStatus] bit DEFAULT 0, \n" +
                    "    [SendKitchenDate] datetime, \n" +
                    "    [IsTakeAwayItem] bit DEFAULT 0, \n" +
                    "    [Description] nvarchar(255), \n" +
                    "    [CancelReasonID] nvarchar(50), \n" +
                    "    [CancelReasonName] nvarchar(255), \n" +
                    "    [CancelEmployeeID] nvarchar(50), \n" +
                    "    [CancelEmployeeName] nvarchar(255), \n" +
                    "    [DeviceID] nvarchar(50), \n" +
                    "    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [CreatedBy] nvarchar(100), \n" +
                    "    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP, \n" +
                    "    [ModifiedBy] nvarchar(100));";
            // The twelve tables built here are the ten that clearDatabase's first branch clears
            // plus Order and OrderDetail. AutoID, SAInvoice, SAInvoiceDetail, SAInvoicePayment and
            // SyncLastTime, which clearDatabase also empties, are not created here.
            db.execSQL(orderDetailTable);

        }
    }

    /**
     * Runs the scripts of every version newer than oldVersion; failing scripts are logged and skipped.
     */

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: with oldVersion 2 and asset entries for versions 1, 3 and 4, the scripts of 3
        // and then 4 run, in the order the asset lists them. The list is not sorted, and version >
        // oldVersion is the only bound checked, so an entry above newVersion would also run.
        try {
            ArrayList<DBVersion> dbVersionArrayList = loadDbVersions();
            // A null list, from a missing or unparsable asset, fails the upgrade so the new
            // version is not recorded.
            if (dbVersionArrayList == null) {
                // This exception is caught by the outer catch below and rethrown wrapped in a
                // RuntimeException.
                throw new IllegalStateException("Version asset could not be loaded");
            }
            if (dbVersionArrayList != null) {
                for (int j = 0; j < dbVersionArrayList.size(); j++) {
                    DBVersion dbVersion = dbVersionArrayList.get(j);
                    // Null entries and entries without scripts are skipped instead of failing the
                    // upgrade.
                    if (dbVersion != null && dbVersion.getScripts() != null && dbVersion.getVersion() > oldVersion) {
                        for (String query : dbVersion.getScripts()) {
                            try {
                                db.execSQL(query);
                            } catch (SQLException ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any other exception stops the remaining scripts and is rethrown, so the framework
            // does not record the new version.
            AppUtils.logException(ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns null, after logging, when the asset is missing or its text cannot be parsed into a
     * list of DBVersion objects; onUpgrade treats null as a failed upgrade. Each call rereads and
     * reparses the asset.
     */
    public ArrayList<DBVersion> loadDbVersions() {
        ArrayList<DBVersion> dbVersions = null;
        try {
            String dbVersionContent = AppUtils.readStreamAsString(context.getAssets().open(AppConstants.dbVersionFileName));
            // The anonymous TypeToken subclass keeps the ArrayList<DBVersion> element type at
            // runtime; with a raw ArrayList.class, Gson would build generic maps instead of
            // DBVersion objects.
            Type listType = new TypeToken<ArrayList<DBVersion>>() {
            }.getType();
            dbVersions = GsonHelper.getGson().fromJson(dbVersionContent, listType);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return dbVersions;
    }
}
