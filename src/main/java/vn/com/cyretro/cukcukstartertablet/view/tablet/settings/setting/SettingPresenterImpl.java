/*
 * Decides how the settings screen closes by loading areas off the main thread and choosing a view
 * callback from the result and the current table options.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting;

import io.reactivex.Observer;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SettingPresenterImpl extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    /**
     * Supplies the area list; it is passed in through the constructor so a different source can be
     * given.
     */
    SettingContract.AreaSource areaSource;

    public SettingPresenterImpl(SettingContract.SettingView view, SettingContract.AreaSource areaSource) {
        super(view);
        this.areaSource = areaSource;
    }

    @Override
    public void checkAreaAndNavigate() {
        // Loads on the io scheduler and delivers on the main thread, because the callbacks touch
        // the activity.
        areaSource.getAreas()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Area>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Stored with the presenter's other subscriptions so that it can be
                        // disposed together with them.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<Area> areas) {
                        // A null list counts as empty. Example: no areas, tables enabled and order
                        // type TABLE gives finishWithResult; any other combination, or a non-empty
                        // list, simply closes the screen.
                        if (areas == null || areas.isEmpty()) {
                            // No areas yet while table ordering is on: report back to the caller
                            if (AppUtils.dbOptions.isUseTable() && AppUtils.getOrderType() == OrderMode.TABLE) {
                                getView().finishWithResult();
                            } else {
                                getView().closeScreen();
                            }
                        } else {
                            getView().closeScreen();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load failure still closes the screen, without setting a result.
                        getView().closeScreen();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
