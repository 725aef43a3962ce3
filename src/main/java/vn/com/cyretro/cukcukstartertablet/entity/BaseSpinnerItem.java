/*
 * Holds one option for a spinner-style list: display text, a string ID, an int value and a
 * selection flag.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class BaseSpinnerItem {
    private String title;
    private String idValue;
    private int enumValue;
    /**
     * False on creation; nothing here clears other items when one is selected.
     */
    private boolean isSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdValue() {
        return idValue;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(int enumValue) {
        this.enumValue = enumValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
