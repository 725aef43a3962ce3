/*
 * Defines the roles for the per-item revenue detail screen: the view shows a loading state, hides
 * it and renders a ranked list, while the presenter prepares a list that has already been fetched.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.detail;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItem;

public interface RevenueByItemDetailContract {

    interface RevenueByItemDetailView extends MvpView {
        void showLoading();

        void setupSwipeRefresh();

        void showBestSellItems(List<HotSellItem> items);
    }

    interface RevenueByItemDetailPresenter extends Presenter {
        void loadBestSellItems(List<HotSellItem> items);
    }

}
