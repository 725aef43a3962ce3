/*
 * Presenter that holds the modifier list being edited and turns user actions into data source
 * calls. loadItems fetches the additions and keeps the resulting list as the working list.
 * addItem, swapItems and removeItem then work against that list and the stored category id.
 * addItem and saveAndClose persist a copy of the whole list on a new thread, and results come back
 * on the Android main thread. Each subscription is added to the disposables collection inherited
 * from BasePresenter. loadItems must complete before addItem and swapItems have a list to change.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ModifierPresenter extends BasePresenter<ModifierContract.ModifierView> implements ModifierContract.ModifierPresenter {
    private ModifierContract.ModifierDataSource dataSource;
    /**
     * The list delivered by loadItems, kept as the same reference that was passed to the view. It
     * is changed in place by addItem, shiftPositions and swapItems.
     */
    private List<InventoryItemAddition> additions;
    /**
     * The category given to new additions. In this class it is assigned only inside addItem, from
     * the first stored category when it is still null.
     */
    private String categoryId;

    public ModifierPresenter(ModifierContract.ModifierView view, ModifierContract.ModifierDataSource dataSource) {
        super(view);
        this.dataSource = dataSource;
    }

    @Override
    public void loadItems() {
        try {
            // The load runs on a new thread and its result is delivered on the main thread, so
            // onNext may touch the view directly.
            dataSource.loadAdditions()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<List<InventoryItemAddition>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<InventoryItemAddition> inventoryItemAdditions) {
                            try {
                                // The list reference is stored, not copied, so later edits here
                                // and the view's displayed list share the same objects.
                                additions = inventoryItemAdditions;
                                getView().showAdditions(inventoryItemAdditions);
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
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void addItem(String description, double unitPrice) {
        try {
            // The new item gets a fresh UUID, active state, the ADD edit mode and the current
            // categoryId. If the list has not been loaded, the insert at index 0 throws and the
            // exception is only logged.
            InventoryItemAddition addition = new InventoryItemAddition();
            addition.setInventoryItemAdditionID(AppUtils.generateUuid());
            addition.setDescription(description);
            addition.setInActive(false);
            addition.setInventoryItemCategoryAdditionID(categoryId);
            addition.setUnitPrice(unitPrice);
            addition.setEditMode(EditMode.ADD.getValue());
            addition.setPosition(0);
            shiftPositions(addition);
            additions.add(0, addition);
            // Without a known category, the first stored category is used before saving
            Observable<Boolean> saveState = categoryId == null ?
                    dataSource.loadCategories()
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .flatMap(new Function<List<InventoryItemCategoryAdditionBase>, io.reactivex.ObservableSource<Boolean>>() {
                                @Override
                                public io.reactivex.ObservableSource<Boolean> apply(List<InventoryItemCategoryAdditionBase> cats) throws Exception {
                                    // This runs on the main thread because of the observeOn above,
                                    // so the categoryId field and the list copy are read and
                                    // written there. With no stored categories, categoryId stays
                                    // null and the item is saved without one.
                                    if (cats != null && !cats.isEmpty()) {
                                        categoryId = cats.get(0).getInventoryItemCategoryAdditionID();
                                    }
                                    addition.setInventoryItemCategoryAdditionID(categoryId);
                                    return saveInBackground();
                                }
                            })
                    :
                    saveInBackground();
            // The fromCallable inside saveInBackground already chose its thread with its own
            // subscribeOn, which is closest to the source. The outer subscribeOn only affects the
            // work upstream of that call. Save results and errors here are not passed to the view.
            saveState.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(Throwable e) {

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
    public void removeItem(InventoryItemAddition addition) {
        try {
            // deleteAddition runs on a background thread when the stream is subscribed. The item
            // stays in the presenter's list.
            Observable.fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            // The result of deleteAddition is not passed back to the view.
                            return dataSource.deleteAddition(addition);
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // The new item takes the first position; every existing item moves down by one
    private void shiftPositions(InventoryItemAddition addition) {
        // Example: positions [0, 1, 2]. The new item takes 0, and the existing items become [1, 2,
        // 3]. The caller then inserts the new item at index 0, so list order and positions stay
        // aligned. For an empty list the new item keeps position 0, which addItem set.
        if (this.additions != null && !this.additions.isEmpty()) {
            int firstPosition = this.additions.get(0).getPosition();
            addition.setPosition(firstPosition);
            for (InventoryItemAddition a: this.additions) {
                a.setPosition(a.getPosition() + 1);
                // Items that were unchanged become EDIT so their new positions are written on the
                // next save; items already marked ADD or EDIT keep that mode.
                if (a.getEditMode() == EditMode.NONE.getValue()) {
                    a.setEditMode(EditMode.EDIT.getValue());
                }
            }
        }
    }

    // Copies the list on the calling thread and saves the copy on a background thread
    private Observable<Boolean> saveInBackground() {
        // The copy is taken when this method is called, so the list's state at that moment is
        // saved even if the main thread keeps changing it. A null list passes null, which the
        // repository treats as nothing to save.
        final List<InventoryItemAddition> snapshot = additions == null ? null : new ArrayList<>(additions);
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return dataSource.saveAdditions(snapshot);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread());
    }

    @Override
    public void swapItems(int from, int to) {
        try {
            if (this.additions == null || this.additions.isEmpty()) {
                return;
            }
            // After the swap, get(from) returns the item that was at to. Example: [A(0), B(1)],
            // swap(0, 1) gives [B, A]. B takes A's position 0 and A takes 1, so each item's
            // position field again matches its index. Indexes outside the list make the swap
            // throw, and the exception is logged.
            Collections.swap(this.additions, from, to);
            InventoryItemAddition addition1 = this.additions.get(from);
            InventoryItemAddition addition2 = this.additions.get(to);

            if (addition1 != null && addition2 != null) {
                // Both items are marked EDIT, even ones still in ADD mode, so the changed
                // positions are written on save.
                addition1.setEditMode(EditMode.EDIT.getValue());
                addition2.setEditMode(EditMode.EDIT.getValue());

                int position1 = addition1.getPosition();
                addition1.setPosition(addition2.getPosition());
                addition2.setPosition(position1);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void updateCategory(String categoryId, List<InventoryItemAddition> items) {

    }

    @Override
    public void saveAndClose(String categoryId) {
        try {
            // saveAdditions runs on a background thread when the stream is subscribed.
            saveInBackground()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            try {
                                if (getView() != null) {
                                    // A false save result and a failed stream both show the same
                                    // save error. A true result shows nothing.
                                    if (!aBoolean) {
                                        getView().showSaveError();
                                    }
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
}
