package vn.com.cyretro.cukcukstartertablet.customview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A multitype binder. Subclasses override one creation hook (onCreateViewHolder,
 * createViewHolder or inflateViewHolder) and one bind hook (onBindViewHolder, bindViewHolder,
 * bind, bindItem or bindData); each hook hands on to the next one.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends me.drakeet.multitype.ItemViewBinder<T, VH> {

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected VH inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        bindViewHolder(holder, item);
    }

    protected void bindViewHolder(@NonNull VH holder, @NonNull T item) {
        bind(holder, item);
    }

    protected void bind(@NonNull VH holder, @NonNull T item) {
        bindItem(holder, item);
    }

    protected void bindItem(@NonNull VH holder, @NonNull T item) {
        bindData(holder, item);
    }

    protected void bindData(@NonNull VH holder, @NonNull T item) {
    }
}
