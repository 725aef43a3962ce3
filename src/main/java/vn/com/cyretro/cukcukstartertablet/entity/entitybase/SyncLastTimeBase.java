/*
 * Plain holder pairing an integer group key, marked @Indexed, with the Date of its last
 * synchronization; a new instance holds 0 and null until the setters are called.
 */
package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

public class SyncLastTimeBase {
    @Indexed
    private int GroupID;
    private Date SyncLastTime;

    public int getGroupID() {
        return this.GroupID;
    }

    public void setGroupID(int groupID) {
        this.GroupID = groupID;
    }

    public Date getSyncLastTime() {
        return this.SyncLastTime;
    }

    public void setSyncLastTime(Date syncLastTime) {
        this.SyncLastTime = syncLastTime;
    }
}
