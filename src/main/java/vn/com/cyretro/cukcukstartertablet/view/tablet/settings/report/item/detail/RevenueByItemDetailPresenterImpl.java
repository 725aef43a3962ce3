/*
 * Ranks an item list supplied by the caller and hands it back to the view through RxJava, so no
 * fetching happens here. loadBestSellItems first shows the loading state, then emits the ranked
 * list once and delivers it on the Android main thread, where the view hides the loading state and
 * draws the rows. Subscriptions go into the disposables collection inherited from BasePresenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.detail;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RevenueByItemDetailPresenterImpl extends BasePresenter<RevenueByItemDetailContract.RevenueByItemDetailView>
        implements RevenueByItemDetailContract.RevenueByItemDetailPresenter {

    public RevenueByItemDetailPresenterImpl(RevenueByItemDetailContract.RevenueByItemDetailView view) {
        super(view);
    }

    @Override
    public void loadBestSellItems(List<HotSellItem> items) {
        try {
            getView().showLoading();
            // The argument to just is evaluated before the chain exists, so assignRanks runs
            // synchronously on the calling thread; subscribeOn only moves the emission of the
            // finished list to the io scheduler.
            Observable
                    .just(assignRanks(items))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Observer<List<HotSellItem>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<HotSellItem> items) {
                            getView().setupSwipeRefresh();
                            getView().showBestSellItems(items);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Passing null makes the view show its generic error with a retry
                            // action, unlike an empty list, which the view reports as no data.
                            getView().showBestSellItems(null);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Numbers the items 1..n in list order; a null list becomes an empty one.
    @NonNull
    private List<HotSellItem> assignRanks(List<HotSellItem> items) {
        if (items != null) {
            int rank = 0;
            for (HotSellItem item : items) {
                // Pre-increment makes the first item rank 1, so three items get ranks 1, 2 and 3;
                // the items are changed in place and the same list is returned.
                item.setRank(++rank);
            }
            return items;
        }
        return new ArrayList<>();
    }
}
