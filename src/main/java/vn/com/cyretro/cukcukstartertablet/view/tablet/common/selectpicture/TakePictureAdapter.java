/*
 * Renders the single take-picture cell from item_take_picture and forwards a tap on it to a
 * TakePictureListener. Binding does nothing because the item has no data. The click handler is
 * attached once, when the holder is created, and calls onTakePictureClick on the adapter's
 * listener. A null listener makes taps do nothing, and exceptions from the callback are logged.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class TakePictureAdapter extends ItemViewBinder {
    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The casts assume the holder came from createViewHolder and the item is a
        // TakePictureItem; anything else throws ClassCastException.
        bindViewHolder((TakePictureViewHolder) viewHolder, (TakePictureItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    private TakePictureListener listener;

    public TakePictureAdapter(TakePictureListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected TakePictureViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves the RecyclerView to attach the cell, while parent
        // still supplies its layout params.
        return new TakePictureViewHolder(inflater.inflate(R.layout.item_take_picture, parent, false));
    }

    protected void bindViewHolder(@NonNull vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture.TakePictureAdapter.TakePictureViewHolder viewHolder, @NonNull TakePictureItem item) {

    }

    protected class TakePictureViewHolder extends RecyclerView.ViewHolder {
        TakePictureViewHolder(@NonNull View itemView) {
            super(itemView);
            // The handler is set once per holder rather than on each bind, because every
            // take-picture cell does the same thing at any position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listener != null) {
                            listener.onTakePictureClick();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        }
    }
}
