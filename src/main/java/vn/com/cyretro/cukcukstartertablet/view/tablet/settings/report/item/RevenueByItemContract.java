/*
 * Declares the three roles of the revenue-by-item report: a view that shows a HotSellItemGroups
 * result or a loading state, a presenter with a local and a server load, and a repository that
 * returns either source as an Observable for a date range.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item;

import io.reactivex.Observable;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItemGroups;

public interface RevenueByItemContract {
    interface RevenueByItemView extends MvpView {
        void showReport(HotSellItemGroups group);

        void setupSwipeRefresh();

        void showLoading();
    }

    interface RevenueByItemPresenter extends Presenter {
        void loadData();

        void loadDataFromServer();
    }

    interface RevenueByItemRepository {
        Observable<HotSellItemGroups> loadFromDatabase(Date fromDate, Date toDate);

        Observable<HotSellItemGroups> loadFromServer(Date fromDate, Date toDate);
    }
}
