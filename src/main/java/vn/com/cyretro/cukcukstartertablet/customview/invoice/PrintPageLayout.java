/*
 * Lays out every item of a RecyclerView adapter as a real child of a vertical LinearLayout,
 * without recycling, so the whole content is measured and can be drawn as one image. setAdapter
 * moves the data observer to the new adapter and rebuilds. A full data change rebuilds again, and
 * each rebuild that has items posts the finish callback.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class PrintPageLayout extends LinearLayout {
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private RecyclerView.AdapterDataObserver dataObserver;

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Unregisters the observer from the previous adapter so that the old adapter's changes stop
     * rebuilding this layout.
     */
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        registerDataObserver();
        rebuildChildViews();
    }

    private OnDrawFinishListener callback;

    public void setCallback(OnDrawFinishListener callback) {
        this.callback = callback;
    }

    public PrintPageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PrintPageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public PrintPageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Only onChanged is overridden, so only notifyDataSetChanged triggers a rebuild; item-range
     * notifications fall to the observer's default no-op methods.
     */
    private void registerDataObserver() {
        if (adapter != null) {
            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    rebuildChildViews();
                }
            };
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    // Inflates and binds every adapter item directly as a child view
    private void rebuildChildViews() {
        try {
            // Every position gets a fresh holder and nothing is reused, so the cost grows with the
            // item count.
            removeAllViews();
            if (adapter != null && adapter.getItemCount() > 0) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    int type = adapter.getItemViewType(i);
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(this, type);
                    adapter.onBindViewHolder(holder, i);
                    addView(holder.itemView);
                }

                // Posted to the UI thread's queue so the callback runs after this rebuild returns
                // rather than during it. No callback fires when the adapter is null or empty.
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (callback != null) callback.onDrawFinished();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public interface OnDrawFinishListener {
        void onDrawFinished();
    }
}
