/*
 * Connects the settings view to the model. A load parses a sample file on the io scheduler, passes
 * the result to the view, and then starts an import on a separate new thread. The two delete calls
 * run their model methods on the io scheduler. Every result comes back to the main thread as a
 * boolean view callback or a load error. Each subscription's Disposable is added to the inherited
 * disposables.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import io.reactivex.Observable;
import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InitRestaurantData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

public class InventoryItemSettingPresenter extends BasePresenter<InventoryItemSettingContract.View2>
  implements InventoryItemSettingContract.Presenter {

  /**
   * The model is supplied through the constructor, so a different Model implementation can be
   * passed in.
   */
  InventoryItemSettingContract.Model model;

  public InventoryItemSettingPresenter(InventoryItemSettingContract.View2 view, InventoryItemSettingContract.Model model) {
    super(view);
    this.model = model;
  }

  @Override
  public void loadInitRestaurantData(int loadType) {
    // subscribeOn moves only the subscription and the parse to the io scheduler. The model has
    // already read the asset on the calling thread.
    model.loadInitRestaurantData(loadType)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(new Observer<InitRestaurantData>() {
        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
          disposables.add(disposable);
        }

        @Override
        public void onNext(InitRestaurantData initRestaurantData) {
          // The view receives the object before the import rewrites its IDs in place. After the
          // import completes, it holds the suffixed IDs.
          getView().showInitRestaurantData(initRestaurantData);
          // The import starts on the main thread inside onNext, but its database work runs on its
          // own background thread.
          importInitRestaurantData(initRestaurantData);
        }

        @Override
        public void onError(Throwable e) {
          // Only the load and parse path reports errors here. The import below reports its
          // errors through onImportFinished.
          getView().showLoadError();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  public void importInitRestaurantData(InitRestaurantData data) {
    // model.importInitRestaurantData runs on a background thread when subscribed.
    // The result is delivered on the main thread.
    final InitRestaurantData importData = data;
    Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
        @Override
        public Boolean call() throws Exception {
          return model.importInitRestaurantData(importData);
        }
      })
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
      .subscribe(new Observer<Boolean>() {

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
          disposables.add(disposable);
        }

        @Override
        public void onNext(Boolean succeed) {
          // succeed is false when the model caught and logged an exception during the import.
          getView().onImportFinished(succeed);
        }

        // Errors thrown by the import are reported to the view as a failed import.
        @Override
        public void onError(Throwable throwable) {
          getView().onImportFinished(false);
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void deleteInventoryItemById(String inventoryItemCategoryID) {
    // The model call runs on the io scheduler when subscribed. Only the Boolean result is passed
    // through.
    final String categoryId = inventoryItemCategoryID;
    // The Callable defers the model call until subscription, so the delete runs on the io thread
    // rather than the caller's thread.
    Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
        @Override
        public Boolean call() throws Exception {
          return model.deleteInventoryItemById(categoryId);
        }
      })
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(new Observer<Boolean>() {
        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
          disposables.add(disposable);
        }

        @Override
        public void onNext(Boolean succeed) {
          getView().onDeleteByIdFinished(succeed);
        }

        @Override
        public void onError(Throwable throwable) {
          // This path is reached only when the model throws outside its own try block, for example
          // while opening the transaction. It is reported the same way as a caught failure.
          getView().onDeleteByIdFinished(false);
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void deleteInventoryItem(InventoryItem inventoryItem) {
    // The final local lets the anonymous Callable capture the item. The model sets the DELETE edit
    // mode on this same object.
    final InventoryItem item = inventoryItem;
    Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
        @Override
        public Boolean call() throws Exception {
          return model.deleteInventoryItem(item);
        }
      })
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(new Observer<Boolean>() {

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
          disposables.add(disposable);
        }

        @Override
        public void onNext(Boolean succeed) {
          getView().onDeleteItemFinished(succeed);
        }

        @Override
        public void onError(Throwable throwable) {
          // An exception escaping the model is shown to the view as a failed delete, the same as a
          // false result.
          getView().onDeleteItemFinished(false);
        }

        @Override
        public void onComplete() {

        }
      });
  }
}
