/*
 * Declares the MVP pieces for listing areas: a view that shows a list of areas or an empty state,
 * a presenter that fetches them, and a data source that returns them as an Observable list.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.Area;

/**
 * Chứa các interface define dùng cho MVP
 */
public interface AreaContract {

    interface AreaView extends MvpView {

        void showAreas(List<Area> areas);

        void showEmptyState();
    }

    interface AreaPresenterContract extends Presenter {

        void fetchAreas();
    }

    interface AreaDataSource {

        Observable<List<Area>> loadAreas();

    }

}
