/*
 * Loads addition items for one category or for all categories, reshapes each emitted list into
 * groups, and hands the result to the view. Restaurant type decides the shape. The TRA_SUA type is
 * split into category groups through AdditionGroupFactory, and any other type is wrapped in one
 * group whose items go to the flat list. Both loads share the disposables container, so starting
 * either one cancels whichever load was running. Adding and removing mappings run synchronously on
 * the caller's thread and pass the boolean result straight to the view.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.helper.AdditionGroupFactory;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;

public class AdditionItemListPresenter extends BasePresenter<AdditionItemListContract.View2> implements AdditionItemListContract.Presenter {
    /**
     * Set once in the constructor; every read and write in this presenter goes through it.
     */
    AdditionItemListContract.DataSource dataSource;

    public AdditionItemListPresenter(AdditionItemListContract.View2 view, AdditionItemListContract.DataSource dataSource) {
        super(view);
        this.dataSource = dataSource;
    }

    @Override
    public void loadAdditionGroupsByCategory(int restaurantType, String categoryId) {
        // The previous category's live query is dropped, so its changes no longer redraw the tags.
        disposables.clear();
        // subscribeOn runs the query and the grouping below on an I/O thread, and observeOn
        // delivers onNext on the main thread, where the view is touched.
        dataSource.getAdditionItemsByCategory(categoryId)
                .flatMap(new Function<List<InventoryItemAddition>, ObservableSource<List<ItemAdditionGroup>>>() {
                    @Override
                    public ObservableSource<List<ItemAdditionGroup>> apply(List<InventoryItemAddition> list)
                            throws Exception {
                        List<ItemAdditionGroup> additionGroups = new ArrayList<>();
                        // Any type other than TRA_SUA gets exactly one group carrying the whole
                        // list, which onNext relies on when it reads index 0.
                        if (restaurantType != RestaurantType2.TRA_SUA.getValueType()) {
                            ItemAdditionGroup additionGroup = new ItemAdditionGroup();
                            additionGroup.setInventoryItemAdditionList(list);
                            additionGroups.add(additionGroup);
                        } else {
                            // Categories are fetched again for every emitted list, on the I/O
                            // thread.
                            additionGroups = AdditionGroupFactory.createGroups(dataSource.getCategories(), list);
                        }
                        return Observable.just(additionGroups);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<List<ItemAdditionGroup>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the subscription here is what lets the next load's clear()
                        // cancel it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<ItemAdditionGroup> itemAdditionGroups) {
                        // This test must agree with the one in flatMap. TRA_SUA lists go to the
                        // grouped views, and every other type shows the single group's items in
                        // the flat tag layout.
                        if (restaurantType == RestaurantType2.TRA_SUA.getValueType()) {
                            getView().showAdditionGroups(itemAdditionGroups);
                        } else {
                            getView().showInventoryItems(itemAdditionGroups.get(0).getInventoryItemAdditionList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadAllAdditionGroups(final int restaurantType) {
        // Also cancels a running category load, since both loads share one container.
        disposables.clear();
        dataSource.getAllAdditionItems()
                .flatMap(new Function<List<InventoryItemAddition>, ObservableSource<List<ItemAdditionGroup>>>() {
                    @Override
                    public ObservableSource<List<ItemAdditionGroup>> apply(List<InventoryItemAddition> list)
                            throws Exception {
                        List<ItemAdditionGroup> additionGroups = new ArrayList<>();
                        if (restaurantType != RestaurantType2.TRA_SUA.getValueType()) {
                            ItemAdditionGroup additionGroup = new ItemAdditionGroup();
                            additionGroup.setInventoryItemAdditionList(list);
                            additionGroups.add(additionGroup);
                        } else {
                            additionGroups = AdditionGroupFactory.createGroups(dataSource.getCategories(), list);
                        }
                        return Observable.just(additionGroups);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<List<ItemAdditionGroup>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<ItemAdditionGroup> itemAdditionGroups) {
                        if (restaurantType == RestaurantType2.TRA_SUA.getValueType()) {
                            getView().showAdditionGroups(itemAdditionGroups);
                        } else {
                            getView().showInventoryItems(itemAdditionGroups.get(0).getInventoryItemAdditionList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addAdditionItem(String categoryId, String inventoryItemAdditionId) throws Exception {
        // Runs on the caller's thread with no scheduler; a failed save reaches the view as false.
        boolean isSuccess = dataSource.addItemMapping(categoryId, inventoryItemAdditionId);
        getView().showAddResult(isSuccess);
    }

    @Override
    public void removeAdditionItem(String itemAdditionMapId) {
        // Follows the same synchronous pattern as adding; a failed delete is reported as false.
        boolean isSuccess = dataSource.removeItemMapping(itemAdditionMapId);
        getView().showDeleteResult(isSuccess);
    }
}
