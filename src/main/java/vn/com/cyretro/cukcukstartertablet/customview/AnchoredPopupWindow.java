package vn.com.cyretro.cukcukstartertablet.customview;

import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow that can be placed relative to an anchor view on both axes.
 */
public class AnchoredPopupWindow extends PopupWindow {
    public AnchoredPopupWindow() {
    }

    /**
     * @param contentView the popup's content
     * @param width       the popup's width
     * @param height      the popup's height
     */
    public AnchoredPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Shows the popup window aligned to the anchor view.
     *
     * @param anchor         The view on which to pin the popup window.
     * @param vertAlignment  Vertical alignment of the popup relative to the anchor.
     * @param horizAlignment Horizontal alignment of the popup relative to the anchor.
     * @param xOffset        A horizontal offset in pixels.
     * @param yOffset        A vertical offset in pixels.
     * @param scrolls        {@code true} to show as a drop-down with clipping enabled,
     *                       {@code false} to show at an absolute location in the window
     */
    public void showAtAnchor(@NonNull View anchor, int vertAlignment, int horizAlignment,
                             int xOffset, int yOffset, boolean scrolls) {
        // Clipping is enabled only in drop-down mode. Absolute placement may extend past the
        // screen edges.
        setClippingEnabled(scrolls);

        final View contentView = getContentView();
        // The content is measured first, because the alignment maths below needs the popup's real
        // size before it is shown.
        contentView.measure(
                toMeasureSpec(getWidth()),
                toMeasureSpec(getHeight()));

        final int popupWidth = contentView.getMeasuredWidth();
        final int popupHeight = contentView.getMeasuredHeight();

        // Converts the offsets to window coordinates so both modes share one baseline: the
        // anchor's bottom-left corner, which showAsDropDown uses as well.
        if (!scrolls) {
            final int[] offsets = new int[2];
            anchor.getLocationInWindow(offsets);
            xOffset += offsets[0];

            yOffset += offsets[1] + anchor.getHeight();
        }

        // Cases shift up from the anchor's bottom edge. Case 2 and other values leave the popup
        // directly below the anchor.
        switch (vertAlignment) {
            case 0: // centered on the anchor
                // For an anchor 40 px high and a popup 100 px high, y moves up 20 + 50 = 70, which
                // lines up the two centres.
                yOffset -= anchor.getHeight() / 2 + popupHeight / 2;
                break;
            case 1: // above the anchor
                yOffset -= anchor.getHeight() + popupHeight;
                break;
            case 3: // top edges aligned
                yOffset -= anchor.getHeight();
                break;
            case 4: // bottom edges aligned
                yOffset -= popupHeight;
                break;
        }

        // Case 3 and other values keep the left edges aligned.
        switch (horizAlignment) {
            case 0: // centered on the anchor
                xOffset += anchor.getWidth() / 2 - popupWidth / 2;
                break;
            case 1: // left of the anchor
                xOffset -= popupWidth;
                break;
            case 2: // right of the anchor
                xOffset += anchor.getWidth();
                break;
            case 4: // right edges aligned
                xOffset -= popupWidth - anchor.getWidth();
                break;
        }

        if (scrolls) {
            PopupWindowCompat.showAsDropDown(this, anchor, xOffset, yOffset, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }

    private static int toMeasureSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), getMeasureMode(size));
    }

    private static int getMeasureMode(int size) {
        final int mode;
        switch (size) {
            // Explicit sizes and FILL_PARENT are measured exactly. WRAP_CONTENT lets the content
            // choose its own size.
            case ViewGroup.LayoutParams.FILL_PARENT:
                mode = View.MeasureSpec.EXACTLY;
                break;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                mode = View.MeasureSpec.UNSPECIFIED;
                break;
            default:
                mode = View.MeasureSpec.EXACTLY;
                break;
        }

        return mode;
    }

}
