/*
 * Pairs a database version number with its list of script strings; the getter returns the stored
 * list itself, which is null until set.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

/**
 * Các script của file chuyển đổi db version
 */

public class DBVersion {
    private int Version;
    private List<String> Scripts;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }

    public List<String> getScripts() {
        return Scripts;
    }

    public void setScripts(List<String> Scripts) {
        this.Scripts = Scripts;
    }
}
