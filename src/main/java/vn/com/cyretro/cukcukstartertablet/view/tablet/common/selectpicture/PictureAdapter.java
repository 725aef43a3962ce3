/*
 * Renders a PictureItem as a grid cell that shows the image loaded from its file path, with a
 * check mark visible only while the item is selected. The view holder keeps the item it last
 * bound. A tap toggles that item's selected flag in place and then hands the same item to the
 * OnPictureClickListener. The check mark changes only when the list is rebound, so the listener
 * has to refresh the adapter. Failures while binding or clicking are logged, not thrown.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class PictureAdapter extends ItemViewBinder {
    /**
     * Receives every tap; when it is null, taps do nothing, and the selection does not toggle
     * either.
     */
    private OnPictureClickListener listener;

    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        bindViewHolder((PictureViewHolder) viewHolder, (PictureItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public PictureAdapter(OnPictureClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected PictureViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PictureViewHolder(inflater.inflate(R.layout.item_select_picture, parent, false));
    }

    protected void bindViewHolder(@NonNull vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture.PictureAdapter.PictureViewHolder viewHolder, @NonNull PictureItem item) {
        try {
            ViewBinder.loadImageFromFile(viewHolder.imageView, item.getPath());
            ViewBinder.setVisible(viewHolder.checkView, item.isSelected());
            // Keeping the item on the holder lets the click handler reach whatever item the
            // recycled holder currently shows.
            viewHolder.setItem(item);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, checkView;
        private PictureItem item;

        public PictureItem getItem() {
            return item;
        }

        public void setItem(PictureItem item) {
            this.item = item;
        }

        PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imgPicture);
            checkView = (ImageView) itemView.findViewById(R.id.imgCheck);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listener != null) {
                            // The toggle comes before the callback, so the listener sees the new
                            // state; for example, an item that was unselected arrives with
                            // isSelected() true.
                            getItem().setSelected(!getItem().isSelected());
                            listener.onPictureClick(getItem());
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        }
    }
}
