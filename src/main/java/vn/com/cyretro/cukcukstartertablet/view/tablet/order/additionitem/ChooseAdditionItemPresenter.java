/*
 * Loads addition items once, splits them into groups per item category, caches the result, and
 * gives the view the groups for the category of the item being ordered. loadAdditionItems has to
 * deliver before addToOrder or refresh can show anything, since both read the cached map and get
 * null groups otherwise. addToOrder marks the items already on the order as selected, with
 * per-unit quantities, and fetches item sizes when the item has them. refresh reshows the last
 * category with every selection cleared. For TRA_SUA, AdditionGroupFactory splits each category
 * into several groups; other types get one group per category.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import android.text.TextUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukstartertablet.helper.AdditionGroupFactory;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ChooseAdditionItemPresenter extends BasePresenter<AdditionItemContract.AdditionItemView> implements AdditionItemContract.AdditionItemPresenter {
    /**
     * Maps a category ID to its ordered groups; it stays null until loadAdditionItems delivers a
     * result.
     */
    private HashMap<String, List<ItemAdditionGroup>> groupsByCategory;
    private AdditionItemContract.AdditionItemDataSource dataSource;
    /**
     * The category last passed to addToOrder; refresh does nothing while it is null.
     */
    private String selectedCategoryId;

    public ChooseAdditionItemPresenter(AdditionItemContract.AdditionItemView view, AdditionItemContract.AdditionItemDataSource dataSource) {
        super(view);
        this.dataSource = dataSource;
    }

    @Override
    public void addToOrder(final boolean hasItemSize, String inventoryItemCategoryID, final String itemID, final String itemName, final double multiple, List<OrderDetail> firstOrderDetailList) {
        try {
            // Stored before anything else can fail, so a later refresh shows the same category.
            selectedCategoryId = inventoryItemCategoryID;
            // A category with no cached entry gives null groups, which markSelectedItems ignores
            // and which are shown as they are.
            List<ItemAdditionGroup> groups = groupsByCategory != null ? groupsByCategory.get(inventoryItemCategoryID) : null;
            groups = JsonConverter.getInstance().convertList(groups, ItemAdditionGroup.class);
            markSelectedItems(firstOrderDetailList, groups, multiple);
            getView().showAdditionGroups(groups);

            // Items without sizes clear the size area at once and skip the fetch.
            if (!hasItemSize) {
                getView().showItemSizes(null, null);
                return;
            }

            // The fetch runs on a new thread, and its result is delivered on the Android main
            // thread, where the view is touched.
            dataSource.fetchItemSizes(itemID)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<List<ItemSizeMap>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            // Registered in the presenter's disposables collection, when there is
                            // one.
                            if (disposables != null) disposables.add(disposable);
                        }

                        @Override
                        public void onNext(List<ItemSizeMap> sizeList) {
                            try {
                                getView().showItemSizes(sizeList, itemName);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // A failed fetch clears the size area, the same as an item without
                                // sizes.
                                getView().showItemSizes(null, null);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * For each item in every group, clears the selection, then selects the item if an order detail
     * not in DELETE mode has the same ID, taking only the first such detail. The detail's quantity
     * is divided by multiple to get a per-unit quantity: a detail with quantity 6 under multiple 2
     * shows 3. With null orderDetails every item ends up unselected and no quantity is changed.
     */
    private void markSelectedItems(final List<OrderDetail> orderDetails, final List<ItemAdditionGroup> iGroups, double multiple) {
        if (iGroups == null) return;
        try {
            for (ItemAdditionGroup group : iGroups) {
                for (InventoryItemAddition item : group.getInventoryItemAdditionList()) {
                    item.setSelected(false);
                    if (orderDetails != null) {
                        for (OrderDetail od : orderDetails) {
                            // TextUtils.equals also counts two null IDs as equal.
                            if (TextUtils.equals(item.getInventoryItemAdditionID(), od.getItemID())
                                    && od.getEditMode() != EditMode.DELETE.getValue()) {
                                item.setQuantity(od.getQuantity() / multiple);
                                item.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void loadAdditionItems(final RestaurantType2 restaurantType) {
        try {
            // The fetched items are regrouped inside flatMap, together with the data source's
            // category list, before the map reaches the main thread.
            dataSource.fetchInventoryItems()
                    .flatMap(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            List<InventoryItemAddition> list = (List<InventoryItemAddition>) o;
                            return groupItems(list);
                        }

                        private io.reactivex.ObservableSource<HashMap<String, List<ItemAdditionGroup>>> groupItems(List<InventoryItemAddition> list) throws Exception {
                            // Observable.just makes flatMap emit exactly one grouped map.
                            return Observable.just(groupByCategory(restaurantType, dataSource.getItemCategories(), list));
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Observer<HashMap<String, List<ItemAdditionGroup>>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onNext(HashMap<String, List<ItemAdditionGroup>> groups) {
                            try {
                                // The cache is replaced whole, then the view is asked to refresh
                                // when it is visible.
                                groupsByCategory = groups;
                                getView().refreshWhenVisible();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Load failures are only logged, and the cache keeps its previous
                            // value.
                            AppUtils.logException(new Exception(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void refresh() {
        try {
            if (selectedCategoryId == null) return;
            List<ItemAdditionGroup> groups = groupsByCategory != null ? groupsByCategory.get(selectedCategoryId) : null;
            groups = JsonConverter.getInstance().convertList(groups, ItemAdditionGroup.class);
            // Null order details clear every selection, so the multiple of 1 is never used.
            markSelectedItems(null, groups, 1f);
            getView().showAdditionGroups(groups);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Sorts the items by category ID with the default-locale Collator so each category's items sit
     * together. It then cuts the list into runs of the same ID, compared ignoring case, and builds
     * groups for each run. Example: IDs B, A, B sort to A, B, B and give two entries, A with one
     * item and B with two. Returns null for a null or empty list, and the sort reorders the
     * caller's list in place.
     */
    private HashMap<String, List<ItemAdditionGroup>> groupByCategory(RestaurantType2 restaurantType, List<InventoryItemCategoryAdditionBase> itemCategories, List<InventoryItemAddition> groupItems) {
        if (groupItems == null || groupItems.isEmpty()) return null;
        HashMap<String, List<ItemAdditionGroup>> groupsMap = new HashMap<>();
        final Collator collator = Collator.getInstance(Locale.getDefault());
        Collections.sort(groupItems, new Comparator<InventoryItemAddition>() {
            @Override
            public int compare(InventoryItemAddition o1, InventoryItemAddition o2) {
                return collator.compare(o1.getInventoryItemCategoryID(), o2.getInventoryItemCategoryID());
            }
        });

        // Seeded from the first sorted item, so the first run starts without an extra check.
        String currentSelectedCategory = groupItems.get(0).getInventoryItemCategoryID();
        List<InventoryItemAddition> tmpItems = new ArrayList<>();

        for (InventoryItemAddition item : groupItems) {
            if (!item.getInventoryItemCategoryID().equalsIgnoreCase(currentSelectedCategory)) {
                // A new ID closes the current run and starts a fresh list, because the old list
                // now belongs to the map.
                groupsMap.put(currentSelectedCategory, buildGroups(restaurantType, itemCategories, tmpItems));
                currentSelectedCategory = item.getInventoryItemCategoryID();
                tmpItems = new ArrayList<>();
            }
            tmpItems.add(item);
        }

        // The loop never stores the last run, so it is added here unless its ID is empty.
        if (!tmpItems.isEmpty() && !TextUtils.isEmpty(currentSelectedCategory)) {
            groupsMap.put(currentSelectedCategory, buildGroups(restaurantType, itemCategories, tmpItems));
        }

        return groupsMap;
    }

    /**
     * Sorts the category's items by position, ascending and in place, before grouping, so every
     * group lists them in that order.
     */
    private List<ItemAdditionGroup> buildGroups(RestaurantType2 restaurantType, List<InventoryItemCategoryAdditionBase> categories, List<InventoryItemAddition> itemList) {
        Collections.sort(itemList, new Comparator<InventoryItemAddition>() {
            @Override
            public int compare(InventoryItemAddition item1, InventoryItemAddition item2) {
                // Compares explicitly instead of subtracting, and equal positions give 0.
                return item1.getPosition() < item2.getPosition() ? -1
                        : item1.getPosition() == item2.getPosition() ? 0 : 1;
            }
        });

        List<ItemAdditionGroup> groups = new ArrayList<>();
        // Only TRA_SUA spreads the items over groups built from the category list; the groups left
        // empty are then dropped.
        if (restaurantType == RestaurantType2.TRA_SUA) {
            groups = AdditionGroupFactory.createGroups(categories, itemList);
            removeEmptyGroups(groups);
        } else {
            // Every other type gets a single group holding all the items, with no name set.
            ItemAdditionGroup group = new ItemAdditionGroup();
            group.setInventoryItemAdditionList(itemList);
            groups.add(group);
        }

        return groups;
    }

    /**
     * Removes, in place, every group whose item list is null or empty.
     */
    private void removeEmptyGroups(List<ItemAdditionGroup> groupList) {
        if (groupList == null) return;
        try {
            int size = groupList.size();
            for (int i = 0; i < size; i++) {
                ItemAdditionGroup item = groupList.get(i);
                if (item.getInventoryItemAdditionList() == null || item.getInventoryItemAdditionList().isEmpty()) {
                    groupList.remove(item);
                    // After a removal the next group shifts into slot i, so i and size both step
                    // back to check that slot again. Example: in [empty, X] the empty group at 0
                    // is removed, i returns to 0, size drops to 1, and X is then checked.
                    i--;
                    size--;
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
