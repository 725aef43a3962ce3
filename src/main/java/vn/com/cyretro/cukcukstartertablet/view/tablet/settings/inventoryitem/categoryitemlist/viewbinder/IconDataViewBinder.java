/*
 * Builds and binds the round icon cells of an icon picker and tracks which icon is chosen. Each
 * IconData carries its own selected flag, which bind turns into a filled background with a white
 * tint or the default selector with the primary tint. A tap on an unselected icon marks it,
 * unmarks the icon held in selectedData, records the old and new adapter positions and reports all
 * three to the IconSelectListener. This class changes the flags but redraws no row itself, so a
 * cell keeps its old look until its row is rebound.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.IconData;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * View binder to create and bind data to circle icon item view
 */

public class IconDataViewBinder extends ItemViewBinder {
    private IconSelectListener listener;
    /**
     * Adapter position of the chosen icon. It starts at 0, so the first row counts as chosen until
     * the owner sets another position.
     */
    private int selectedPosition = 0;
    /**
     * -1 means no earlier selection has been recorded.
     */
    private int previousPosition = -1;
    /**
     * The IconData currently flagged as selected. onIconClick unmarks it when a different icon is
     * tapped, so setSelectedData should be given the item whose isSelected is true.
     */
    private IconData selectedData;
    /**
     * Used only to resolve the tint colors in bind.
     */
    private Context context;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindData((IconDataViewHolder) holder, (IconData) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public IconDataViewBinder(Context context, IconSelectListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setSelectedData(IconData selectedData) {
        this.selectedData = selectedData;
    }

    @NonNull
    protected IconDataViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_view_circle_icon, parent, false);
        return new IconDataViewHolder(view);
    }

    protected void bindData(@NonNull IconDataViewHolder holder, @NonNull IconData data) {
        holder.bind(data);
    }

    public void setPreviousPosition(int previousPosition) {
        this.previousPosition = previousPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Non-static so bind and onIconClick can read and update the binder's selection fields and
     * context.
     */
    class IconDataViewHolder extends ItemViewHolder {
        IconData data;

        @BindView(R.id.imgIcon)
        AppCompatImageView imgIcon;

        public IconDataViewHolder(View itemView) {
            super(itemView);
        }

        void bind(IconData data){
            this.data = data;
            int colorRes;
            // The look comes only from the item's own flag, not from selectedPosition, so the
            // flags in the data decide which cell appears chosen.
            if (this.data.isSelected()) {
                imgIcon.setBackgroundResource(R.drawable.bg_circle_selected);
                colorRes = R.color.white;
            } else {
                imgIcon.setBackgroundResource(R.drawable.circle_item_view_selector);
                colorRes = R.color.colorPrimary;
            }
            // SRC_IN keeps the icon's shape and fills its pixels with the chosen color: white on
            // the selected background, the primary color otherwise.
            imgIcon.setColorFilter(ContextCompat.getColor(context, colorRes),
                    PorterDuff.Mode.SRC_IN);
            // getIdResource is used as a drawable resource id.
            imgIcon.setImageResource(data.getIdResource());
        }

        /**
         * do icon click
         */
        @OnClick(R.id.imgIcon)
        void onIconClick() {
            try {
                // Nothing happens when the icon is already selected, or when there is no listener
                // or no bound data.
                if (listener != null && data != null && !this.data.isSelected()) {
                    data.setSelected(true);
                    // The check compares references, so the old item is unmarked and replaced only
                    // when it is a different object. Example: selectedData is the icon at 0 and
                    // the icon at 3 is tapped; the tapped icon is marked, the old one is unmarked,
                    // previousPosition becomes 0 and selectedPosition 3, and the listener receives
                    // (icon, 3, 0).
                    if (selectedData != null && selectedData != data) {
                        selectedData.setSelected(false);
                        selectedData = data;
                        previousPosition = selectedPosition;
                    }
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has
                    // no current position, for example during removal.
                    selectedPosition = getAdapterPosition();
                    listener.onIconSelected(this.data, selectedPosition, previousPosition);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    /**
     * listener for selected event
     */
    public interface IconSelectListener {
        /**
         * position is the newly chosen adapter position, and previousPosition is the one it
         * replaced, or -1 if none was recorded.
         */
        void onIconSelected(IconData data, int position, int previousPosition);
    }
}
