package vn.com.cyretro.cukcukstartertablet.customview.adapter;

import android.support.annotation.NonNull;

import me.drakeet.multitype.ClassLinker;

/**
 * Picks the binder class of one item among the binders given to {@code to(...)}. Subclasses
 * override one of selectBinder, select or selectBinderClass.
 */
public abstract class BinderSelector<T> implements ClassLinker<T> {

    @NonNull
    @Override
    public Class<? extends me.drakeet.multitype.ItemViewBinder<T, ?>> index(int position, @NonNull T t) {
        return selectBinder(position, t);
    }

    public Class<? extends ItemViewBinder<T, ?>> selectBinder(int position, @NonNull T t) {
        return select(position, t);
    }

    public Class<? extends ItemViewBinder<T, ?>> select(int position, @NonNull T t) {
        return selectBinderClass(position, t);
    }

    public Class<? extends ItemViewBinder<T, ?>> selectBinderClass(int position, @NonNull T t) {
        return null;
    }
}
