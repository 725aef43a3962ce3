-- Schema and seed of src/main/assets/cukcuk_stater_blank.db, the database DatabaseManager copies
-- to "<company code>_cukcuk_stater.db" on first open. Remake the asset from this file with:
--   rm -f src/main/assets/cukcuk_stater_blank.db && python3 -c "import sqlite3; c = sqlite3.connect('src/main/assets/cukcuk_stater_blank.db'); c.executescript(open('src/main/db/cukcuk_stater_blank.sql', encoding='utf-8').read()); c.close()"
-- Column names are the field names EntityDao maps; each table's key is the @Indexed field.
-- The first twelve tables are the ones SchemaCallback.onCreate builds for the in-memory database,
-- written the same way (OrderDetail also holds AllocationAmount of OrderDetailBase).

CREATE TABLE [InventoryItem](
    [InventoryItemID] nvarchar(50) PRIMARY KEY NOT NULL,
    [InventoryItemCategoryID] nvarchar(50),
    [InventoryItemCode] nvarchar(25),
    [InventoryItemName] nvarchar(128) NOT NULL,
    [InventoryItemNameNonUnicode] nvarchar(128),
    [InventoryItemType] integer,
    [CourseType] integer,
    [Price] numeric NOT NULL DEFAULT 0,
    [UnitID] nvarchar(50),
    [UnitName] nvarchar(128),
    [ImagePath] nvarchar(255),
    [IsUseSize] bit,
    [ItemSizeID] nvarchar(50),
    [Position] integer,
    [Inactive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [InventoryItemAddition](
    [InventoryItemAdditionID] nvarchar(50) PRIMARY KEY NOT NULL,
    [Description] nvarchar(255) NOT NULL,
    [InventoryItemCategoryAdditionID] nvarchar(50),
    [UnitPrice] numeric,
    [InActive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedBy] nvarchar(100),
    [Position] integer);

CREATE TABLE [InventoryItemCategory](
    [InventoryItemCategoryID] nvarchar(50) CONSTRAINT [sqlite_autoindex_InventoryItemCategory_1] PRIMARY KEY NOT NULL,
    [ItemCategoryCode] nvarchar(25),
    [ItemCategoryName] nvarchar(128),
    [IconPath] nvarchar(255),
    [SortOrder] integer,
    [IconType] integer,
    [Inactive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [InventoryItemCategoryAddition](
    [InventoryItemCategoryAdditionID] nvarchar(50) PRIMARY KEY NOT NULL,
    [InventoryItemCategoryAdditionName] nvarchar(128) NOT NULL,
    [Inactive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [ItemAdditionMap](
    [ItemAdditionMapID] nvarchar(50) PRIMARY KEY NOT NULL,
    [ItemAdditionID] nvarchar(50) NOT NULL,
    [ItemCategoryID] nvarchar(50),
    [Inactive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [ItemSize](
    [ItemSizeID] nvarchar(50) PRIMARY KEY NOT NULL,
    [ItemSizeName] nvarchar(128) NOT NULL,
    [Inactive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [ItemSizeMap](
    [ItemSizeMapID] nvarchar(50) PRIMARY KEY NOT NULL,
    [ItemID] nvarchar(50) NOT NULL,
    [ItemSizeID] nvarchar(50) NOT NULL,
    [ItemSizeName] nvarchar(128),
    [Price] numeric NOT NULL DEFAULT 0,
    [Inactive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [Unit](
    [UnitID] nvarchar(50) PRIMARY KEY NOT NULL,
    [UnitName] nvarchar(128) NOT NULL,
    [Inactive] bit NOT NULL DEFAULT 0,
    [DeviceID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [Area](
    [AreaID] nvarchar(50) PRIMARY KEY NOT NULL,
    [AreaName] nvarchar(128) NOT NULL,
    [SortOrder] integer,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50) NOT NULL,
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [MapObject](
    [MapObjectID] nvarchar(50) PRIMARY KEY NOT NULL,
    [MapObjectName] nvarchar(128),
    [AreaID] nvarchar(50) NOT NULL,
    [Position] integer,
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [Order](
    [OrderID] nvarchar(50) PRIMARY KEY NOT NULL,
    [OrderNo] nvarchar(20) NOT NULL,
    [OrderDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [OrderType] integer NOT NULL DEFAULT 1,
    [OrderStatus] integer,
    [Amount] numeric,
    [PromotionItemsAmount] numeric,
    [TotalItemAmount] numeric,
    [PromotionRate] numeric,
    [PromotionAmount] numeric,
    [DiscountAmount] numeric,
    [PreTaxAmount] numeric,
    [TaxRate] numeric,
    [TaxAmount] numeric,
    [TotalAmount] numeric,
    [TableID] nvarchar(50),
    [TableName] nvarchar,
    [TableSymbol] nvarchar(20),
    [CustomerID] nvarchar(50),
    [CustomerName] nvarchar(128),
    [CustomerTel] nvarchar(128),
    [ShippingAddress] nvarchar(255),
    [ShippingDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CashierID] nvarchar(50),
    [CashierName] nvarchar(255),
    [NumberOfPeople] integer NOT NULL DEFAULT 1,
    [Description] nvarchar(255),
    [CancelReasonID] nvarchar(50),
    [CancelReasonName] nvarchar(255),
    [ItemNames] nvarchar(450),
    [SARefID] nvarchar(50),
    [SARefNo] nvarchar(20),
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50) NOT NULL,
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [OrderDetail](
    [OrderDetailID] nvarchar(50) PRIMARY KEY NOT NULL,
    [OrderID] nvarchar(50),
    [ParentID] nvarchar(50),
    [ItemID] nvarchar(50),
    [ItemName] nvarchar(128),
    [InventoryItemType] integer,
    [OrderDetailType] integer DEFAULT 0,
    [UnitID] nvarchar(50),
    [UnitName] nvarchar(128),
    [UnitPrice] numeric NOT NULL DEFAULT 0,
    [ItemSizeID] nvarchar(50),
    [ItemSizeName] nvarchar(50),
    [Quantity] numeric NOT NULL DEFAULT 1,
    [PromotionRate] numeric,
    [PromotionAmount] numeric,
    [DiscountAmount] numeric,
    [Amount] numeric NOT NULL DEFAULT 0,
    [AllocationAmount] numeric,
    [SortOrder] integer NOT NULL DEFAULT 0,
    [DetailStatus] integer DEFAULT 1,
    [PrintStatus] bit DEFAULT 0,
    [SendKitchenDate] datetime,
    [IsTakeAwayItem] bit DEFAULT 0,
    [Description] nvarchar(255),
    [CancelReasonID] nvarchar(50),
    [CancelReasonName] nvarchar(255),
    [CancelEmployeeID] nvarchar(50),
    [CancelEmployeeName] nvarchar(255),
    [DeviceID] nvarchar(50),
    [CreatedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime DEFAULT CURRENT_TIMESTAMP,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [AutoID](
    [ID] nvarchar(50) PRIMARY KEY NOT NULL,
    [RefType] integer,
    [RefTypeName] nvarchar(128),
    [Prefix] nvarchar(20),
    [Value] integer,
    [LengthOfValue] integer,
    [Suffix] nvarchar(20),
    [EmployeeID] nvarchar(50),
    [LastDeviceID] nvarchar(50),
    [LastDeviceName] nvarchar(128),
    [LastUserName] nvarchar(128),
    [BookName] nvarchar(128),
    [BookNumber] integer,
    [IsUsed] bit,
    [BranchID] nvarchar(50),
    [CreatedDate] datetime,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [DBOption](
    [DBOptionID] nvarchar(50) PRIMARY KEY NOT NULL,
    [OptionID] nvarchar(100) NOT NULL,
    [OptionValue] nvarchar(255),
    [ValueType] integer,
    [Description] nvarchar(255),
    [IsDefault] bit,
    [IsBranchOption] bit,
    [IsUserOption] bit,
    [IsSync] bit,
    [BranchID] nvarchar(50),
    [UserID] nvarchar(50),
    [CreatedDate] datetime,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [PrintOption](
    [PrintOptionID] nvarchar(50) PRIMARY KEY NOT NULL,
    [OptionID] nvarchar(100) NOT NULL,
    [OptionValue] nvarchar(255),
    [ValueType] integer,
    [BranchID] nvarchar(50),
    [DeviceID] nvarchar(50),
    [Description] nvarchar(255),
    [IsSync] integer,
    [PrintType] integer,
    [CreatedDate] datetime,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [SAInvoice](
    [RefID] nvarchar(50) PRIMARY KEY NOT NULL,
    [RefNo] nvarchar(20),
    [RefDate] datetime,
    [Amount] numeric,
    [PromotionItemsAmount] numeric,
    [TotalItemAmount] numeric,
    [PromotionRate] numeric,
    [PromotionAmount] numeric,
    [DiscountAmount] numeric,
    [PreTaxAmount] numeric,
    [TaxRate] numeric,
    [TaxAmount] numeric,
    [TotalAmount] numeric,
    [ReceiveAmount] numeric,
    [RemainAmount] numeric,
    [ReturnAmount] numeric,
    [SaleAmount] numeric,
    [ServiceAmount] numeric,
    [PaymentStatus] integer,
    [CancelReason] nvarchar(255),
    [CustomerID] nvarchar(50),
    [CustomerName] nvarchar(128),
    [CustomerTel] nvarchar(128),
    [NumberOfPeople] integer,
    [OrderID] nvarchar(50),
    [OrderNo] nvarchar(20),
    [TableID] nvarchar(50),
    [TableName] nvarchar(128),
    [ReferenceRefID] nvarchar(50),
    [ReferenceRefNo] nvarchar(20),
    [EmployeeID] nvarchar(50),
    [ShiftRecordID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime,
    [DeviceID] nvarchar(50),
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime,
    [ModifiedBy] nvarchar(100),
    [OrderType] integer,
    [RefType] integer,
    [HasCancel] bit,
    [IsCancelInvoice] bit);

CREATE TABLE [SAInvoiceDetail](
    [RefDetailID] nvarchar(50) PRIMARY KEY NOT NULL,
    [RefID] nvarchar(50),
    [ParentID] nvarchar(50),
    [ItemID] nvarchar(50),
    [ItemName] nvarchar(128),
    [InventoryItemType] integer,
    [RefDetailType] integer,
    [UnitID] nvarchar(50),
    [UnitName] nvarchar(128),
    [ItemSizeID] nvarchar(50),
    [ItemSizeName] nvarchar(50),
    [Quantity] numeric,
    [UnitPrice] numeric,
    [PromotionRate] numeric,
    [PromotionAmount] numeric,
    [DiscountAmount] numeric,
    [Amount] numeric,
    [AllocationAmount] numeric,
    [IsTakeAwayItem] bit,
    [Description] nvarchar(255),
    [SortOrder] integer,
    [InventoryItemAdditionID] nvarchar(50));

CREATE TABLE [SAInvoicePayment](
    [SAInvoicePaymentID] nvarchar(50) PRIMARY KEY NOT NULL,
    [RefID] nvarchar(50),
    [PaymentType] integer,
    [PaymentName] nvarchar(128),
    [Amount] numeric,
    [CreatedDate] datetime,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [SyncLastTime](
    [GroupID] integer PRIMARY KEY NOT NULL,
    [SyncLastTime] datetime);

CREATE TABLE [SynchronizeData](
    [SynchronizeID] nvarchar(50) PRIMARY KEY NOT NULL,
    [RefID] nvarchar(50),
    [TableName] nvarchar(100),
    [ObjectID] nvarchar(50),
    [Action] integer,
    [Data] ntext,
    [CreatedDate] datetime);

CREATE TABLE [SynchronizeConfig](
    [ConfigID] integer PRIMARY KEY NOT NULL,
    [TableName] nvarchar(100),
    [SortOrder] integer,
    [Description] nvarchar(255),
    [MasterTableName] nvarchar(100),
    [IsRelationData] bit,
    [UseCount] bit);

CREATE TABLE [Branch](
    [BranchID] nvarchar(50) PRIMARY KEY NOT NULL,
    [BranchCode] nvarchar(25),
    [BranchName] nvarchar(255),
    [RestaurantType] nvarchar(50),
    [RestaurantName] nvarchar(255),
    [Tel] nvarchar(50),
    [Address] nvarchar(255),
    [Country] nvarchar(128),
    [ProvinceOrCity] nvarchar(128),
    [District] nvarchar(128),
    [WardOrCommune] nvarchar(128),
    [Street] nvarchar(255),
    [TaxCode] nvarchar(50),
    [TimeZoneCode] nvarchar(50),
    [PostalCode] nvarchar(20),
    [Inactive] integer,
    [CreatedDate] datetime,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime,
    [ModifiedBy] nvarchar(100));

CREATE TABLE [Employee](
    [EmployeeID] nvarchar(50) PRIMARY KEY NOT NULL,
    [EmployeeCode] nvarchar(25),
    [EmployeeName] nvarchar(128),
    [Mobile] nvarchar(50),
    [Email] nvarchar(100),
    [BirthDay] datetime,
    [PinCode] nvarchar(20),
    [RoleID] integer,
    [UserID] nvarchar(50),
    [IsSystem] bit,
    [Status] integer,
    [DeviceID] nvarchar(50),
    [BranchID] nvarchar(50),
    [CreatedDate] datetime,
    [CreatedBy] nvarchar(100),
    [ModifiedDate] datetime,
    [ModifiedBy] nvarchar(100));

-- Seed rows -------------------------------------------------------------------------------------

-- One row per key of entity/DBOptionIDConst, with the value a new device starts from. The setup
-- wizard (SetupRestaurantCompletedModel) rewrites service type, restaurant type, table use,
-- device ID and sets StarterIsCompleteActivation to 1; the settings screens change the rest.
INSERT INTO [DBOption] ([DBOptionID], [OptionID], [OptionValue], [ValueType]) VALUES
    ('StarterIsCompleteActivation', 'StarterIsCompleteActivation', '0', 0),
    ('StarterResetVersion', 'StarterResetVersion', '0', 0),
    ('StarterServiceType', 'StarterServiceType', '1', 0),
    ('StarterRestaurantType', 'StarterRestaurantType', '1', 0),
    ('StarterIsUseTable', 'StarterIsUseTable', '1', 0),
    ('StarterIsShowPrice', 'StarterIsShowPrice', '1', 0),
    ('StarterIsTakeAway', 'StarterIsTakeAway', '0', 0),
    ('StarterIsDelivery', 'StarterIsDelivery', '0', 0),
    ('StarterDeviceID', 'StarterDeviceID', '', 0),
    ('StarterIsAutoBackupData', 'StarterIsAutoBackupData', '0', 0),
    ('StarterGeneralDecimalSeparator', 'StarterGeneralDecimalSeparator', ',', 0),
    ('StarterGeneralGroupSeparator', 'StarterGeneralGroupSeparator', '.', 0),
    ('StarterIsNormalPayment', 'StarterIsNormalPayment', '0', 0),
    ('StarterIsUsePromotion', 'StarterIsUsePromotion', '0', 0),
    ('StarterIsUseVAT', 'StarterIsUseVAT', '0', 0);

-- The print options of entity/PrintOptionIDConst with the values EntityFactory.createPrintOptions
-- gives. Printer settings update them by OptionID (Proc_UpdatePrintOption_ByOptionKey).
INSERT INTO [PrintOption] ([PrintOptionID], [OptionID], [OptionValue], [ValueType], [IsSync], [PrintType]) VALUES
    ('PrinterName', 'PrinterName', '', 0, 0, 0),
    ('PaperType', 'PaperType', '1', 0, 0, 0),
    ('NumberOfCopies', 'NumberOfCopies', '1', 0, 0, 0),
    ('MarginLeft', 'MarginLeft', '0', 0, 0, 0),
    ('MarginRight', 'MarginRight', '0', 0, 0, 0),
    ('IsDisplayRow', 'IsDisplayRow', '0', 0, 0, 0),
    ('IsDisplayColumn', 'IsDisplayColumn', '0', 0, 0, 0),
    ('InvoiceFooter', 'InvoiceFooter', '', 0, 0, 0),
    ('PrinterName_Kitchen', 'PrinterName_Kitchen', '', 0, 0, 0),
    ('PaperType_Kitchen', 'PaperType_Kitchen', '1', 0, 0, 0),
    ('MarginLeft_Kitchen', 'MarginLeft_Kitchen', '0', 0, 0, 0),
    ('MarginRight_Kitchen', 'MarginRight_Kitchen', '0', 0, 0, 0),
    ('PrinterName_Stamp', 'PrinterName_Stamp', '', 0, 0, 0),
    ('PaperType_Stamp', 'PaperType_Stamp', '2', 0, 0, 0),
    ('IsPrintKitchen', 'IsPrintKitchen', '0', 0, 0, 0);

-- The one download group SyncManager asks for; no sync has run yet.
INSERT INTO [SyncLastTime] ([GroupID], [SyncLastTime]) VALUES (82, NULL);

-- Tables whose rows are sent to the server one by one (EntityDao.tableExists). Invoices go as one
-- "SAInvoiceData" bundle instead (InvoiceSyncBuilder).
INSERT INTO [SynchronizeConfig] ([ConfigID], [TableName], [SortOrder]) VALUES
    (1, 'AutoID', 1),
    (2, 'DBOption', 2),
    (3, 'Branch', 3),
    (4, 'Employee', 4),
    (5, 'Unit', 5),
    (6, 'InventoryItemCategory', 6),
    (7, 'InventoryItem', 7),
    (8, 'ItemSize', 8),
    (9, 'ItemSizeMap', 9),
    (10, 'InventoryItemCategoryAddition', 10),
    (11, 'InventoryItemAddition', 11),
    (12, 'ItemAdditionMap', 12),
    (13, 'Area', 13),
    (14, 'MapObject', 14),
    (15, 'PrintOption', 15),
    (16, 'Order', 16),
    (17, 'OrderDetail', 17);

-- The schema version SchemaCallback expects, so opening the copied file runs no callback.
PRAGMA user_version = 4;
