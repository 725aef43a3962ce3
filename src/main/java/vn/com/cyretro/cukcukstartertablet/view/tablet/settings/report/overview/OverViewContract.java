/*
 * Splits the revenue overview screen into three roles: a view that shows loading, hides it and
 * renders a report; a presenter with a local-database load and a server load; and a data source
 * that returns each as an Observable for a date range.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview;

import io.reactivex.Observable;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueReportData2;

public interface OverViewContract {
    interface OverViewView extends MvpView {
        void showLoading();

        void setupSwipeRefresh();

        void showRevenue(RevenueReportData2 report);
    }

    interface OverViewPresenter extends Presenter {

        void loadRevenueFromDb();

        void loadRevenueFromServer();
    }

    interface OverViewDataSource {
        Observable<RevenueReportData2> fetchRevenueLocal(Date fromDate, Date toDate);

        Observable<RevenueReportData2> fetchRevenueRemote(Date fromDate, Date toDate);

    }
}
