/*
 * Checks the sync queue rows and the last sync time of each download group on a fresh database.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SyncLastTimeBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SynchronizeDataBase;

public class SyncDLTest extends DLTestBase {

    @Test
    public void syncRowsAreQueuedAndCounted() {
        SynchronizeDataBase row = new SynchronizeDataBase();
        row.setSynchronizeID("sync-1");
        row.setTableName("SAInvoiceData");
        row.setObjectID("ref-1");
        row.setRefID("ref-1");
        row.setData("[]");
        // The row is queued with "[]" as data, and both the count and the read must then see it.
        SynchronizeDataDL.getInstance().saveSyncData(row);

        assertEquals(1, SynchronizeDataDL.getInstance().getSyncDataCount());
        assertEquals("ref-1", SynchronizeDataDL.getInstance().getSynchronizeData().get(0).getObjectID());
    }

    @Test
    public void downloadGroupKeepsItsLastSyncTime() {
        // The first sync group in the shipped database has ID 82 and no last sync time yet.
        SyncLastTimeBase group = SyncLastTimeDL.getInstance().getSyncGroups().get(0);
        assertEquals(82, group.getGroupID());
        assertNull(group.getSyncLastTime());

        // The time is written back by group ID, and the groups are read again to check that it was
        // kept.
        group.setSyncLastTime(new Date());
        SyncLastTimeDL.getInstance().updateByGroupId(group);
        assertNotNull(SyncLastTimeDL.getInstance().getSyncGroups().get(0).getSyncLastTime());
    }
}
