/*
 * Binds a clickable header row for a list. The ItemViewBinder hook onCreateViewHolder inflates
 * item_add_order into an OrderHeaderViewHolder, and onBindViewHolder casts the holder and item to
 * this binder's types before passing them to bindHeader. A tap anywhere on the row goes to the
 * listener given at construction.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;

public class OrderHeaderViewBinder extends ItemViewBinder {

    private View.OnClickListener listener;

    public OrderHeaderViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // A holder or item of another type throws ClassCastException here, so this binder must
        // only be paired with OrderHeaderItem entries.
        bindHeader((OrderHeaderViewHolder) holder, (OrderHeaderItem) item);
    }

    @NonNull
    protected OrderHeaderViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_add_order, parent, false);
        return new OrderHeaderViewHolder(root);
    }

    protected void bindHeader(@NonNull OrderHeaderViewBinder.OrderHeaderViewHolder holder, @NonNull OrderHeaderItem item) {

    }

    public class OrderHeaderViewHolder extends RecyclerView.ViewHolder {

        public OrderHeaderViewHolder(View itemView) {
            super(itemView);
            // The listener is attached once, when the holder is created. Because the holder is an
            // inner class it reads the binder's listener field, so every header row shares that
            // one listener.
            itemView.setOnClickListener(listener);
        }
    }
}
