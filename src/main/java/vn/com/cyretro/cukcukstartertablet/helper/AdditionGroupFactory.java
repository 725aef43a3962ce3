package vn.com.cyretro.cukcukstartertablet.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;

/**
 * Splits additions into one group per addition category, in the order of the categories.
 */
public class AdditionGroupFactory {
    /**
     * Each group holds the additions of its category in their incoming order; a category with no
     * addition gives an empty group.
     */
    public static List<ItemAdditionGroup> createGroups(List<InventoryItemCategoryAdditionBase> categories, List<InventoryItemAddition> items) {
        List<ItemAdditionGroup> groups = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            InventoryItemCategoryAdditionBase category = categories.get(i);
            ItemAdditionGroup group = new ItemAdditionGroup();
            group.setInventoryItemCategoryAdditionID(category.getInventoryItemCategoryAdditionID());
            group.setInventoryItemCategoryAdditionName(category.getInventoryItemCategoryAdditionName());
            group.setPosition(i);
            List<InventoryItemAddition> groupItems = new ArrayList<>();
            for (InventoryItemAddition item : items) {
                if (TextUtils.equals(item.getInventoryItemCategoryAdditionID(), category.getInventoryItemCategoryAdditionID())) {
                    groupItems.add(item);
                }
            }
            group.setInventoryItemAdditionList(groupItems);
            groups.add(group);
        }
        return groups;
    }
}
