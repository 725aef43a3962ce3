/*
 * Fetches the area list from its data source and shows it on the view; a null or empty list, and
 * any error, lead to the empty state.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Area;

/**
 * Presenter thực hiện việc tương tác giữa View và Datasource
 */
public class AreaPresenter extends BasePresenter<AreaContract.AreaView> implements AreaContract.AreaPresenterContract {
    private AreaContract.AreaDataSource model;

    public AreaPresenter(AreaContract.AreaView areaView, AreaContract.AreaDataSource model) {
        super(areaView);
        this.model = model;
    }

    @Override
    public void fetchAreas() {
        // The query runs on an io thread and results arrive on the main thread, where the view can
        // be updated.
        model.loadAreas()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.Observer<List<Area>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Kept with the presenter's other subscriptions in its disposables.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<Area> areas) {
                        if (areas != null && !areas.isEmpty()) {
                            getView().showAreas(areas);
                        } else {
                            getView().showEmptyState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not reported on their own; the user sees the same empty state
                        // as when there are no areas.
                        getView().showEmptyState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
