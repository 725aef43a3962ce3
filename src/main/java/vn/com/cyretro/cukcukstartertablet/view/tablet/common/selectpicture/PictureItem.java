/*
 * Mutable model for one grid picture. It holds its file path, fixed at construction, and a
 * selection flag that taps toggle and binding reads to show the check mark.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

public class PictureItem {
    private String path;
    private boolean selected;

    public PictureItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
