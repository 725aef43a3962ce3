package vn.com.cyretro.cukcukstartertablet.customview.wcviewpager;

/**
 * An interface for the {@link ItemPagerAdapter}. The provider does not have the power
 * to delete items from a layout and so can not modify adapter's structure.
 */
interface ItemProvider {

    /**
     * Get the item created for the given position.
     *
     * @param position the position for which the item must be returned
     * @return the item for the position, or null there is no item created
     */
    Object getItem(int position);
}
