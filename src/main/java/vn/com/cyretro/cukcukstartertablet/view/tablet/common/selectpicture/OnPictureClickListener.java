/*
 * Callback for a tap on a picture cell, invoked after the item's selection flag has already been
 * flipped.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

public interface OnPictureClickListener {
    void onPictureClick(PictureItem item);
}
