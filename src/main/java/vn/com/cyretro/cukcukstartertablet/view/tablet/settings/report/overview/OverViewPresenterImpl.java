/*
 * Loads the revenue overview for the date range held by a ReportDateRange and passes the result to
 * the view. The two public loads share one flow and differ only in which data source method they
 * call: show loading, fetch on the io scheduler, then on the main thread hide loading and render
 * the report. A failure or a missing range reaches the view as a null report, which the view shows
 * as a generic error. Subscriptions go into the disposables collection from BasePresenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportDateRange;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueReportData2;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OverViewPresenterImpl extends BasePresenter<OverViewContract.OverViewView>
        implements OverViewContract.OverViewPresenter {

    private OverViewContract.OverViewDataSource repository;
    /**
     * The range is read on each load, so changes to its dates take effect on the next call; a null
     * range makes both loads report failure without fetching.
     */
    private ReportDateRange filter;

    public OverViewPresenterImpl(OverViewContract.OverViewView view, OverViewContract.OverViewDataSource repository, ReportDateRange reportFilter) {
        super(view);
        this.repository = repository;
        this.filter = reportFilter;
    }

    @Override
    public void loadRevenueFromDb() {
        try {
            if (filter != null) {
                getView().showLoading();
                repository.fetchRevenueLocal(filter.getFromDate(), filter.getToDate())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new Observer<RevenueReportData2>() {

                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(RevenueReportData2 report) {
                                getView().setupSwipeRefresh();
                                getView().showRevenue(report);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Loading is hidden here too, so the overlay stops before the
                                // error message is shown.
                                getView().setupSwipeRefresh();
                                getView().showRevenue(null);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                // Without a range there is nothing to query and no loading state was shown, so
                // only the error path runs.
                getView().showRevenue(null);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void loadRevenueFromServer() {
        try {
            if (filter != null) {
                getView().showLoading();
                // Same chain as loadRevenueFromDb, with the dates going to the remote source; the
                // caller decides which load runs.
                repository.fetchRevenueRemote(filter.getFromDate(), filter.getToDate())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new Observer<RevenueReportData2>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(RevenueReportData2 report) {
                                getView().setupSwipeRefresh();
                                getView().showRevenue(report);
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().setupSwipeRefresh();
                                getView().showRevenue(null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                getView().showRevenue(null);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
}
