/*
 * Exercises the menu tables on a fresh database: categories, items sold by size, and addition
 * groups mapped to categories. Each test writes entities through their DL singletons and reads
 * them back through lookup queries. The checks cover fields that come from other tables, such as
 * an item's size name and price, or an addition's category and group name.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategoryAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionMap;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSize;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;

public class MenuDLTest extends DLTestBase {

    @Test
    public void categoriesAreSavedAndRead() throws Exception {
        InventoryItemCategory category = new InventoryItemCategory();
        category.setInventoryItemCategoryID("cat-1");
        category.setItemCategoryCode("TRA");
        category.setItemCategoryName("Trà");
        // One category in the list is enough for both the read and the lookup by code.
        InventoryItemCategoryDL.getInstance().saveCategoryEntities(Collections.singletonList(category));

        assertEquals("Trà", InventoryItemCategoryDL.getInstance().getCategories().blockingFirst().get(0).getItemCategoryName());
        // isCategoryCodeExisting looks up the code TRA, not the ID cat-1.
        assertTrue(InventoryItemCategoryDL.getInstance().isCategoryCodeExisting("TRA"));
    }

    @Test
    public void itemSoldBySizeTakesThePriceOfItsDefaultSize() throws Exception {
        ItemSize size = new ItemSize();
        size.setItemSizeID("size-m");
        size.setItemSizeName("M");
        // The size row M is saved before the item that names it.
        ItemSizeDL.getInstance().convertAndSave(Collections.singletonList(size));
        InventoryItem item = new InventoryItem();
        item.setInventoryItemID("item-1");
        item.setInventoryItemCategoryID("cat-1");
        item.setInventoryItemCode("TRA_SUA");
        item.setInventoryItemName("Trà sữa");
        // The item's own price is 20000, but with isUseSize set, the read-back price must come
        // from the size map instead.
        item.setPrice(20000);
        item.setIsUseSize(true);
        item.setItemSizeID("size-m");
        // The item is saved under category cat-1, although no category row exists in this test,
        // and the read below is by that ID.
        InventoryItemDL.getInstance().saveItemEntities(Collections.singletonList(item));
        ItemSizeMap sizeMap = new ItemSizeMap();
        sizeMap.setItemSizeMapID("map-1");
        sizeMap.setItemID("item-1");
        sizeMap.setItemSizeID("size-m");
        sizeMap.setPrice(25000);
        // The map ties item-1 to size-m at 25000, the value getPriceItem must return.
        ItemSizeMapDL.getInstance().convertAndSave(Collections.singletonList(sizeMap));

        InventoryItem saved = InventoryItemDL.getInstance().getItemsByCategoryId("cat-1").blockingFirst().get(0);
        // The size name M comes from the size row, not from the item itself.
        assertEquals("M", saved.getItemSizeName());
        assertEquals(25000, saved.getPriceItem(), 0);
        // getSizeMapsByItemId must return the one map saved for item-1.
        assertEquals(1, ItemSizeDL.getInstance().getSizeMapsByItemId("item-1").blockingFirst().size());
        // The code lookup uses TRA_SUA, not the ID item-1.
        assertTrue(InventoryItemDL.getInstance().isItemCodeExisting("TRA_SUA"));
    }

    @Test
    public void additionsAreReadByTheCategoryTheyAreMappedTo() throws Exception {
        InventoryItemCategoryAddition group = new InventoryItemCategoryAddition();
        group.setInventoryItemCategoryAdditionID("group-1");
        group.setInventoryItemCategoryAdditionName("Topping");
        // The group named Topping is saved first, and its name is later read back on the addition.
        InventoryItemCategoryAdditionDL.getInstance().saveCategoryAdditionEntities(Collections.singletonList(group));
        InventoryItemAddition addition = new InventoryItemAddition();
        addition.setInventoryItemAdditionID("add-1");
        addition.setDescription("Trân châu");
        addition.setInventoryItemCategoryAdditionID("group-1");
        // The addition belongs to group-1, and the map below links it to category cat-1.
        InventoryItemAdditionDL.getInstance().saveItemAdditionEntities(Collections.singletonList(addition));
        ItemAdditionMap map = new ItemAdditionMap();
        map.setItemAdditionMapID("iam-1");
        map.setItemAdditionID("add-1");
        map.setItemCategoryID("cat-1");
        ItemAdditionMapDL.getInstance().convertAndSave(Collections.singletonList(map));

        // The lookup by category returns the addition with the ID of the map row that tied it
        // there.
        assertEquals("iam-1", InventoryItemAdditionDL.getInstance().getItemAdditionsByCategoryId("cat-1").blockingFirst().get(0).getItemAdditionMapID());
        // The first used addition carries both the category from its map and the group name from
        // group-1.
        InventoryItemAddition used = InventoryItemAdditionDL.getInstance().getUsedItemAdditions().blockingFirst().get(0);
        assertEquals("cat-1", used.getInventoryItemCategoryID());
        assertEquals("Topping", used.getInventoryItemCategoryAdditionName());
    }
}
