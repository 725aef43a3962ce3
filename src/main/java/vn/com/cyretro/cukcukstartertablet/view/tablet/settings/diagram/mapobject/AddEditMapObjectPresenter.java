package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject;

import io.reactivex.g_2;
import io.reactivex.k;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;

public class AddEditMapObjectPresenter extends BasePresenter<AddEditMapObjectContract.View>
        implements AddEditMapObjectContract.Presenter {
    AddEditMapObjectContract.MapObjectModel model;

    public AddEditMapObjectPresenter(AddEditMapObjectContract.View mvpView, AddEditMapObjectContract.MapObjectModel model) {
        super(mvpView);
        this.model = model;
    }

    @Override
    public void saveMapObject(MapObject mapObject) {
        // model.save runs while the argument is evaluated, so the save has already finished before
        // the chain is subscribed. Its result is then delivered to the callbacks below.
        g_2.b(model.save(mapObject)).b(io.reactivex.g.a_2.b()).a(io.reactivex.a.b.a_2.a()).d(new k<Boolean>() {
            @Override
            public void a(io.reactivex.b.b_2 disposable) {
                // The subscription is handed to the presenter's disposables.
                disposables.a(disposable);
            }

            @Override
            public void a(Boolean result) {
                getView().onSaveResult(result);
            }

            @Override
            public void a(Throwable e) {
                // Errors are reported as false, so the view handles a single outcome path.
                getView().onSaveResult(false);
            }

            @Override
            public void b() {
                // do nothing
            }
        });
    }
}
