package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import io.reactivex.g_2;
import io.reactivex.k;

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
      .a(io.reactivex.a.b.a_2.a())
      .b(io.reactivex.g.a_2.b())
      .d(new k<InitRestaurantData>() {
        @Override
        public void a(io.reactivex.b.b_2 disposable) {
          disposables.a(disposable);
        }

        @Override
        public void a(InitRestaurantData initRestaurantData) {
          // The view receives the object before the import rewrites its IDs in place. After this
          // call returns, it holds the suffixed IDs.
          getView().showInitRestaurantData(initRestaurantData);
          importInitRestaurantData(initRestaurantData);
        }

        @Override
        public void a(Throwable e) {
          // Only the load and parse path reports errors here. The import below has no view
          // callback on error.
          getView().showLoadError();
        }

        @Override
        public void b() {

        }
      });
  }

  public void importInitRestaurantData(InitRestaurantData data) {
    // model.importInitRestaurantData runs on the calling thread while this argument is evaluated.
    // The chain only delivers its result.
    g_2.b(model.importInitRestaurantData(data))
      .a(io.reactivex.a.b.a_2.a())
      .a(io.reactivex.g.a_2.c())
      .d(new k<Boolean>() {

        @Override
        public void a(io.reactivex.b.b_2 disposable) {
          disposables.a(disposable);
        }

        @Override
        public void a(Boolean succeed) {
          getView().onImportFinished(succeed);
        }

        // Intentionally empty. The import's failures come through as a false value in a(Boolean),
        // not through this callback.
        @Override
        public void a(Throwable throwable) {

        }

        @Override
        public void b() {

        }
      });
  }

  @Override
  public void deleteInventoryItemById(String inventoryItemCategoryID) {
    // The model call runs here, before the chain is built. Only the Boolean result is passed
    // through.
    g_2.b(model.deleteInventoryItemById(inventoryItemCategoryID))
      .a(io.reactivex.a.b.a_2.a())
      .b(io.reactivex.g.a_2.b())
      .d(new k<Boolean>() {
        @Override
        public void a(io.reactivex.b.b_2 disposable) {
          disposables.a(disposable);
        }

        @Override
        public void a(Boolean succeed) {
          getView().onDeleteByIdFinished(succeed);
        }

        @Override
        public void a(Throwable throwable) {
          // Any stream error is reported to the view as a failed delete.
          getView().onDeleteByIdFinished(false);
        }

        @Override
        public void b() {

        }
      });
  }

  @Override
  public void deleteInventoryItem(InventoryItem inventoryItem) {
    g_2.b(model.deleteInventoryItem(inventoryItem))
      .a(io.reactivex.a.b.a_2.a())
      .b(io.reactivex.g.a_2.b())
      .d(new k<Boolean>() {

        @Override
        public void a(io.reactivex.b.b_2 disposable) {
          disposables.a(disposable);
        }

        @Override
        public void a(Boolean succeed) {
          getView().onDeleteItemFinished(succeed);
        }

        @Override
        public void a(Throwable throwable) {
          // Any stream error is reported to the view as a failed delete.
          getView().onDeleteItemFinished(false);
        }

        @Override
        public void b() {

        }
      });
  }
}
