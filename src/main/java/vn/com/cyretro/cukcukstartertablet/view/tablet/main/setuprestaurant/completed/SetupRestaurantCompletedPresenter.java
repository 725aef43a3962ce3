package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed;

import io.reactivex.b.b_2;
import io.reactivex.c.e;
import io.reactivex.g_2;
import io.reactivex.i;
import io.reactivex.k;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.AllDataMemory;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;

public class SetupRestaurantCompletedPresenter extends BasePresenter<SetupCompletedContract.CompletedView> implements SetupCompletedContract.CompletedPresenter {
    SetupCompletedContract.CompletedDataInitializer model;

    public SetupRestaurantCompletedPresenter(SetupCompletedContract.CompletedView view, SetupCompletedContract.CompletedDataInitializer model) {
        super(view);
        this.model = model;
    }

    @Override
    public void completeSetup(RestaurantType2 restaurantType) {
        // getAllData runs right away on the calling thread, while the argument is evaluated. So
        // the tables are read before initDatabase is called inside the chain.
        g_2.b(model.getAllData())
                .e(new e<AllDataMemory, i<Boolean>>() {
                    @Override
                    public i<Boolean> apply(AllDataMemory allDataMemory) throws Exception {
                        model.initDatabase();
                        return model.saveData(allDataMemory);
                    }

                })
                .b(io.reactivex.g.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .d(new k<Boolean>() {
                    @Override
                    public void a(b_2 d) {
                        // The subscription is kept in the presenter's disposables, so it can be
                        // disposed together with the presenter.
                        disposables.a(d);
                    }

                    @Override
                    public void a(Boolean aBoolean) {
                        getView().onSetupResult(aBoolean);
                    }

                    @Override
                    public void a(Throwable e) {
                        // An error is reported to the view as a plain false, the same as a failed
                        // save.
                        getView().onSetupResult(false);
                    }

                    @Override
                    public void b() {

                    }
                });
    }
}
