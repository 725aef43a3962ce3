package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import io.reactivex.Observable;
import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InitRestaurantData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

/**
 * Runs the model calls for the inventory item settings screen. Subscriptions go into disposables
 * so they can be disposed with the presenter.
 */
public class InventoryItemSettingPresenter extends BasePresenter<InventoryItemSettingContract.View2>
  implements InventoryItemSettingContract.Presenter {

  InventoryItemSettingContract.Model model;

  public InventoryItemSettingPresenter(InventoryItemSettingContract.View2 view, InventoryItemSettingContract.Model model) {
    super(view);
    this.model = model;
  }

  @Override
  public void loadInitRestaurantData(int loadType) {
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
          // The view receives the object before the import rewrites its IDs in place. After this
          // call returns, it holds the suffixed IDs.
          getView().showInitRestaurantData(initRestaurantData);
          importInitRestaurantData(initRestaurantData);
        }

        @Override
        public void onError(Throwable e) {
          // Only the load and parse path reports errors here. The import below has no view
          // callback on error.
          getView().showLoadError();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  public void importInitRestaurantData(InitRestaurantData data) {
    // model.importInitRestaurantData runs on the calling thread while this argument is evaluated.
    // The chain only delivers its result.
    Observable.just(model.importInitRestaurantData(data))
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .observeOn(io.reactivex.schedulers.Schedulers.newThread())
      .subscribe(new Observer<Boolean>() {

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
          disposables.add(disposable);
        }

        @Override
        public void onNext(Boolean succeed) {
          getView().onImportFinished(succeed);
        }

        // Intentionally empty. The import's failures come through as a false value in a(Boolean),
        // not through this callback.
        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void deleteInventoryItemById(String inventoryItemCategoryID) {
    // The model call runs here, before the chain is built. Only the Boolean result is passed
    // through.
    Observable.just(model.deleteInventoryItemById(inventoryItemCategoryID))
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
          // Any stream error is reported to the view as a failed delete.
          getView().onDeleteByIdFinished(false);
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void deleteInventoryItem(InventoryItem inventoryItem) {
    Observable.just(model.deleteInventoryItem(inventoryItem))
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
          // Any stream error is reported to the view as a failed delete.
          getView().onDeleteItemFinished(false);
        }

        @Override
        public void onComplete() {

        }
      });
  }
}
