/*
 * A ViewPager that can restrict paging by direction. Touch handling and interception both pass
 * events to the pager only when isSwipeAllowed accepts them. That check compares each move's x
 * against the x recorded at the last ACTION_DOWN.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MISAViewPager extends ViewPager {

    public enum SwipeDirection {
        ALL, RIGHT, LEFT, NONE
    }

    private float startX;
    private SwipeDirection allowedDirection = SwipeDirection.ALL;

    public MISAViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A rejected event is consumed by neither path, so a blocked drag never pages.
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (allowedDirection == SwipeDirection.ALL) {
            return true;
        }
        if (allowedDirection == SwipeDirection.NONE) {
            return false;
        }
        // Down events are always let through, and they record the start point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diff = event.getX() - startX;
                // Measured from the down point, not from the previous move. For example, start 100
                // and now 140 gives diff 40, which is refused under RIGHT.
                if (diff > 0 && allowedDirection == SwipeDirection.RIGHT) {
                    return false;
                } else if (diff < 0 && allowedDirection == SwipeDirection.LEFT) {
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Up, cancel and moves in the other direction all pass.
        return true;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.allowedDirection = direction;
    }

}
