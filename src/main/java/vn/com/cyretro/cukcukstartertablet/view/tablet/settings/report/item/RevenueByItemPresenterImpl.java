/*
 * Connects the report view to the repository: each load reads the date range from the
 * ReportDateRange, subscribes on the io scheduler and hands results back to the view on the
 * Android main thread. A null range or a failed local load ends in showReport(null), which the
 * fragment renders as an error with a retry action. Each subscription is added to the inherited
 * disposables collection. The two load paths handle errors differently: the server path never
 * calls showLoading first, and on failure it only hides the loading view.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportDateRange;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItemGroups;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RevenueByItemPresenterImpl extends BasePresenter<RevenueByItemContract.RevenueByItemView> implements RevenueByItemContract.RevenueByItemPresenter {

    private RevenueByItemContract.RevenueByItemRepository repository;
    private ReportDateRange reportFilter;

    public RevenueByItemPresenterImpl(RevenueByItemContract.RevenueByItemView view, RevenueByItemContract.RevenueByItemRepository repository, ReportDateRange reportFilter) {
        super(view);
        this.repository = repository;
        this.reportFilter = reportFilter;
    }

    @Override
    public void loadData() {
        try {
            if (this.reportFilter != null) {
                // Loading is shown before subscribing so it covers the whole query; onNext hides
                // it again through setupSwipeRefresh.
                getView().showLoading();
                // subscribeOn moves the database query to the io pool, and observeOn delivers the
                // callbacks below on the main thread, where the view calls are made.
                repository.loadFromDatabase(reportFilter.getFromDate(), reportFilter.getToDate())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new Observer<HotSellItemGroups>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(HotSellItemGroups value) {
                                getView().setupSwipeRefresh();
                                getView().showReport(value);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed query becomes showReport(null), the same outcome as a
                                // missing date range.
                                getView().showReport(null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                getView().showReport(null);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void loadDataFromServer() {
        if (reportFilter == null) {
            getView().showReport(null);
            return;
        }
        // With no repository the call does nothing, and the view stays as it was.
        if (repository != null) {
            repository.loadFromServer(reportFilter.getFromDate(), reportFilter.getToDate())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Observer<HotSellItemGroups>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(HotSellItemGroups value) {
                            try {
                                getView().setupSwipeRefresh();
                                getView().showReport(value);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // On a server failure the view only hides the loading indicator;
                                // no report and no error message is shown.
                                getView().setupSwipeRefresh();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
