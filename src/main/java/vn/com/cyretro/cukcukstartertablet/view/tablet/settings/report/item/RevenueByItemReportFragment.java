/*
 * Displays the revenue-by-item report as a vertical list: a title, a pie chart whose legend is a
 * nested two-column grid, a divider, a best-seller title and header, then one row per item, plus
 * four summary totals in fixed text views. loadData2 takes the server path when a network
 * connection exists and the database path otherwise; the presenter then calls back into
 * showLoading, setupSwipeRefresh and showReport. showReport rebuilds the outer dataList from the
 * group's bottom items and sends the top items through showItems into the inner adapter and the
 * shared pie chart model. Tapping a legend category opens a detail fragment through the host's
 * FragmentNavigator.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.ViewReportLoading;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerAdapter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportDateRange;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.detail.RevenueByItemDetailReportFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.BestSellCategoriesViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.BestSellItemLegendViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.BestSellItemsViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.HotSellItemsTitleViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.PieChartViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.ReportTitleViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItem;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItemGroups;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellTitleData;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.PieChartData;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.ReportSummary;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.ReportTitleData;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class RevenueByItemReportFragment extends LazyRecyclerFragment implements RevenueByItemContract.RevenueByItemView {
    @BindView(R.id.vLoading)
    ViewReportLoading viewLoading;


    /**
     * Delegates to newPresenter, which reads reportFilter, so the filter must already be set, as
     * newInstance does.
     */
    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvItemAmount)
    TextView tvItemAmount;
    @BindView(R.id.tvPromotionAmount)
    TextView tvPromotionAmount;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    /**
     * Date range handed to the presenter; set only by newInstance and not stored in the arguments
     * bundle.
     */
    private ReportDateRange reportFilter;
    /**
     * One pie chart model is reused across reports: showItems overwrites its entries and total,
     * and showReport re-adds the same instance after clearing dataList.
     */
    private final PieChartData pieChartItem = new PieChartData(null);
    /**
     * Backing list of the nested adapter2; created together with it in initAdapter and refilled by
     * showItems.
     */
    private ItemList items;

    private MultiTypeAdapter adapter2;

    public static RevenueByItemReportFragment newInstance(ReportDateRange reportFilter) {
        Bundle args = new Bundle();
        RevenueByItemReportFragment fragment = new RevenueByItemReportFragment();
        // The filter is held only in this field; the Bundle passed to setArguments stays empty.
        fragment.reportFilter = reportFilter;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A reload from the base fragment goes through loadData2, so that method also chooses between
     * the server and the database.
     */
    @Override
    protected void loadData() {
        loadData2();
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_revenue_by_item_report;
    }

    @Override
    protected void initAdapter(MultiTypeAdapter dataAdapter) {
        // The inner adapter and its list are built only once, so repeated initAdapter calls keep
        // the same instances that showItems and the pie chart binder share.
        if (adapter2 == null) {
            items = new ItemList();
            adapter2 = new MultiTypeAdapter(items);
            adapter2.register(HotSellItem.class, new BestSellItemLegendViewBinder(getContext()));
            // A category row opens the detail report with that category's items and title.
            adapter2.register(ReportSummary.class, new BestSellCategoriesViewBinder(getContext(), new BestSellCategoriesViewBinder.CategoryClickListener() {
                @Override
                public void onCategoryClick(ReportSummary hs) {
                    // When the host activity does not implement FragmentNavigator, the tap is
                    // ignored.
                    if (getActivity() instanceof FragmentNavigator) {
                        FragmentNavigator frgNav = (FragmentNavigator) getActivity();
                        frgNav.replaceFragment(RevenueByItemDetailReportFragment.newInstance(hs.getItems(), hs.getTitle()));
                    }
                }
            }));
        }

        // The legend grid has two columns and reports that it cannot scroll vertically, so it does
        // not scroll on its own inside the outer list.
        dataAdapter.register(PieChartData.class, new PieChartViewBinder(adapter2, new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }, getContext()));
        dataAdapter.register(DividerItem.class, new DividerAdapter());
        dataAdapter.register(ReportTitleData.class, new ReportTitleViewBinder());
        dataAdapter.register(HotSellTitleData.class, new HotSellItemsTitleViewBinder());
        // HotSellItem is registered in both adapters: as legend rows in adapter2 and as
        // best-seller rows here.
        dataAdapter.register(HotSellItem.class, new BestSellItemsViewBinder(getContext()));
    }

    public void loadData2() {
        try {
            // Without a presenter no load starts, but a running refresh indicator is still stopped
            // below.
            if (presenter != null) {
                // Online: fetch from the server, otherwise read the local database
                if (AppUtils.isNetworkConnected((Context) getActivity())) {
                    ((RevenueByItemContract.RevenueByItemPresenter) presenter).loadDataFromServer();
                } else {
                    ((RevenueByItemContract.RevenueByItemPresenter) presenter).loadData();
                }
            }
            // The refresh spinner stops right after the request is started, not when its result
            // arrives.
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Each presenter gets a repository built on the current Context, with this fragment as its
     * view.
     */
    protected RevenueByItemContract.RevenueByItemPresenter newPresenter() {
        return new RevenueByItemPresenterImpl(this, new RevenueByItemRepositoryImpl(getContext()), reportFilter);
    }

    @Override
    public void showLoading() {
        try {
            viewLoading.showLoading();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Only hides the loading view; the presenter calls it before showing a result or after a
     * server error.
     */
    @Override
    public void setupSwipeRefresh() {
        try {
            viewLoading.hideLoading();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Relies on initAdapter having created items and adapter2; any exception, such as from a null
     * list after the clear, is caught and logged.
     */
    public void showItems(List<HotSellItem> hotSellItems) {
        try {
            items.clear();
            items.addAll(hotSellItems);
            // Entries and total come from the same top items, so the pie and its total describe
            // the same rows as the legend.
            pieChartItem.setEntries(buildPieEntries(hotSellItems));
            pieChartItem.setTotal(calculateTotal(hotSellItems));
            // Only the nested legend adapter is refreshed here; the outer adapter is notified by
            // showReport.
            adapter2.notifyDataSetChanged();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Plain double sum of report amounts, 0 for a null or empty list; for example, 10 and 20 give
     * 30.
     */
    private double calculateTotal(List<HotSellItem> hs) {
        double root = 0;
        if (hs != null) {
            for (HotSellItem r : hs) {
                root += r.getReportAmount();
            }
        }
        return root;
    }

    @Override
    public void showReport(HotSellItemGroups group) {
        try {
            // A null group, from a missing date range or a failed load, shows a generic error
            // whose retry reruns loadData2.
            if (group == null) {
                viewLoading.showError(getString(R.string.common_msg_something_wrong), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData2();
                    }
                });
                return;
            }
            // No best-seller rows counts as no data: the message differs, retry also reruns
            // loadData2, and the previous list stays in place.
            if (group.getBottomItems() == null || group.getBottomItems().isEmpty()) {
                viewLoading.showError(getString(R.string.no_data), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData2();
                    }
                });
                return;
            }
            // Clearing first rebuilds the outer list in this order each time: title, pie chart,
            // divider, best-seller title, header, then item rows.
            dataList.clear();
            dataList.add(new ReportTitleData(getString(R.string.revenue_by_item_title_item_situation)));
            // Top items feed only the pie chart and its legend; bottom items feed the rows and the
            // summary.
            showItems(group.getTopItems());
            dataList.add(pieChartItem);
            dataList.add(new DividerItem());
            dataList.add(new ReportTitleData(getString(R.string.revenue_by_item_title_best_sell_item)));
            dataList.add(new HotSellTitleData());
            dataList.addAll(group.getBottomItems());
            adapter.notifyDataSetChanged();
            // Totals come from the bottom items, the same rows listed above, not from the top
            // items drawn in the pie.
            showSummary(group.getBottomItems());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    /**
     * Keeps four running totals through DecimalValue.addValues, unlike the plain double sum in
     * calculateTotal. For example, report amounts 1.5 and 2.25 give 3.75. A null list leaves the
     * text views unchanged.
     */
    private void showSummary(List<HotSellItem> bottomItems) {
        if (bottomItems != null) {
            double r = 0;
            double ia = 0;
            double p = 0;
            double t = 0;
            for (HotSellItem item : bottomItems) {
                // Each of the four sums is rebuilt through DecimalValue and unwrapped with
                // getValue at every step.
                t = DecimalValue.addValues(t, item.getReportAmount()).getValue();
                p = DecimalValue.addValues(p, item.getPromotionAmount()).getValue();
                ia = DecimalValue.addValues(ia, item.getAmount()).getValue();
                r = DecimalValue.addValues(r, item.getQuantity()).getValue();
            }
            // Quantity uses the quantity formatter; the three money totals use formatAmount.
            tvQuantity.setText(NumberFormatter.formatQuantityValue(Double.valueOf(r)));
            tvItemAmount.setText(NumberFormatter.formatAmount(Double.valueOf(ia)));
            tvPromotionAmount.setText(NumberFormatter.formatAmount(Double.valueOf(p)));
            tvTotalAmount.setText(NumberFormatter.formatAmount(Double.valueOf(t)));
        }
    }

    private List<PieEntry> buildPieEntries(List<HotSellItem> hotSellItems) {
        List<PieEntry> pieEntries = new ArrayList<>();
        if (hotSellItems != null) {
            // One entry per item, in list order; a null list gives an empty chart.
            for (int i = 0; i < hotSellItems.size(); i++) {
                HotSellItem hs = hotSellItems.get(i);
                // The entry value is the percent cast to float; the label is the two-decimal
                // formatted percent with % appended.
                pieEntries.add(new PieEntry((float) hs.getPercent(), NumberFormatter.formatTwoDecimals(Double.valueOf(hs.getPercent())).concat("%")));
            }
        }
        return pieEntries;
    }

}
