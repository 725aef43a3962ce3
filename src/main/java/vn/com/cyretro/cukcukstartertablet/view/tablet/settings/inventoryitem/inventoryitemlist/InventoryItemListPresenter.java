/*
 * Backs the add/edit inventory item form. It fetches name suggestions and a chosen suggestion from
 * SuggestClient, loads units, categories, sizes and size maps through the repository, saves an
 * item with its size maps off the main thread, and maps size ids, unit ids and unit names to list
 * positions. Background work runs on separate schedulers, and results reach the view on the
 * Android main thread. Each Observer subscription's Disposable is added to the inherited
 * disposables collection. The position lookups read lists set through setItemSizes and showUnits,
 * and they return their not-found value until then.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.AddEditInventoryItemStaticData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSize;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.Unit;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ChoseSuggestInventoryItemServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.SuggestInventoryItemServiceResult;
import vn.com.cyretro.cukcukstartertablet.worker.network.SuggestClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InventoryItemListPresenter extends BasePresenter<AddEditInventoryItemContract.AddEditInventoryItemView> implements AddEditInventoryItemContract.AddEditInventoryItemPresenter {
    /**
     * Read by countItemsByCode; null until setItemSizes is called.
     */
    private List<ItemSize> itemSizes;
    private List<ItemSizeMap> itemSizeMaps;
    AddEditInventoryItemContract.AddEditInventoryItemModel repository;
    /**
     * Read by countItemsByName and countItemsByBarcode; null until showUnits is called.
     */
    private List<Unit> units;
    private List<InventoryItemCategory> categories;

    public InventoryItemListPresenter(AddEditInventoryItemContract.AddEditInventoryItemView view, AddEditInventoryItemContract.AddEditInventoryItemModel repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void setItemSizes(List<ItemSize> itemSizes) {
        this.itemSizes = itemSizes;
    }

    @Override
    public void setItemSizeMaps(List<ItemSizeMap> itemSizeMaps) {
        this.itemSizeMaps = itemSizeMaps;
    }

    @Override
    public void showUnits(List<Unit> units) {
        this.units = units;
    }

    @Override
    public void showCategories(List<InventoryItemCategory> categories) {
        this.categories = categories;
    }

    @Override
    public void loadUnits() {
        // Passes each boolean from repository.loadSetting to setSaveButtonEnabled. An error is
        // only logged and leaves the button as it was.
        repository.loadSetting().subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSettingEnabled) throws Exception {
                getView().setSaveButtonEnabled(isSettingEnabled);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("LoadSetting", "Exception!", throwable);
            }
        });
    }

    @Override
    public void loadStaticData(String newText) {
        try {
            // The request runs on a new thread, and results come back on the main thread, where
            // the view is updated.
            SuggestClient.getInstance().getSuggestItems(newText)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .safeSubscribe(new Observer<SuggestInventoryItemServiceResult>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SuggestInventoryItemServiceResult value) {
                            try {
                                // Anything other than a "success" status with data yields an empty
                                // list, and onError does the same, so the view gets an answer for
                                // every query. newText is passed back with each answer.
                                if (TextUtils.equals(value.getStatus(), "success")
                                        && value.getData() != null) {
                                    getView().showSuggestions(value.getData(), newText);
                                } else {
                                    getView().showSuggestions(new ArrayList(), newText);
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showSuggestions(new ArrayList(), newText);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void validateCode(String itemName, String categoryId) {
        try {
            // Asks for the suggestion matching itemName in categoryId. Only a "success" status
            // with data reaches the view; other statuses and errors show nothing.
            SuggestClient.getInstance().choseSuggestItem(itemName, categoryId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .safeSubscribe(new Observer<ChoseSuggestInventoryItemServiceResult>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(ChoseSuggestInventoryItemServiceResult value) {
                            try {
                                if (TextUtils.equals(value.getStatus(), "success")
                                        && value.getData() != null) {
                                    getView().showSuggestion(value.getData());
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void loadItemDetail(String itemName) {
        // The argument goes to repository.loadStaticData as the item id whose size maps are
        // loaded. The queries run on the io scheduler, a non-null result is shown on the main
        // thread, and errors are only logged.
        repository.loadStaticData(itemName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<AddEditInventoryItemStaticData>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AddEditInventoryItemStaticData staticData) {
                if (staticData != null) {
                    getView().showStaticData(staticData);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("LoadStaticData", "Exception!");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void saveInventoryItem(InventoryItem item, List<ItemSizeMap> itemSizeMaps) {
        // repository.saveInventoryItem runs on the io scheduler when the stream is subscribed. The
        // stream delivers its boolean.
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return repository.saveInventoryItem(item, itemSizeMaps);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The repository returns true after a committed save and false after a
                        // logged failure. That value goes straight to setLoadingVisible, and
                        // onError passes false.
                        getView().setLoadingVisible(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().setLoadingVisible(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public ItemSizeMap findItemSizeMap(String inventoryItemId, String itemSizeId) {
        // Does no lookup. Each call builds a new ItemSizeMap with a fresh random UUID, so two
        // calls for the same item and size give maps with different ids. The map starts at price
        // 0, selected, in ADD edit mode, with branch and device ids from AppUtils; because its
        // mode is not NONE, the repository's save inserts it.
        ItemSizeMap sizeMap = new ItemSizeMap();
        sizeMap.setItemSizeMapID(UUID.randomUUID().toString());
        sizeMap.setItemID(inventoryItemId);
        sizeMap.setItemSizeID(itemSizeId);
        sizeMap.setPrice(0.0);
        sizeMap.setBranchID(AppUtils.getAppKey());
        sizeMap.setDeviceID(AppUtils.getOrCreateDeviceId());
        sizeMap.setSelected(true);
        sizeMap.setEditMode(EditMode.ADD.getValue());
        return sizeMap;
    }

    @Override
    public int countItemsByCode(String itemSizeId) {
        //Take position of item which id is sizeId
        if (itemSizes != null) {
            // Returns the first match. Example: for sizes with ids S, M, L, the id M gives 1; an
            // unknown id gives 0, the same value as a match on the first size.
            for (int i = 0; i < itemSizes.size(); i++) {
                if (TextUtils.equals(itemSizes.get(i).getItemSizeID(), itemSizeId)) {
                    return i;
                }
            }
        }
        //if not found, reset position to 0
        return 0;
    }

    @Override
    public int countItemsByName(String unitId) {
        try {
            //Take position of unit whose id is unitId
            if (units != null) {
                // Same scheme as countItemsByCode, applied to units by unit id: the first match
                // wins, and a missing id or a null list gives 0.
                for (int i = 0; i < units.size(); i++) {
                    if (TextUtils.equals(units.get(i).getUnitID(), unitId)) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        //if not found, reset position to 0
        return 0;
    }

    @Override
    public int countItemsByBarcode(String destinationUnitName) {
        try {
            // Names are compared ignoring case, so "KG" matches "kg". A blank name or a null list
            // gives -1.
            if (units != null && !AppUtils.isBlank(destinationUnitName)) {
                for (int i = 0; i < units.size(); i++) {
                    // A unit with a null name never matches, since equalsIgnoreCase(null) is
                    // false; the first matching unit wins.
                    if (destinationUnitName.equalsIgnoreCase(units.get(i).getUnitName())) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        //if not found or the unit name is blank, -1
        return -1;
    }
}
