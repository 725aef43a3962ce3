/*
 * Callback fired when the user taps the take-picture cell in the grid.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

public interface TakePictureListener {
    void onTakePictureClick();
}
