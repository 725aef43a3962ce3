/*
 * Lays out its children left to right and wraps to a new line when the next child would pass the
 * right padding, unless single-line mode is on. It mirrors positions for right-to-left layouts.
 * The children are tag views made by a TagAdapter, built from the data list by whichever of
 * setData, setOnSelectedChangeListener or setOnBindTagListener runs first. An observer on that
 * adapter keeps the children in step: inserts and removals edit children at their positions, and a
 * full change rebinds through refreshChildren. ViewPool remembers which holder sits at which
 * position, so refreshes can rebind existing views instead of inflating new ones.
 */
package vn.com.cyretro.cukcukstartertablet.customview.tag;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

@SuppressWarnings("unused")
public class CCFlowLayout<T> extends ViewGroup {

    /**
     * Enabled state handed to the adapter whenever one is created or the data is replaced.
     */
    private boolean enabled = true;
    /**
     * Vertical gap in pixels added between lines, read from the styleable at index 1.
     */
    private int lineSpacing;
    /**
     * Horizontal gap added after every visible child, including the last one on a line. Read from
     * index 0.
     */
    private int itemSpacing;
    private TagAdapter<T> mAdapter;
    private List<T> data;
    /**
     * When true, neither measuring nor layout wraps, so the children run on one line past the
     * right edge.
     */
    private boolean singleLine = false;
    /**
     * Holders for the current children, keyed by view type and position. The adapter observer
     * keeps them in step with the child list.
     */
    final ViewPool viewPool = new ViewPool();

    public CCFlowLayout(Context context) {
        this(context, null);
    }

    public CCFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCFlowLayout(Context context, AttributeSet attrs, int styles) {
        super(context, attrs, styles);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public CCFlowLayout(Context context, AttributeSet attrs, int styles, int styleId) {
        super(context, attrs, styles, styleId);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attrsArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CCFlowLayout, 0, 0);

        // Set Attr Values
        lineSpacing =
                attrsArray.getDimensionPixelSize(1, 0);

        itemSpacing =
                attrsArray.getDimensionPixelSize(0, 0);

        attrsArray.recycle();
    }

    protected int getLineSpacing() {
        return lineSpacing;
    }

    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    protected int getItemSpacing() {
        return itemSpacing;
    }

    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    protected boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * With an adapter, this also notifies it, so every tag's text view is rebound with the new
     * state. Without one, the flag is only stored for later.
     */
    public void setEnable(boolean enable) {
        enabled = enable;
        if (mAdapter != null) {
            mAdapter.setEnabledState(enable);
        }
    }

    /**
     * Runs the same wrapping walk as onLayout to find the furthest right edge and the bottom of
     * the lowest line. It then fits those to the parent's constraints. Children are measured with
     * this view's own specs, so the padding is not taken off the size they are offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measureWidth;
        int measureHeight;

        if (selfWidthMode == MeasureSpec.AT_MOST || selfWidthMode == MeasureSpec.EXACTLY) {
            measureWidth = selfWidth;
        } else {
            // With no width limit the wrap test below never fires, so all children fall on one
            // line.
            measureWidth = Integer.MAX_VALUE;
        }

        // tinh kich thuoc can thiet cho viewgroup trong truong hop khong duoc set match_parent
        int lineTop = 0;
        int lineBottom = 0;
        int lineLeft = 0;
        // Right boundary for children. A child whose left margin plus width would pass it starts a
        // new line.
        int maxRight = measureWidth - getPaddingRight();

        // The required height does not include the bottom padding.
        lineTop += getPaddingTop();
        lineBottom += getPaddingTop();
        lineLeft += getPaddingLeft();

        int tempRequiredMaxWidth = 0;

        int childCount = getChildCount();

        for (int curChild = 0; curChild < childCount; curChild++) {
            View childView = getChildAt(curChild);
            if (View.GONE == childView.getVisibility()) {
                continue;
            }

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            int marginLeft = 0, marginRight = 0;
            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lp;
                marginLeft += layoutParams.leftMargin;
                marginRight += layoutParams.rightMargin;
            }

            int requiredLeft = lineLeft + marginLeft;

            // A child wider than a whole line wraps once and is then placed anyway, running past
            // the right edge.
            if (requiredLeft + childView.getMeasuredWidth() > maxRight && !isSingleLine()) {
                lineLeft = 0;
                lineLeft += getPaddingLeft();

                lineTop = lineBottom + lineSpacing;
            }

            int requiredRight = lineLeft + marginLeft + childView.getMeasuredWidth();
            // The line bottom comes from the tallest child placed on the line. With children 40
            // and 30 px tall on one line, the next line starts 40 + lineSpacing below that line's
            // top.
            lineBottom = Math.max(lineBottom, lineTop + childView.getMeasuredHeight());

            // Tracks the furthest child right edge, counting the left margin but not the right
            // margin or spacing, to size the width.
            if (requiredRight > tempRequiredMaxWidth) {
                tempRequiredMaxWidth = requiredRight;
            }

            // Advances past this child and its spacing. A child that wrapped starts from the left
            // padding reset above.
            lineLeft += marginLeft + marginRight +
                    childView.getMeasuredWidth() +
                    itemSpacing;
        }

        // tinh toan kich thuoc cua control
        measureWidth = resolveMeasuredSize(
                selfWidth, selfWidthMode,
                tempRequiredMaxWidth + getPaddingRight());

        // lineBottom already includes the top padding, since it started from it.
        measureHeight = resolveMeasuredSize(
                selfHeight, selfHeightMode,
                lineBottom);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Applies the parent's mode to the size the children need. With a spec of 300, EXACTLY gives
     * 300. AT_MOST gives 300 when 420 is needed and 180 when 180 is needed. UNSPECIFIED gives the
     * needed size whatever the spec.
     */
    private static int resolveMeasuredSize(int specSize, int measureMode, int maxRequired) {
        int result = 0;

        switch (measureMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(maxRequired, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = maxRequired;
                break;
        }

        return result;
    }

    /**
     * Repeats the wrapping walk from onMeasure against the final width and places each child at
     * its line position. In right-to-left layouts the start and end padding and margins swap
     * sides.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }

        boolean isLayoutRtl = ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL;

        int startOffset = isLayoutRtl ? getPaddingRight() : getPaddingLeft();
        int endOffset = isLayoutRtl ? getPaddingLeft() : getPaddingRight();

        int lineLeft = startOffset;
        int lineTop = getPaddingTop();
        int lineRight;
        int lineMaxBottom = getPaddingTop();

        // Wrap limit measured from this view's left edge: the width minus the end padding.
        int measureWidth = r - l - endOffset;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (View.GONE == view.getVisibility()) {
                continue;
            }
            int marginLeft = 0;
            int marginRight = 0;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) lp;
                marginLeft = MarginLayoutParamsCompat.getMarginStart(layoutParams);
                marginRight = MarginLayoutParamsCompat.getMarginEnd(layoutParams);
            }
            // Xác định view có vượt quá kích thước của ViewGroup cha không
            int realLineLeft = lineLeft + marginLeft + view.getMeasuredWidth();
            // Same wrap rule as in measuring, but with start and end margins. The new line starts
            // below the tallest child seen so far, plus lineSpacing.
            if (!singleLine && realLineLeft > measureWidth) {
                lineLeft = startOffset;
                lineTop = lineMaxBottom + lineSpacing;
            }

            lineLeft += marginLeft;
            lineRight = lineLeft + view.getMeasuredWidth();
            int childBottom = lineTop + view.getMeasuredHeight();
            lineMaxBottom = Math.max(lineMaxBottom, childBottom);

            if (isLayoutRtl) {
                // Mirrored around the full width. With a width of 500, a child spanning 20..120 is
                // placed at 380..480.
                view.layout(r - l - lineRight, lineTop, r - l - lineLeft,
                        childBottom);
            } else {
                view.layout(lineLeft, lineTop, lineRight, childBottom);
            }

            // The next child starts after this one's width, its end margin and the item spacing.
            lineLeft += view.getMeasuredWidth() + itemSpacing + marginRight;
        }
    }

    /**
     * Attached once, right after the adapter is created. Each callback edits the children so that
     * they match the adapter positions one to one.
     */
    private void registerAdapterObserver() {
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // One past the last removed position. Removing 3 items from position 2 deletes
                    // children 4, 3 and 2 in that order, working backwards so the indices still to
                    // be removed do not shift.
                    int adaptedCount = positionStart + itemCount;
                    if (adaptedCount > getChildCount()) {
                        adaptedCount--;
                        throw new IndexOutOfBoundsException("Không thể xóa vì view hiện tại " +
                                "chỉ có "
                                + getChildCount() + " item trong khi vị trí cần xóa là " +
                                adaptedCount);
                    } else {
                        for (int i = adaptedCount - 1; i >= positionStart; i--) {
                            removeViewAt(i);
                            // Drops the pooled entry for that position. Entries after it keep
                            // their old positions.
                            viewPool.removeAt(i);
                        }
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // An insert may append at the end, where positionStart equals the child count,
                    // but it may not leave a gap.
                    if (positionStart > getChildCount()) {
                        throw new IndexOutOfBoundsException("Không thể thêm vì view hiện tại " +
                                "chỉ có "
                                + getChildCount() + " item trong khi vị trí cần thêm là " +
                                positionStart);
                    } else {
                        for (int i = positionStart; i < (positionStart + itemCount); i++) {
                            if (i < mAdapter.getItemCount()) {

                                int type = mAdapter.getItemViewType(i);
                                RecyclerView.ViewHolder holder = mAdapter.createViewHolder(CCFlowLayout.this, type);
                                mAdapter.onBindViewHolder(holder, i);

                                // Each new child goes in at its adapter position and pushes the
                                // later children down.
                                addView(holder.itemView, i);

                                // Pooled holders at this position and after move up by one.
                                viewPool.shift(i, 1);
                                // Shifting first keeps the new holder from being moved. With
                                // pooled positions 0, 1 and 2 and an insert at 1, they become 0, 2
                                // and 3 before the new holder takes 1.
                                viewPool.put(holder, i);
                            } else {
                                throw new IndexOutOfBoundsException("Không thể thêm vì dữ liệu " +
                                        "trên " +
                                        "adapter và vị trí notify không khớp nhau.");
                            }
                        }
                    }
                }

                @Override
                public void onChanged() {
                    // A full change rebinds every child, including the change sent by
                    // setEnabledState or replaceItems.
                    refreshChildren();
                }
            });
        }
    }

    /**
     * Brings the children in line with the adapter, reusing views where it can. At each position a
     * pooled holder of the same type is rebound in place. Otherwise a new holder replaces the
     * child at that index or is appended. Children beyond the adapter's count are then removed
     * from the end.
     */
    public void refreshChildren() {
        if (mAdapter != null) {
            if (mAdapter.getItemCount() == 0) {
                removeAllViews();
                viewPool.clear();
            } else {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    int type = mAdapter.getItemViewType(i);
                    // TagAdapter reports the default type 0 for every position, so all holders
                    // share one bucket.
                    RecyclerView.ViewHolder existedHolder = viewPool.obtain(type, i);

                    if (existedHolder != null) {
                        // Rebinding assumes the pooled holder's view is still the child at this
                        // index. The child list is not touched.
                        mAdapter.onBindViewHolder(existedHolder, i);
                    } else {
                        RecyclerView.ViewHolder holder = mAdapter.createViewHolder(CCFlowLayout.this, type);
                        mAdapter.onBindViewHolder(holder, i);

                        if (i < getChildCount()) {
                            removeViewAt(i);
                            addView(holder.itemView, i);
                        } else {
                            addView(holder.itemView);
                        }
                        viewPool.put(holder, i);
                    }
                }

                // With 5 children and 3 items, children 4 and 3 are removed in that order, along
                // with their pooled entries.
                if (mAdapter.getItemCount() < getChildCount()) {
                    for (int i = getChildCount() - 1; i >= mAdapter.getItemCount(); i--) {
                        removeViewAt(i);
                        viewPool.removeAt(i);
                    }
                }
            }
        }
    }

    /**
     * Discards every child and inflates a fresh holder for each item in order. The pool is not
     * cleared first; put overwrites the entry already held for the same type and position.
     */
    private void rebuildChildren() {
        try {
            removeAllViews();

            if (mAdapter != null) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    int type = mAdapter.getItemViewType(i);
                    RecyclerView.ViewHolder holder = mAdapter.createViewHolder(CCFlowLayout.this, type);
                    mAdapter.onBindViewHolder(holder, i);

                    addView(holder.itemView);

                    viewPool.put(holder, i);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any of the two listener setters or setData may create the adapter. It uses whatever data is
     * set at that moment, and a null list counts as zero items.
     */
    public void setOnSelectedChangeListener(TagAdapter.OnTagSelectedListener<T> listener) {
        if (mAdapter == null) {
            mAdapter = new TagAdapter<>(data);
            mAdapter.setEnabledState(enabled);
            registerAdapterObserver();
        }

        mAdapter.setSelectedListener(listener);
    }

    public void setOnBindTagListener(TagAdapter.TagBinder<T> binder) {
        if (mAdapter == null) {
            mAdapter = new TagAdapter<>(data);
            mAdapter.setEnabledState(enabled);
            registerAdapterObserver();
        }

        mAdapter.setBinder(binder);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * With no adapter yet, one is created with the list, then the observer and a full rebuild
     * follow. An adapter that has items gets replaceItems, whose notification rebinds through
     * refreshChildren. An empty adapter takes the list without notifying; setEnabledState's
     * notification then refreshes the children, and rebuildChildren recreates them all.
     */
    public void setData(List<T> data) {
        this.data = data;
        if (mAdapter == null) {
            mAdapter = new TagAdapter<>(data);
            // This notification fires before the observer is registered, so the children are
            // built explicitly once it is.
            mAdapter.setEnabledState(enabled);

            registerAdapterObserver();
            rebuildChildren();
        } else {
            if (mAdapter.getItemCount() > 0) {
                mAdapter.replaceItems(data);
                mAdapter.setEnabledState(enabled);
            } else {
                mAdapter.setItems(data);
                mAdapter.setEnabledState(enabled);
                rebuildChildren();
            }
        }
    }

    /**
     * Caches view holders by view type and adapter position.
     */
    final class ViewPool {
        /**
         * Buckets keyed by view type. Each holds at most one entry per position, because put
         * replaces an existing entry rather than adding a second one.
         */
        SparseArray<ViewTypeBucket> buckets = new SparseArray<>();

        /**
         * Adds or replaces the holder for a position in its type's bucket, creating the bucket on
         * first use. A null holder is ignored.
         */
        void put(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }

            try {
                ViewTypeBucket bucket = buckets.get(holder.getItemViewType());
                if (bucket == null) {
                    bucket = new ViewTypeBucket();
                    buckets.put(holder.getItemViewType(), bucket);
                }

                for (PooledView pooledView : bucket.pooled) {
                    if (pooledView.position == position) {
                        pooledView.position = position;
                        pooledView.holder = holder;

                        return;
                    }
                }

                PooledView newPooledView = new PooledView();
                newPooledView.position = position;
                newPooledView.holder = holder;

                bucket.pooled.add(newPooledView);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        /**
         * Removes only the first entry found at this position across the buckets. Returning right
         * after the removal ends the loop before the iterator could throw
         * ConcurrentModificationException.
         */
        void removeAt(int atPosition) {
            int bucketSize = buckets.size();
            for (int i = 0; i < bucketSize; i++) {
                ViewTypeBucket bucket = buckets.valueAt(i);
                if (bucket != null) {
                    for (PooledView pooledView : bucket.pooled) {
                        if (pooledView.position == atPosition) {
                            bucket.pooled.remove(pooledView);
                            return;
                        }
                    }
                }
            }
        }

        void clear() {
            buckets.clear();
        }

        /**
         * Moves the entries at or after fromPosition by delta in every bucket. Entries before
         * fromPosition keep their positions.
         */
        private void shift(int fromPosition, int delta) {
            for (int i = 0; i < buckets.size(); i++) {
                ViewTypeBucket bucket = buckets.valueAt(i);
                if (bucket != null) {
                    for (PooledView pooledView : bucket.pooled) {
                        if (pooledView.position >= fromPosition) {
                            pooledView.position += delta;
                        }
                    }
                }
            }
        }

        /**
         * Returns the holder stored for this exact type and position, or null when there is none,
         * in which case the caller inflates a new one.
         */
        RecyclerView.ViewHolder obtain(int viewType, int position) {
            try {
                RecyclerView.ViewHolder result = null;
                ViewTypeBucket bucket = buckets.get(viewType);
                if (bucket != null) {
                    for (PooledView pooledView : bucket.pooled) {
                        if (pooledView.position == position) {
                            result = pooledView.holder;
                            break;
                        }
                    }
                }

                return result;
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

            return null;
        }

        final class ViewTypeBucket {
            final ArrayList<PooledView> pooled;

            ViewTypeBucket() {
                pooled = new ArrayList<>();
            }
        }

        final class PooledView {
            int position;
            RecyclerView.ViewHolder holder;
        }
    }
}
