/*
 * Read-only list over a snapshot that is replaced by DiffUtil results. computeDiff copies the
 * current list under the lock and compares it with a new list through the caller's DiffCallback.
 * applyDiff then swaps in the new list and dispatches the computed changes to a MultiTypeAdapter.
 * The two calls pair up: a result is only correct for the list that was current when it was
 * computed.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import android.support.annotation.MainThread;
import android.support.v7.util.DiffUtil;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;

/**
 * class này dùng để hỗ trợ cập nhật giao diện khi dữ liệu thay đổi và có hiệuững đẹp hơn.
 *
 */

public class DiffList<T> extends AbstractList<T> {
    private final DiffCallback<T> callback;
    private final boolean detectMoves;
    private final Object lock = new Object();
    /**
     * Starts empty, so size() is 0 before the first applyDiff.
     */
    private List<T> list = Collections.emptyList();

    public DiffList(DiffCallback<T> callback, boolean detectMoves) {
        this.callback = callback;
        this.detectMoves = detectMoves;
    }

    public DiffList(DiffCallback<T> callback) {
        this(callback, true);
    }

    public DiffUtil.DiffResult computeDiff(List<T> newList){
        List<T> oldList;

        synchronized ( lock ) {
            // The copy lets the comparison run on any thread while applyDiff may swap the list.
            oldList = new ArrayList<>( list );
        }

        return calculateDiff( oldList, newList );
    }

    private DiffUtil.DiffResult calculateDiff(final List<T> oldList, final List<T> newList ) {

        return DiffUtil.calculateDiff( new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                // A null new list counts as empty, so every old item is reported as removed.
                return newList != null ? newList.size() : 0;
            }

            @Override
            public boolean areItemsTheSame( int oldItemPosition, int newItemPosition ) {
                T oldItem = oldList.get( oldItemPosition );
                T newItem = newList.get( newItemPosition );
                return callback.areItemsTheSame2( oldItem, newItem );
            }

            @Override
            public boolean areContentsTheSame( int oldItemPosition, int newItemPosition ) {
                T oldItem = oldList.get( oldItemPosition );
                T newItem = newList.get( newItemPosition );
                return callback.areContentsTheSame2( oldItem, newItem );
            }
        }, detectMoves );
    }

    @MainThread
    public void applyDiff(List<T> newList, DiffUtil.DiffResult result, MultiTypeAdapter adapter) {
        synchronized ( lock ) {list = newList;}
        result.dispatchUpdatesTo( adapter );
    }

    @Override public T get(int index) {
        return list.get( index );
    }

    @Override public int size() {
        return list.size();
    }

    public interface DiffCallback<T> {
        boolean areItemsTheSame2(T oldItem, T newItem);
        boolean areContentsTheSame2(T oldItem, T newItem);
    }
}
