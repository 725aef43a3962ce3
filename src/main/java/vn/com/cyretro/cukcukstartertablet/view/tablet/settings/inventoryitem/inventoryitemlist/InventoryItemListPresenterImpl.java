/*
 * Loads a category's items for the list view and saves their order after a drag. The items field
 * holds the latest loaded list, including the add-new placeholder appended when it holds fewer
 * than 20 items. onItemMoved and updatePositions edit this same list, and updatePositions hands it
 * to the model on a background thread. Loading clears the shared disposables first, so a new load
 * cancels any load or save still running.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InventoryItemListPresenterImpl extends BasePresenter<InventoryItemListContract.InventoryItemListView>
        implements InventoryItemListContract.InventoryItemListPresenter {
    /**
     * Supplied by the fragment and used for both reading and saving.
     */
    InventoryItemListContract.InventoryItemListModel model;
    /**
     * Same list object that is sent to the view, so the placeholder added in onNext is also in it.
     */
    private List<InventoryItem> items;

    public InventoryItemListPresenterImpl(InventoryItemListContract.InventoryItemListView view, InventoryItemListContract.InventoryItemListModel model) {
        super(view);
        this.model = model;
        items = new ArrayList<>();
    }

    @Override
    public void loadItemsByCategory(String categoryId) {
        // Disposes earlier subscriptions, a pending save included, so the late result of an older
        // load cannot overwrite this one.
        disposables.clear();
        model.getItemsByCategory(categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<List<InventoryItem>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<InventoryItem> list) {
                        // Assigned before the placeholder is added, so canAddNewItem counts only
                        // the real items and the placeholder still ends up in items.
                        items = list;
                        if (list != null) {

                            // Append the "add new" placeholder item while there is room
                            if (canAddNewItem()) {
                                InventoryItem newItem = new InventoryItem();
                                newItem.setInventoryItemID("00000000-0000-0000-0000-000000000000");
                                // Its position is the count of real items, so it comes after them:
                                // with 7 items it gets position 7 at index 7.
                                newItem.setPosition(list.size());
                                list.add(newItem);
                            }
                            getView().showItems(list);
                        } else {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged, and the view is not told.
                        Log.d("getItemByCategory", "Error!");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * True while fewer than 20 items are held: 19 items still get a placeholder, making 20
     * entries, and 20 items get none.
     */
    public boolean canAddNewItem() {
        return items != null && items.size() < 20;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        try {
            // With no loaded list there is nothing to update; an out-of-range index is caught and
            // logged below.
            if (items == null || items.isEmpty()) return;
            // Cap nhat lai trong items
            Collections.swap(items, fromPosition, toPosition);
            // After the swap the two entries also trade position values, so positions keep
            // matching indices. Swapping index 0 (position 0) with index 2 (position 2) leaves the
            // old index-2 item at index 0 with position 0 and the old index-0 item at index 2 with
            // position 2.
            InventoryItem from = items.get(fromPosition);
            InventoryItem to = items.get(toPosition);
            if (from == null || to == null) return;
            from.setEditMode(EditMode.EDIT.getValue());
            to.setEditMode(EditMode.EDIT.getValue());
            int index = from.getPosition();
            from.setPosition(to.getPosition());
            to.setPosition(index);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void updatePositions(List<Object> list) {
        try {
            InventoryItem        item;
            // For each held item, finds the entry with the same ID in the on-screen list, takes
            // its index there as the new position and sets the EDIT mode. Items with no match keep
            // their old position. The search makes up to items times entries comparisons.
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(item.getInventoryItemID(), ((InventoryItem)list.get(j)).getInventoryItemID())) {
                        item.setPosition(j);
                        item.setEditMode(EditMode.EDIT.getValue());
                        break;
                    }
                }
            }

            // saveItemPositions runs on a background thread when subscribed, and the result is
            // delivered on the main thread.
            Observable.fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return model.saveItemPositions(items);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Boolean integer) {
                            try {
                                if (getView() != null) {
                                    // The view is reported to only when getView is not null; a
                                    // false result goes through setupSwipeRefresh like an error,
                                    // and a true result needs nothing on screen.
                                    if (!integer) {
                                        getView().setupSwipeRefresh();
                                    }
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            try {
                                if (getView() != null) {
                                    // An exception from the save is reported the same way as a
                                    // false result.
                                    getView().setupSwipeRefresh();
                                }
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
}
