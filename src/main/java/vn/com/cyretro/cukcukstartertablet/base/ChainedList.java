/*
 * Read-only list that presents several attached lists as one sequence, in attach order, without
 * copying their elements. Index and size are recomputed from the inner lists on every call, so
 * later changes to those lists show through.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ChainedList<T> extends AbstractList<T> {
    private final ArrayList<List<T>> lists;

    public ChainedList() {
        this.lists = new ArrayList<>();
    }

    public ChainedList attach(DiffList<T> items) {
        try {
            this.lists.add(items);
            // Bumping modCount makes iterators created before this attach fail fast rather than
            // silently miss the new items.
            ++this.modCount;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return this;
    }

    @Override
    public T get(int index) {
        T value = null;
        try {
            if (index < 0) {
                throw new IndexOutOfBoundsException();
            } else {
                int count = 0;
                int size = this.lists.size();
                for (int i = 0; i < size; ++i) {
                    List<T> item = this.lists.get(i);
                    // Earlier sizes are subtracted in turn: with sizes 3 and 2, index 4 gives
                    // position 4 in the first list (too big, so count becomes 3), then position 1
                    // in the second list.
                    int position = index - count;
                    if (position < item.size()) {
                        return item.get(position);
                    }
                    count += item.size();
                }
                // An index past the total, like a negative one, is logged and get returns null
                // instead of throwing.
                throw new IndexOutOfBoundsException();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            return value;
        }
    }

    @Override
    public int size() {
        int count = 0;
        try {
            int size = this.lists.size();
            for (int i = 0; i < size; ++i) {
                List<T> item = this.lists.get(i);
                count += item.size();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return count;
    }
}
