/*
 * Empty marker object for the take-picture cell; it carries no data.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

public class TakePictureItem {
    public TakePictureItem() {
    }
}
