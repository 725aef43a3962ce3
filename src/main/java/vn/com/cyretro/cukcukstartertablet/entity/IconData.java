/*
 * Holds an icon's resource ID with an optional string ID, an int type and a selection flag.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import android.support.annotation.IdRes;

public class IconData {
    public IconData(String iconDataID, int idResource, int iconType) {
        IconDataID = iconDataID;
        this.idResource = idResource;
        IconType = iconType;
    }

    public int getIconType() {
        return IconType;
    }

    public void setIconType(int iconType) {
        IconType = iconType;
    }

    /**
     * This constructor sets only the resource, leaving IconDataID null and IconType 0.
     */
    public IconData(int idResource) {
        this.idResource = idResource;
    }

    public int getIdResource() {
        return idResource;
    }

    public void setIdResource(int idResource) {
        this.idResource = idResource;
    }


    /**
     * IdRes marks the int as an Android ID resource for lint checks; nothing here verifies it at
     * run time.
     */
    @IdRes
    private int idResource;

    public String getIconDataID() {
        return IconDataID;
    }

    public void setIconDataID(String iconDataID) {
        IconDataID = iconDataID;
    }

    private String IconDataID;
    /**
     * IconType is public, so other code can change it without the setter.
     */
    public int IconType;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
