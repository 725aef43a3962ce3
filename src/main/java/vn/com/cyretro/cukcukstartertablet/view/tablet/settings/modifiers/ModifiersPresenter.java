/*
 * Keeps the add-on items of one category in memory while the user edits them, and saves them
 * through the repository. updateCategory must run first: it sets the category id and the list that
 * addItem, removeItem and swapItems change in place, each then pushing the whole list back to the
 * view. Edits are recorded as EditMode flags and position numbers instead of removals, so
 * saveAndClose can hand the repository every added, changed and deleted item. Repository calls run
 * on a new thread and report on the Android main thread, with their subscriptions kept in the
 * inherited disposables.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ModifiersPresenter extends BasePresenter<ModifierContract.ModifierView> implements ModifierContract.ModifierPresenter {
    private ModifierContract.ModifierDataSource repository;
    /**
     * Set by updateCategory; every item built by addItem is tagged with it, and saveAndClose
     * passes it to the repository.
     */
    private String categoryId;
    /**
     * The caller's list, held by reference, so the edits below also change it; null until
     * updateCategory runs.
     */
    private List<InventoryItemAddition> additions;

    ModifiersPresenter(ModifierContract.ModifierView view, ModifierContract.ModifierDataSource repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void loadItems() {
        // The loaded list is only shown and does not replace additions, which only updateCategory
        // sets; a failure shows the load error instead.
        repository.loadAdditions().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<List<InventoryItemAddition>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<InventoryItemAddition> list) {
                try {
                    getView().showAdditions(list);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    getView().showLoadError();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void updateCategory(String id, List<InventoryItemAddition> additions) {
        try {
            categoryId = id;
            this.additions = additions;
            getView().showAdditions(additions);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void addItem(String name, double price) {
        try {
            InventoryItemAddition addition = new InventoryItemAddition();
            addition.setInventoryItemAdditionID(AppUtils.generateUuid());
            addition.setDescription(name);
            addition.setInActive(false);
            addition.setInventoryItemCategoryAdditionID(categoryId);
            addition.setUnitPrice(price);
            addition.setEditMode(EditMode.ADD.getValue());
            // Placeholder: shiftPositions overwrites it unless the list is null or empty, where
            // the new item keeps 0.
            addition.setPosition(0);
            // Must run before the insert below, or the new item would be shifted along with the
            // others.
            shiftPositions(addition);
            // With no list yet, the new item is built and then dropped, and the view is not
            // refreshed.
            if (additions != null) {
                additions.add(0, addition);
                getView().showAdditions(additions);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void removeItem(InventoryItemAddition itemAddition) {
        try {
            // The item stays in the list flagged DELETE, so the save still sends it while the row
            // binder hides it.
            itemAddition.setEditMode(EditMode.DELETE.getValue());
            getView().showAdditions(additions);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void swapItems(int fromPosition, int toPosition) {
        try {
            // Indexes out of range, or a null list, throw here and are only logged, leaving the
            // list unchanged.
            Collections.swap(additions, fromPosition, toPosition);
            // After the swap, source is the item that was at toPosition. Swapping the position
            // fields keeps them in the same order as the list. Only untouched items become EDIT:
            // one added or removed since the last save keeps ADD or DELETE, as in shiftPositions.
            InventoryItemAddition source = additions.get(fromPosition);
            InventoryItemAddition dest = additions.get(toPosition);
            if (source != null && dest != null) {
                if (source.getEditMode() == EditMode.NONE.getValue())
                    source.setEditMode(EditMode.EDIT.getValue());
                if (dest.getEditMode() == EditMode.NONE.getValue())
                    dest.setEditMode(EditMode.EDIT.getValue());
                // Example: dragging index 0 (position 3) onto index 1 (position 4) swaps the
                // objects, then the fields, so index 0 again holds 3 and index 1 holds 4.
                int postion = source.getPosition();
                source.setPosition(dest.getPosition());
                dest.setPosition(postion);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void saveAndClose(String groupName) {
        try {
            // Captured now because the save runs later on another thread, while updateCategory or
            // the edit methods may change the fields meanwhile.
            final String name = groupName;
            final String id = categoryId;
            // A shallow copy: later adds or swaps on the list do not reach the pending save, but
            // the items themselves are shared.
            final List<InventoryItemAddition> items = additions == null ? null : new ArrayList<>(additions);
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // An exception thrown here is delivered to onError and shows the save error.
                    return repository.saveAdditionsWithCategory(id, name, items);
                }
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Boolean accepted) {

                    try {
                        if (getView() != null) {
                            if (accepted)
                                getView().hideLoading();
                            else
                                getView().showSaveError();
                        }

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    try {
                        if (getView() != null) {
                            getView().showSaveError();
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

    /**
     * Gives newItem the current first item's position and moves every existing item one place
     * down, marking untouched ones EDIT so the save writes their new positions. Example: positions
     * 3, 4, 5 become 4, 5, 6 and the new item takes 3. An empty or null list leaves newItem
     * unchanged.
     */
    private void shiftPositions(InventoryItemAddition newItem) {
        if (additions != null && !additions.isEmpty()) {
            newItem.setPosition(additions.get(0).getPosition());
            for (InventoryItemAddition addition : additions) {
                addition.setPosition(addition.getPosition() + 1);
                if (addition.getEditMode() == EditMode.NONE.getValue()) {
                    addition.setEditMode(EditMode.EDIT.getValue());
                }
            }
        }
    }
}
