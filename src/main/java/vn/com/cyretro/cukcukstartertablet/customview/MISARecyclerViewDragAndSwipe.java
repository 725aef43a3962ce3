/*
 * A RecyclerView that attaches an ItemTouchHelper driven by its inner TouchCallback and forwards
 * each move, swipe, selection, clear and custom draw to a single ItemTouchListener. Long-press
 * dragging is turned off, so drags begin only when startDrag is called. Swiping depends on
 * setEnableSwipe and on the layout manager. Moves between different view types are allowed only
 * when setSupportMultiType is on and neither holder's class was passed to excludeClass. The
 * listener must be set before any move or swipe, because those callbacks call it without a null
 * check.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class MISARecyclerViewDragAndSwipe extends RecyclerView {

    private boolean swipeEnabled;
    private ItemTouchListener itemTouchListener;
    /**
     * Holder classes that may never be swapped with a holder of another view type; excludeClass
     * keeps the list free of duplicates.
     */
    private final List<Class<?>> excludedClasses = new ArrayList<Class<?>>();
    private ItemTouchHelper touchHelper;
    private boolean supportMultiType;

    public MISARecyclerViewDragAndSwipe(Context context) {
        super(context);
        // Each constructor builds and attaches its own helper, so touchHelper is set once
        // construction finishes.
        MISARecyclerViewDragAndSwipe.TouchCallback callback = new MISARecyclerViewDragAndSwipe.TouchCallback();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this);
    }

    public MISARecyclerViewDragAndSwipe(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        MISARecyclerViewDragAndSwipe.TouchCallback callback = new MISARecyclerViewDragAndSwipe.TouchCallback();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this);
    }

    public MISARecyclerViewDragAndSwipe(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MISARecyclerViewDragAndSwipe.TouchCallback callback = new MISARecyclerViewDragAndSwipe.TouchCallback();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this);
    }

    /**
     * Adds the class only if it is not already present. onMove compares getClass() exactly, so
     * excluding a class does not cover its subclasses.
     */
    public void excludeClass(Class<?> cls) {
        int pos = excludedClasses.indexOf(cls);
        if (pos < 0) {
            excludedClasses.add(cls);
        }
    }

    public void setSupportMultiType(boolean supportMultiType) {
        this.supportMultiType = supportMultiType;
    }

    public void setmHandleItemTouchListener(ItemTouchListener listener) {
        itemTouchListener = listener;
    }

    public void setEnableSwipe(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public class TouchCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isItemViewSwipeEnabled() {
            return swipeEnabled;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grid layouts get drag flags 15 and no swipe flags, so grid items cannot be swiped
            // whatever swipeEnabled says. Other layouts drag vertically and swipe toward start or
            // end.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                return this.makeMovementFlags(15, 0);
            }
            return this.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
            // For the same view type, the listener is told and true is returned, so the helper
            // treats the move as done. For different types, nothing happens unless multi-type
            // support is on and neither holder's exact class is excluded; even then the listener
            // is told but false is returned.
            if (viewHolder.getItemViewType() != viewHolder2.getItemViewType()) {
                if (supportMultiType == true) {
                    for (Class<?> clsItem : excludedClasses) {
                        if (viewHolder.getClass() == clsItem || viewHolder2.getClass() == clsItem) {
                            return false;
                        }
                    }
                    itemTouchListener.onItemMoved(viewHolder.getAdapterPosition(), viewHolder2.getAdapterPosition());
                }
                return false;
            }
            itemTouchListener.onItemMoved(viewHolder.getAdapterPosition(), viewHolder2.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // Passes the adapter position; removing or restoring the row is left to the listener.
            itemTouchListener.onItemSwiped(viewHolder.getAdapterPosition());
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // For action states 1 and 2 the listener does all of the over-drawing in place of the
            // default; every other state uses the default drawing.
            if (actionState != 1 && actionState != 2) {
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                if (itemTouchListener != null) {
                    itemTouchListener.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-zero state reports the newly selected holder; the idle state, whose holder
            // may be null, is skipped.
            if (actionState != 0) {
                if (itemTouchListener != null) {
                    itemTouchListener.onItemSelected(viewHolder);
                }
            }

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // super runs first, so the helper's default reset is done before the listener applies
            // its own changes.
            super.clearView(recyclerView, viewHolder);
            if (itemTouchListener != null) {
                itemTouchListener.onItemCleared(viewHolder);
            }

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

    }

    public interface ItemDragListener {


        public void onItemDrag(ViewHolder mViewHolder);
    }

    public interface ItemTouchListener {
        public void onItemSwiped(int position);

        public void onItemMoved(int fromPosition, int toPosition);

        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);

        public void onItemSelected(RecyclerView.ViewHolder viewHolder);

        public void onItemCleared(RecyclerView.ViewHolder viewHolder);

    }
    /**
     * Normally reuses the helper built by the constructor. The second branch builds and attaches a
     * new helper only when none exists and a listener has been set; if neither holds, the call
     * does nothing.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if(touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        } else if(itemTouchListener != null) {
            MISARecyclerViewDragAndSwipe.TouchCallback callback = new MISARecyclerViewDragAndSwipe.TouchCallback();
             touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(this);

            touchHelper.startDrag(viewHolder);
        }
    }
}
