/*
 * Runs category reads and saves off the main thread and hands the results to the view on the main
 * thread. Every subscription's Disposable is added to the inherited disposables collection. Loads
 * push each emitted list to showCategories. A single save reports success through
 * onCategoryDeleted, while a batch save reports only failure, through showLoadError.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class CategoryItemListPresenter extends BasePresenter<CategoryItemListContract.CategoryItemListView> implements CategoryItemListContract.CategoryItemListPresenter {

    /**
     * Set once in the constructor; the presenter calls getCategories, saveCategory and
     * saveCategories on it.
     */
    CategoryItemListContract.CategoryItemListModel model;


    public CategoryItemListPresenter(CategoryItemListContract.CategoryItemListView view, CategoryItemListContract.CategoryItemListModel model) {
        super(view);
        this.model = model;
    }

    @Override
    public void loadCategories() {
        // On error this logs and tells the view to show the load error.
        model.getCategories().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<List<InventoryItemCategory>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<InventoryItemCategory> data) {
                getView().showCategories(data);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("loadCategory", "error!");
                getView().showLoadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void saveCategory(InventoryItemCategory item, List<InventoryItemCategory> datas) {
        // The database write runs on the io scheduler; the result is delivered on the main thread.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The model catches its own exceptions and returns false, so a failed write
                // arrives in onNext rather than onError.
                return model.saveCategory(item);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // On success the item goes to onCategoryDeleted, which acts only when the item's
                // edit mode is DELETE. Any other mode produces no change in the view here.
                if (aBoolean) {
                    getView().onCategoryDeleted(item);
                } else {
                    getView().showSaveError();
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
    public void saveCategories(List<InventoryItemCategory> datas) {
        // The outer catch logs anything thrown while building or subscribing the chain.
        try {
            // As in saveCategory, model.saveCategories runs on a background scheduler.
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return model.saveCategories(datas);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    try {
                        // A successful reorder needs no view update, because dataList already
                        // holds the new order. Only false is reported, and a missing view is
                        // skipped.
                        if (getView() != null && !aBoolean) {
                            getView().showLoadError();
                        }
                    }catch (Exception ex){
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        // Handles failures that escape the model's own catch; the view is checked
                        // before use.
                        if (getView() != null)
                            getView().showLoadError();
                    }catch (Exception ex){
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }catch (Exception ex){
            AppUtils.logException(ex);
        }

    }


}
