package vn.com.cyretro.cukcukstartertablet.customview.wcviewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * The <tt>ItemPagerAdapter</tt> manages the different pages of a pager and keeps the item
 * created for each position.
 * <p>
 * This class requires the subclasses to define adapter's logic by defining the following
 * abstract methods:
 * <ul>
 *      <li>{@link #createItem(ViewGroup, int)} - creates a view for a specific position.</li>
 *      <li>{@link #removeItem(ViewGroup, int, Object)} - releases view's resources for
 *      a specific position.</li>
 * </ul>
 */
public abstract class ItemPagerAdapter extends PagerAdapter implements ItemProvider {

    /**
     * Holds the object returned by createItem for each position. An entry exists only from
     * instantiateItem until destroyItem for that position.
     */
    protected SparseArray<Object> items = new SparseArray<>();

    /**
     * {@inheritDoc}
     *
     * @see #createItem(ViewGroup, int)
     */
    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        Object item = createItem(container, position);
        // The item is stored only after createItem returns, so getItem cannot see this page from
        // inside createItem.
        items.put(position, item);
        return item;
    }

    /**
     * {@inheritDoc}
     *
     * @see #removeItem(ViewGroup, int, Object)
     */
    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object item) {
        // The entry is dropped before removeItem runs, so getItem already returns null for this
        // position during removeItem.
        items.remove(position);
        removeItem(container, position, item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(final int position) {
        // Returns null for a position that was never instantiated or has been destroyed.
        return items.get(position);
    }

    /**
     * Creates a page and adds it to the container.
     *
     * @param container the ViewGroup that represents a layout in which the view will be added.
     * @param position  the position of the view.
     * @return the page described by the position and added to the container
     */
    public abstract Object createItem(final ViewGroup container, final int position);

    /**
     * Removes the view for the position from the container.
     *
     * @param container the ViewGroup that represents a layout from which the view will be removed.
     * @param position  the position of the view.
     * @param item      the view being destroyed.
     */
    public abstract void removeItem(final ViewGroup container, final int position, final Object item);

}
