/*
 * Keeps the tablet's local database and the sync server in step in both directions. sync uploads
 * locally recorded change rows in batches, deletes each batch locally once the server accepts it,
 * and replays one deferred request when the upload ends. syncGroup downloads a group's changes,
 * applies each table's deletes and inserts or updates inside one database transaction per group,
 * and stores the group's new last-sync time. Both report a ResponseCode value on the default
 * EventBus through postSyncResult, which also clears the static isRunning flag that sync uses to
 * refuse overlapping runs. Network answers are handled on new RxJava threads, so the callbacks run
 * off the caller's thread.
 */
package vn.com.cyretro.cukcukstartertablet.worker.sync;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.sqlbrite3.BriteDatabase.Transaction;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import logging.core.Logger;
import vn.com.cyretro.cukcukstartertablet.base.AppConfig;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.entity.SyncDownloadData;
import vn.com.cyretro.cukcukstartertablet.entity.SyncDownloadResult;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SyncLastTimeBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SynchronizeDataBase;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.SyncUploadResult;
import vn.com.cyretro.cukcukstartertablet.entity.request.SyncDownloadParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.SyncGetChangeParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.SyncUploadParam;
import vn.com.cyretro.cukcukstartertablet.event.IntHolder;
import vn.com.cyretro.cukcukstartertablet.enums.DeviceType;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.ReportScope;
import vn.com.cyretro.cukcukstartertablet.enums.ResponseCode;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SyncLastTimeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DaoContract;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.network.NetworkSessionWorker;
import vn.com.cyretro.cukcukstartertablet.worker.network.SyncClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppConstants;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Used through getInstance. The static flags are class-wide, while the download counters and
 * result map belong to the instance and are reset by downloadGroups at the start of each download.
 */
public class SyncManager {

    private static SyncManager instance;
    /**
     * True from the moment sync passes its checks until postSyncResult clears it; sync and
     * postSyncResult change it only under the SyncManager class lock.
     */
    private static volatile boolean isRunning = false;
    /**
     * Set when sync is called while a run is active. The success path of sync and both paths of
     * syncGroup consume it by starting one more sync.
     */
    private static volatile boolean pendingSync = false;
    /**
     * Records that at least one deferred request asked for ReportScope.ALL, so the replay uses ALL
     * rather than TRANSACTION; cleared whenever pendingSync is consumed.
     */
    private static volatile boolean pendingAll = false;
    /**
     * Number of download answers applyDownloadResults waits for; set to Integer.MAX_VALUE after
     * the results are applied so that later answers don't apply them again.
     */
    private int groupCount;
    /**
     * Answers received so far in the current download; each fetchGroup callback adds one, whether
     * its request succeeded or failed.
     */
    private int finishedGroups;
    private String[] tableNames = {"AutoID", "DBOption", "InventoryItem", "InventoryItemAddition", "InventoryItemCategory",
            "InventoryItemCategoryAddition", "ItemAdditionMap"};
    /**
     * Names of tables that applyResult wrote without failure. Names are appended without
     * duplicates across runs, and no method here clears the list.
     */
    private ArrayList<String> changedTables = new ArrayList<>();
    /**
     * Download answers keyed by group ID. It is a TreeMap so applyDownloadResults applies groups
     * in ascending ID order; downloadGroups replaces it with a new map for each download.
     */
    private TreeMap<Integer, SyncDownloadResult> downloadResults;

    /**
     * Creates the single instance on the first call, without any lock.
     */
    public static SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    private SyncManager() {
    }

    /**
     * Result hook for one upload or download run. errorType carries a ResponseCode value or the
     * server's own error type; every call in this class passes null for errorMsg.
     */
    public interface SyncCallback {
        void onSuccess();

        void onError(int errorType, String errorMsg);
    }

    /**
     * Starts an upload of pending local changes unless one is already running. A call made during
     * a run only records that another sync is wanted and whether any such call asked for
     * ReportScope.ALL; reportScope is used for nothing else here. Without a network connection it
     * posts ErrorService at once and drops any deferred request.
     */
    public void sync(final int reportScope, final boolean isFirstSync) {
        try {
            System.gc();
            // The check and the set of isRunning share the class lock with postSyncResult, so two
            // overlapping calls can't both start an upload.
            synchronized (SyncManager.class) {
            if (isRunning) {
                pendingSync = true;
                if (reportScope == ReportScope.ALL.getValue()) {
                    pendingAll = true;
                }
                return;
            }
            Context context = MyApplication.getInstance().getApplicationContext();
            if (!AppUtils.isNetworkConnected(context)) {
                // postSyncResult also clears isRunning, which is still false at this point, so
                // later calls are not blocked.
                postSyncResult(ResponseCode.ErrorService.getValue());
                if (pendingSync) {
                    pendingSync = false;
                    pendingAll = false;
                }
                return;
            }
            // Set before leaving the lock. The upload itself runs outside the lock, so calls made
            // meanwhile take the deferred branch above.
            isRunning = true;
            }
            // Each path of this callback posts through postSyncResult, which clears isRunning and
            // lets the next sync start.
            uploadPending(new SyncCallback() {

                @Override
                public void onSuccess() {
                    try {
                        // The result is posted before the replay so that isRunning is already
                        // false when sync is called again below; otherwise the replay would only
                        // mark itself pending again.
                        postSyncResult(ResponseCode.Success.getValue());
                        if (isFirstSync) {
                        }
                        // Changes queued during the upload are sent by the deferred request.
                        if (pendingSync) {
                            pendingSync = false;
                            // pendingAll is read before it is cleared. For example, calls with the
                            // scopes TRANSACTION, ALL and TRANSACTION made during one run give a
                            // single replay with ALL.
                            sync(pendingAll ? ReportScope.ALL.getValue() : ReportScope.TRANSACTION.getValue(), isFirstSync);
                            pendingAll = false;
                        }
                    } catch (Exception ignored) {
                        // A failure while posting or replaying drops the deferred request and
                        // posts ErrorSynData.
                        pendingSync = false;
                        postSyncResult(ResponseCode.ErrorSynData.getValue());
                    }
                }

                @Override
                public void onError(int errorType, String errorMsg) {
                    // The error path leaves pendingSync and pendingAll unchanged, so a later
                    // successful sync or a finished syncGroup replays them.
                    postSyncResult(errorType);
                }
            });
        } catch (Exception ex) {
            // Reached when reading the pending rows throws. postSyncResult clears isRunning, so
            // the failure doesn't block later syncs.
            postSyncResult(ResponseCode.ErrorService.getValue());
            ex.printStackTrace();
        }
    }

    /**
     * Downloads server changes and posts the result code. It neither checks nor sets isRunning,
     * yet postSyncResult clears it. Afterwards a deferred sync request is replayed: on success
     * with ALL or TRANSACTION as recorded, on error only if ALL was requested.
     */
    public void syncGroup(final int groupType, final boolean isFirstSync) {
        try {
            downloadGroup(new SyncCallback() {
                @Override
                public void onSuccess() {
                    postSyncResult(ResponseCode.Success.getValue());
                    if (pendingSync) {
                        pendingSync = false;
                        if (pendingAll) {
                            SyncManager.getInstance().sync(ReportScope.ALL.getValue(), isFirstSync);
                        } else {
                            SyncManager.getInstance().sync(ReportScope.TRANSACTION.getValue(), isFirstSync);
                        }
                        pendingAll = false;
                    }
                }

                @Override
                public void onError(int errorType, String errorMsg) {
                    postSyncResult(errorType);
                    // On error a deferred TRANSACTION-only request is dropped; only a request that
                    // asked for ALL is replayed.
                    if (pendingSync) {
                        pendingSync = false;
                        if (pendingAll) {
                            SyncManager.getInstance().sync(ReportScope.ALL.getValue(), isFirstSync);
                        }
                        pendingAll = false;
                    }
                }
            }, groupType);
        } catch (Exception ex) {
            // An exception while preparing the download is only logged, and no result is posted
            // for this run.
            AppUtils.logException(ex);
        }
    }


    /**
     * Reads every pending change row from SynchronizeData and hands the list to uploadChanges,
     * which drains it batch by batch.
     */
    private void uploadPending(SyncCallback callback) throws Exception {
        uploadChanges(callback, SynchronizeDataDL.getInstance().getSynchronizeData());
    }

    /**
     * Uploads one batch taken from the front of pending. If the server accepts it, the method
     * deletes those rows locally and calls itself with the same list, which is now shorter. For
     * example, 5 rows that split into batches of 3 and 2 give two uploads and then onSuccess.
     */
    private void uploadChanges(final SyncCallback callback, final List<SynchronizeDataBase> pending) {
        try {
            // takeUploadBatch removes the batch's rows from pending before the upload. If the
            // upload or the local delete fails, the rows are still in the database and the next
            // sync reads them again.
            final List<SynchronizeDataBase> items = takeUploadBatch(pending);
            final SyncUploadParam uploadParam = buildUploadParam(items);
            if (uploadParam != null) {
                // The request is subscribed on a new thread and its answer is observed on another
                // new thread, so the callbacks run on neither the caller's thread nor the main
                // thread.
                NetworkSessionWorker.getInstance().upload(uploadParam)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    // The body is a compressed JSON string; it is decompressed
                                    // with AppUtils and then mapped to SyncUploadResult.
                                    String decompressJson = AppUtils.decompressString(s);
                                    SyncUploadResult result = GsonHelper.getGson()
                                            .fromJson(decompressJson, SyncUploadResult.class);
                                    // Both checks must pass: the success flag, and an error type
                                    // equal to ResponseCode.None. The server's error type is
                                    // passed through as the result code.
                                    if (!result.isSuccess() || result.getErrorType() != ResponseCode.None.getValue()) {
                                        callback.onError(result.getErrorType(), null);
                                    } else if (removeUploaded(items)) {
                                        // Keep uploading until the pending list is drained
                                        if (pending == null) {
                                            callback.onSuccess();
                                        } else {
                                            if (pending.size() == 0) {
                                                callback.onSuccess();
                                            } else {
                                                uploadChanges(callback, pending);
                                            }
                                        }
                                    } else {
                                        // The server accepted the batch but the local delete
                                        // failed, so no further batches are sent in this run.
                                        callback.onError(ResponseCode.ErrorDeleteAfterUpload.getValue(), null);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                    // An exception while decompressing or parsing the answer is
                                    // reported as ErrorPaser.
                                    callback.onError(ResponseCode.ErrorPaser.getValue(), null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.log(e.getMessage());
                                // A transport failure keeps only its logged message and is
                                // reported as ResponseCode.Other.
                                callback.onError(ResponseCode.Other.getValue(), null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // No param means an empty or failed batch. This counts as success with nothing
                // sent, and it also ends the recursion.
                callback.onSuccess();
            }
        } catch (Exception e) {
            // An exception before the request is sent is only logged, and the callback is not
            // called for it.
            AppUtils.logException(e);
        }
    }

    /**
     * Wraps one batch as the upload body. The rows are serialized to JSON with GsonHelper and
     * compressed, matching setCompress(true). Returns null for a null or empty batch, or if
     * building fails, and uploadChanges treats null as nothing to send.
     */
    private SyncUploadParam buildUploadParam(List<SynchronizeDataBase> pending) {
        try {
            if (pending != null && pending.size() > 0) {
                SyncUploadParam uploadParam = new SyncUploadParam();
                uploadParam.setBranchID(AppUtils.getAppKey());
                uploadParam.setCompanyCode(PrefsManager.getInstance().getString("COMPANY_CODE"));
                uploadParam.setData(AppUtils.compressString(GsonHelper.getGson().toJson(pending)));
                uploadParam.setDeviceID(AppUtils.getOrCreateDeviceId());
                uploadParam.setUserID(AppUtils.getEmployeeUserId());
                uploadParam.setCompress(true);
                uploadParam.setPackType(0);
                uploadParam.setResetVersion(-1);
                uploadParam.setProductType(AppConstants.PRODUCT_TYPE);
                return uploadParam;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * Deletes the uploaded rows in one transaction. A null or empty list counts as success.
     * syncDataIfMissing runs after the transaction ends, whether the save worked or not.
     */
    private boolean removeUploaded(List<SynchronizeDataBase> items) {
        if (items != null && items.size() > 0) {
            boolean result = true;
            Transaction transUpload = DatabaseManager.getInstance().newTransaction();
            try {
                // The caller gets the value that deleteAll returns, but the transaction is marked
                // successful either way; only an exception leaves it unmarked, so end rolls it
                // back.
                result = SynchronizeDataDL.getInstance().deleteAll(items);
                transUpload.markSuccessful();
            } catch (Exception e) {
                AppUtils.logException(e);
                // The finally block still ends the transaction uncommitted and runs
                // syncDataIfMissing before this false is returned.
                return false;
            } finally {
                transUpload.end();
                DatabaseManager.getInstance().syncDataIfMissing();
            }
            return result;
        }
        return true;
    }

    /**
     * Moves rows from the front of pending into a new batch and stamps each visited row with
     * schema "dbo" and EditMode.EDIT. Rows of other tables are always taken. SAInvoiceData rows
     * are taken until AppConfig.retryCount of them are in the batch; the next SAInvoiceData row
     * ends the scan and stays, with every later row, for the next batch. For example, with a limit
     * of 2, [A, S, S, B, S, C] gives the batch [A, S, S, B] and leaves [S, C].
     */
    private List<SynchronizeDataBase> takeUploadBatch(List<SynchronizeDataBase> pending) {
        try {
            // Returns null for a null or empty list, or when the scan throws.
            if (pending != null && pending.size() > 0) {
                // Only a limited number of SAInvoiceData rows go into one batch
                int countOrder = AppConfig.retryCount;
                int taken = 0;
                List<SynchronizeDataBase> items = new ArrayList<>();
                Iterator<SynchronizeDataBase> iterator = pending.iterator();
                while (iterator.hasNext()) {
                    SynchronizeDataBase item = iterator.next();
                    item.setTableSchema("dbo");
                    item.setEditMode(EditMode.EDIT.getValue());

                    if (!item.getTableName().equalsIgnoreCase("SAInvoiceData")) {
                        items.add(item);
                        // Removing through the iterator keeps pending consistent while it is
                        // walked; removing through the list itself would throw
                        // ConcurrentModificationException.
                        iterator.remove();
                    } else {
                        if (taken >= countOrder) {
                            // break, not continue: rows after the first SAInvoiceData row over the
                            // limit wait as well, even rows of other tables.
                            break;
                        }
                        taken++;
                        items.add(item);
                        iterator.remove();
                    }
                }
                return items;
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    /**
     * Builds the change request only to get its list of stored last-sync times, then downloads the
     * single group 82. groupType reaches the change request and nothing else.
     */
    private void downloadGroup(final SyncCallback callback, final int groupType) throws Exception {
        final SyncGetChangeParam changeParam = buildGetChangeParam(groupType);
        final List<Integer> groupIds = new ArrayList<>();
        groupIds.add(82);
        downloadGroups(groupIds, changeParam.getListSyncLastTime(), callback);
    }

    /**
     * Collects the branch, token, company code, device type and stored sync groups into one
     * request. The request is marked first when no last-sync date is saved in preferences. It
     * takes its reset version from the starter reset DB option when that value parses as an int.
     */
    private SyncGetChangeParam buildGetChangeParam(int groupType) throws Exception {
        List<SyncLastTimeBase> groups = SyncLastTimeDL.getInstance().getSyncGroups();
        SyncGetChangeParam changeParam = new SyncGetChangeParam();
        changeParam.setBranchID(AppUtils.getAppKey());
        changeParam.setToken(PrefsManager.getInstance().getString("ACCESS_TOKEN"));
        changeParam.setCompanyCode(PrefsManager.getInstance().getString("COMPANY_CODE"));
        changeParam.setVersion("0.2.0.1000");
        changeParam.setDeviceType(DeviceType.TABLET_ANDROID.getValue());
        changeParam.setListSyncLastTime(groups);
        changeParam.setGroupType(groupType);
        // saveLastSyncDate writes this key after a successful download, so only downloads made
        // before the first success are marked first.
        if (PrefsManager.getInstance().getString("CACHE_LAST_SYNC_DATE") == null) {
            changeParam.setFirst(true);
        }

        DBOption resetOption = DBOptionDL.getInstance().getStarterResetVersionOption();
        if (resetOption != null) {
            try {
                // A missing or non-numeric option value leaves the reset version unset.
                int resetVersion = Integer.parseInt(resetOption.getOptionValue());
                changeParam.setResetVersion(resetVersion);
            } catch (Exception ignored) {
            }
        }

        return changeParam;
    }

    /**
     * Resets the per-run counters and the result map, then starts one request per group ID. Every
     * answer goes through applyDownloadResults, which acts only once all groupIds.size() answers
     * are in. An empty ID list sends nothing, so the callback is never called.
     */
    private void downloadGroups(final List<Integer> groupIds, final List<SyncLastTimeBase> lastSyncTimes, final SyncCallback callback) {
        groupCount = groupIds.size();
        finishedGroups = 0;
        downloadResults = new TreeMap<>();
        for (Integer groupID : groupIds) {
            final SyncDownloadParam downloadParam = buildDownloadParam();
            downloadParam.setGroupID(groupID);
            // Each group starts from its own stored last-sync time; a group with no stored row
            // gets null.
            downloadParam.setLastSyncDate(getLastSyncTime(groupID, lastSyncTimes));
            fetchGroup(downloadParam, callback);
        }
    }

    /**
     * Builds the fields shared by every group request; downloadGroups then sets the group ID and
     * the last-sync date. The table list comes from the pending local change rows.
     */
    private SyncDownloadParam buildDownloadParam() {
        SyncDownloadParam downloadParam = new SyncDownloadParam();
        downloadParam.setForceTableName(getTableNames());
        downloadParam.setDeviceType(DeviceType.PC.getValue());
        downloadParam.setCompress(true);
        downloadParam.setProductType(AppConstants.PRODUCT_TYPE);
        downloadParam.setDeviceID(AppUtils.getOrCreateDeviceId());
        downloadParam.setBranchID(AppUtils.getAppKey());
        downloadParam.setCompanyCode(PrefsManager.getInstance().getString("COMPANY_CODE"));
        downloadParam.setVersion("0.2.0.1000");
        downloadParam.setResetVersion(-1);
        if (PrefsManager.getInstance().getString("CACHE_LAST_SYNC_DATE") == null) {
            downloadParam.setFirst(true);
        }

        return downloadParam;
    }

    /**
     * Joins the table name of every local SynchronizeData row, each followed by ';'. For example,
     * rows for Order, Order and SAInvoice give "Order;Order;SAInvoice;", because names are not
     * de-duplicated. Returns null when there are no rows or the read throws.
     */
    private String getTableNames() {
        String tableNames = null;
        try {
            StringBuilder sb = new StringBuilder();
            List<SynchronizeDataBase> results = SynchronizeDataDL.getInstance().loadSynchronizeData();
            if (results != null && results.size() > 0) {
                for (SynchronizeDataBase result : results) {
                    sb.append(result.getTableName());
                    sb.append(";");
                }
                tableNames = sb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tableNames;
    }

    /**
     * Sends one group's request and stores its answer in downloadResults under the group ID. Every
     * outcome (success, server error, parse failure or transport error) counts as one answer and
     * calls applyDownloadResults, so a failed group still lets the run finish.
     */
    private void fetchGroup(final SyncDownloadParam downloadParam, final SyncCallback callback) {
        try {
            SyncClient.getInstance().getSyncData(downloadParam)
                    .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            try {
                                String decompressJson = AppUtils.decompressString(s);
                                SyncDownloadResult result = GsonHelper.getGson().fromJson(decompressJson, SyncDownloadResult.class);
                                if (!result.isSuccess() || result.getErrorType() != ResponseCode.None.getValue()) {
                                    // A fresh failed result replaces the server's result, so the
                                    // server's error type is not the one applyDownloadResults
                                    // reports.
                                    markFailed(downloadParam);
                                } else {
                                    downloadResults.put(downloadParam.getGroupID(), result);
                                }
                            } catch (Exception e) {
                                markFailed(downloadParam);
                                AppUtils.logException(e);
                            }
                            finishedGroups++;
                            // isFirst comes from this request, as set by buildDownloadParam.
                            applyDownloadResults(callback, downloadParam.isFirst());
                        }

                        @Override
                        public void onError(Throwable e) {
                            markFailed(downloadParam);

                            finishedGroups++;
                            applyDownloadResults(callback, downloadParam.isFirst());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Only a failure to start the request lands here. It reports straight to the callback
            // without counting an answer.
            callback.onError(ResponseCode.ErrorService.getValue(), null);
        }
    }

    /**
     * Synchronized because answers arrive on separate threads. Once all answers are in, it walks
     * the groups in ascending ID order, applies each successful group in its own transaction,
     * stores that group's new last-sync time, and stops at the first failure. Only when every
     * group is applied does it save the last-sync date and report success; an empty result map
     * also counts as success.
     */
    private synchronized void applyDownloadResults(SyncCallback callback, boolean isFirstSync) {
        // Runs once, after every requested group has answered
        if (finishedGroups >= groupCount) {
            // Raising groupCount past any reachable count makes this block run once per download,
            // even if more answers arrive.
            groupCount = Integer.MAX_VALUE;
            try {
                final int SUCCESS = 1;
                final int FAILED = 0;
                final int DELETE_USER = 2;
                final int RESET_VERSION = 3;
                int status = SUCCESS;
                int errType = -1;
                Iterator<Map.Entry<Integer, SyncDownloadResult>> iterator = downloadResults.entrySet().iterator();
                // For example, with groups 10 and 20 where group 10 fails to apply, the loop stops
                // before 20. Group 20's data and last-sync time stay unwritten, and group 10's
                // transaction was rolled back.
                while (iterator.hasNext() && status != FAILED) {
                    Map.Entry<Integer, SyncDownloadResult> item = iterator.next();
                    if (item.getValue() != null && item.getValue().isSuccess()) {
                        // applyResult returns either SUCCESS or FAILED.
                        status = applyResult(item.getValue(), changedTables, isFirstSync);
                        if (status == SUCCESS) {
                            SyncLastTimeBase syncLastTimeBase = new SyncLastTimeBase();
                            syncLastTimeBase.setGroupID(item.getKey());
                            syncLastTimeBase.setSyncLastTime(item.getValue().getLastSynDate());
                            try {
                                // A failed update of the stored time is only printed. The run
                                // still counts as a success, so the group's next download starts
                                // from its old time.
                                SyncLastTimeDL.getInstance().updateByGroupId(syncLastTimeBase);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Keeps the failed entry's error type for the report below.
                        errType = item.getValue().getErrorType();
                        status = FAILED;
                    }
                }
                if (status == SUCCESS) {
                    saveLastSyncDate();
                    callback.onSuccess();
                } else if (status == DELETE_USER) {
                    callback.onError(ResponseCode.DELETE_DATA_USER.getValue(), null);
                } else if (status == RESET_VERSION) {
                    callback.onError(ResponseCode.ResetVersion.getValue(), null);
                } else if (errType != -1) {
                    callback.onError(errType, null);
                } else {
                    callback.onError(ResponseCode.ErrorService.getValue(), null);
                }
            } catch (Exception e) {
                // Any exception while applying is reported as ErrorService.
                callback.onError(ResponseCode.ErrorService.getValue(), null);
                AppUtils.logException(e);
            }
        }
    }

    /**
     * Writes every table of one group's answer inside one transaction. Each table's rows are
     * parsed from JSON into the DAO's array type and applied by applyData. The first table that
     * fails stops the loop, and the transaction is then not marked, so none of the group's tables
     * keep their changes. Tables with no matching DAO class are skipped. Returns 1 for success and
     * 0 for failure.
     */
    private <TEntity> int applyResult(SyncDownloadResult downloadResult, List<String> tables, boolean isFirstSync) {
        final int FAILED = 0;
        final int SUCCESS = 1;
        int result = SUCCESS;
        Transaction task = DatabaseManager.getInstance().newTransaction();
        try {
            for (SyncDownloadData downloadData : downloadResult.getData()) {
                DaoContract<TEntity> databaseHandler = getDatabaseHandler(downloadData.getTableName());
                if (databaseHandler != null) {
                    List<TEntity> insertUpdateList = null;
                    // A null or empty insert/update string leaves the list null, which applyData
                    // treats as nothing to write.
                    if (!TextUtils.isEmpty(downloadData.getInsertUpdateList())) {

                        // Arrays.asList gives a fixed-size list backed by the parsed array.
                        insertUpdateList = Arrays.asList(GsonHelper.getGson()
                                .fromJson(downloadData.getInsertUpdateList(), databaseHandler.getArrayClass()));
                    }
                    // The parsed list is also stored on downloadData.
                    downloadData.setListInsertUpdateList(insertUpdateList);
                    result = applyData(downloadData, databaseHandler, isFirstSync, insertUpdateList,
                            downloadResult.getLastSynDate());
                    // A table's name goes into tables before the transaction commits, so if a
                    // later table fails, this table's rows are rolled back but its name stays in
                    // the list.
                    if (result != FAILED && downloadData.getTableName() != null && !tables.contains(downloadData.getTableName())) {
                        tables.add(downloadData.getTableName());
                    }
                    if (result == FAILED) {
                        break;
                    }
                }
            }
            if (result == SUCCESS) {
                task.markSuccessful();
            }
        } catch (Exception ex) {
            // Any exception, including one from parsing or from a null data list, counts as
            // failure, and the transaction is rolled back.
            result = FAILED;
            ex.printStackTrace();
        } finally {
            task.end();
        }
        return result;
    }


    /**
     * Finds the DAO for a table by reflection: for "InventoryItem" it loads
     * vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL and calls its static
     * getInstance. Returns null when the class is missing, when getInstance is not declared on
     * that class itself, or when the call fails.
     */
    private <TEntity> DaoContract<TEntity> getDatabaseHandler(String tableName) {
        DaoContract<TEntity> databaseHandler = null;
        try {
            // Each table has a "<TableName>DL" singleton in the database package
            Class<?> aClass = Class.forName("vn.com.cyretro.cukcukstartertablet.worker.database." + tableName + "DL");
            Method method = aClass.getDeclaredMethod("getInstance");
            // invoke ignores the receiver for a static method; the cast is unchecked.
            databaseHandler = (DaoContract) method.invoke(aClass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return databaseHandler;
    }


    /**
     * Applies one table's changes: deletes first, then inserts or updates through applyAll.
     * Returns 1 when applyAll succeeds or there is nothing to insert or update, otherwise 0. A
     * false from applyDeletes does not change the result.
     */
    public static <TEntity> int applyData(SyncDownloadData downloadData, DaoContract<TEntity> databaseHandler,
                                          boolean isFirstSync, List<TEntity> insertUpdateList, Date dataSyncDate) throws Exception {
        boolean result;
        applyDeletes(databaseHandler, downloadData);

        if (insertUpdateList != null) {
            result = databaseHandler.applyAll(insertUpdateList);
        } else {
            result = true;
        }
        return result ? 1 : 0;
    }

    /**
     * Deletes each listed id through the DAO. For each id that was actually deleted, it also
     * removes child rows and any local SynchronizeData row with that object id. Returns false if
     * anything throws, and the ids handled before that stay deleted. The caller here ignores the
     * return value.
     */
    public static <TEntity> boolean applyDeletes(DaoContract<TEntity> databaseHandler, SyncDownloadData downloadData) {
        try {
            String[] deleteIds = parseDeleteList(downloadData);
            if (deleteIds != null) {
                for (String deleteId : deleteIds) {
                    if (databaseHandler.deleteById(deleteId)) {
                        deleteRelated(databaseHandler, downloadData, deleteId);
                        SynchronizeDataBase synchronizeDataBase = new SynchronizeDataBase();
                        synchronizeDataBase.setObjectID(deleteId);
                        SynchronizeDataDL.getInstance().deleteSyncData(synchronizeDataBase);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }
    }

    private static <TEntity> void deleteRelated(DaoContract<TEntity> databaseHandler, SyncDownloadData downloadData, String deleteId) {
        try {
            // Doubles each single quote so the id stays one SQL string literal; for example, ab'c
            // becomes ab''c.
            String escapedId = deleteId.replace("'", "''");
            // Only Order and SAInvoice have child tables removed here. Errors are logged and don't
            // undo the parent row's deletion.
            if (downloadData.getTableName().equalsIgnoreCase("Order")) {
                databaseHandler.execSql("DELETE FROM [OrderDetail] WHERE OrderID ='" + escapedId + "'");
            } else if (downloadData.getTableName().equalsIgnoreCase("SAInvoice")) {
                databaseHandler.execSql("DELETE FROM [SAInvoiceDetail] WHERE RefID ='" + escapedId + "'");
                databaseHandler.execSql("DELETE FROM [SAInvoicePayment] WHERE RefID ='" + escapedId + "'");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Lowercases the delete list, writes it back to downloadResult, and splits it on ';'. Java's
     * split drops trailing empty strings, so "A1;B2;" gives ["a1", "b2"]. An empty list gives one
     * empty id, and ";" alone gives none, which is returned as null.
     */
    public static String[] parseDeleteList(SyncDownloadData downloadResult) {
        if (downloadResult == null || downloadResult.getDeleteList() == null) {
            return null;
        }
        downloadResult.setDeleteList(downloadResult.getDeleteList().toLowerCase());
        String[] deleteIds = downloadResult.getDeleteList().split(";");
        if (deleteIds != null && deleteIds.length > 0) {
            return deleteIds;
        }
        return null;
    }

    /**
     * Stores a result whose only set field is a false success flag under the request's group ID.
     * applyDownloadResults then stops and reports failure at that group.
     */
    private void markFailed(SyncDownloadParam downloadParam) {
        SyncDownloadResult r = new SyncDownloadResult();
        r.setSuccess(false);
        downloadResults.put(downloadParam.getGroupID(), r);
    }


    /**
     * Searches the stored times one by one for the group ID; returns null when the group has no
     * stored row.
     */
    private Date getLastSyncTime(Integer groupID, List<SyncLastTimeBase> lastSyncTimes) {
        for (SyncLastTimeBase item : lastSyncTimes) {
            if (item.getGroupID() == groupID.intValue()) {
                return item.getSyncLastTime();
            }
        }
        return null;
    }

    /**
     * Saves the current local time as a yyyy-MM-dd HH:mm:ss string. Once it is present, both param
     * builders stop marking requests as first.
     */
    private void saveLastSyncDate() {
        PrefsManager.getInstance().putString("CACHE_LAST_SYNC_DATE", AppUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Ends a run. It clears isRunning under the class lock first, so a listener reacting to the
     * event can start the next sync, then posts the code as an IntHolder on the default EventBus.
     * Exceptions are logged.
     */
    private void postSyncResult(int resultCode) {
        try {
            synchronized (SyncManager.class) {
                isRunning = false;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(resultCode));
            PrefsManager.getInstance().getString("CACHE_LAST_SYNC_DATE");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
