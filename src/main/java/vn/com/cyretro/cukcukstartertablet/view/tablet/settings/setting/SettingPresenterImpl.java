package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting;

import io.reactivex.k;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Decides how the settings screen closes, based on whether any areas exist.
 */
public class SettingPresenterImpl extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    SettingContract.AreaSource areaSource;

    public SettingPresenterImpl(SettingContract.SettingView view, SettingContract.AreaSource areaSource) {
        super(view);
        this.areaSource = areaSource;
    }

    @Override
    public void checkAreaAndNavigate() {
        areaSource.getAreas()
                .b(io.reactivex.g.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .d(new k<List<Area>>() {
                    @Override
                    public void a(io.reactivex.b.b_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void a(List<Area> areas) {
                        // A null list and an empty list are handled the same way.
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
                    public void a(Throwable e) {
                    }

                    @Override
                    public void b() {

                    }
                });
    }
}
