package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NonScrollRecyclerView extends RecyclerView {
    public NonScrollRecyclerView(Context context) {
        super(context);
    }

    public NonScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The `MeasureSpec.AT_MOST` constant tells child views to set their heights
        // based on their content instead of expanding to fill the parent, i.e. the RecyclerView
        // itself. In other words, this makes RecyclerView to always wrap the height of its child
        // views.

        int measureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthSpec, measureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Stores the full content height in the layout params. This requires the view to have
        // layout params, which holds once it sits in a parent.
        params.height = getMeasuredHeight();
    }
}
