package vn.com.cyretro.cukcukstartertablet.customview.wcviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height follows its pages: while scrolling, the height moves from the current
 * page's height to the next one's, capped at the max height. The pages come from an
 * {@link ItemProvider} adapter.
 */
public class WCViewPager extends ViewPager {
    private int maxHeight = Integer.MAX_VALUE;
    private int height;

    public WCViewPager(Context context) {
        super(context);
        init();
    }

    public WCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateHeight(position, positionOffset);
            }
        });
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Sets the height between the page at position and the next page, by offset (0..1).
     */
    public void updateHeight(int position, float offset) {
        int current = measurePage(position);
        if (current < 0) {
            return;
        }
        int next = measurePage(position + 1);
        int newHeight = next < 0 ? current : (int) (current + (next - current) * offset);
        newHeight = Math.min(newHeight, maxHeight);
        if (newHeight != height) {
            height = newHeight;
            requestLayout();
        }
    }

    /**
     * Returns the height of the page at position measured at the pager's width, or -1 when the
     * page does not exist yet.
     */
    private int measurePage(int position) {
        PagerAdapter adapter = getAdapter();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (!(adapter instanceof ItemProvider) || width <= 0) {
            return -1;
        }
        Object item = ((ItemProvider) adapter).getItem(position);
        if (!(item instanceof View)) {
            return -1;
        }
        View page = (View) item;
        page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        height = 0;
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A new adapter's pages exist only after the pass above: size to the current one now.
        int page = height > 0 ? -1 : measurePage(getCurrentItem());
        if (page > 0) {
            height = Math.min(page, maxHeight);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
