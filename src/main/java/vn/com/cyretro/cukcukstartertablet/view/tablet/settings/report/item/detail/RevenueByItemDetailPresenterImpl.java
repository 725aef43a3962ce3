package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.detail;

import android.support.annotation.NonNull;

import io.reactivex.g_2;
import io.reactivex.k;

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
            // The loading view is shown before the items are ranked and delivered.
            getView().showLoading();
            g_2
                    .b(assignRanks(items))
                    .a(io.reactivex.a.b.a_2.a())
                    .b(io.reactivex.g.a_2.b())
                    .d(new k<List<HotSellItem>>() {
                        @Override
                        public void a(io.reactivex.b.b_2 d) {
                            disposables.a(d);
                        }

                        @Override
                        public void a(List<HotSellItem> items) {
                            // Hides the loading view before the list, or its no-data message, is
                            // shown.
                            getView().setupSwipeRefresh();
                            getView().showBestSellItems(items);
                        }

                        @Override
                        public void a(Throwable e) {
                            // Any failure reaches the view as a null list, which it shows as the
                            // generic error with a retry.
                            getView().showBestSellItems(null);
                        }

                        @Override
                        public void b() {
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Numbers the items 1..n in list order; a null list becomes an empty one.
    @NonNull
    private List<HotSellItem> assignRanks(List<HotSellItem> items) {
        // Ranks are written into the passed items in place, so the caller's objects change too.
        // The rank follows the incoming order; nothing here sorts.
        if (items != null) {
            int rank = 0;
            for (HotSellItem item : items) {
                item.setRank(++rank);
            }
            return items;
        }
        return new ArrayList<>();
    }
}
