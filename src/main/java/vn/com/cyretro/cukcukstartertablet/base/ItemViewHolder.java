package vn.com.cyretro.cukcukstartertablet.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * ItemViewHolder Dùng để mô tả một View đơn và siêu dữ liệu của nó về vị trí của nó trong
 * RecyclerView.
 */

public class ItemViewHolder extends RecyclerView.ViewHolder {


    public ItemViewHolder(View itemView) {
        super(itemView);
        // Binds the annotated subclass fields to itemView, so they are ready right after super
        // returns.
        ButterKnife.bind(this, itemView);

    }
}
