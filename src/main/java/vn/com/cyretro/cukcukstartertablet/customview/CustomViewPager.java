/*
 * A ViewPager that changes pages only through code, and always without animation.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    @Override
    public void setCurrentItem(int item) {
        // Both overloads force smoothScroll to false, so every page change jumps straight to the
        // target.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    /**
     * Both touch methods return false, so swipes are neither intercepted from children nor
     * consumed, and the user cannot change pages by dragging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
