package vn.com.cyretro.cukcukstartertablet.customview.adapter;

import me.drakeet.multitype.Items;

/**
 * The item list handed to {@link MultiTypeAdapter}.
 */
public class ItemList extends Items {
}
