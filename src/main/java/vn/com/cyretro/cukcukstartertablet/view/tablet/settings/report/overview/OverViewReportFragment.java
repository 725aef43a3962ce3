/*
 * Shows the revenue overview for a date range as rows of one RecyclerView list: a summary row, an
 * optional per-day line chart and a bar chart. reloadData picks the server load when the network
 * is connected and the local database load otherwise; the presenter then calls showLoading,
 * setupSwipeRefresh and showRevenue. showRevenue chooses between a generic error, a no-data
 * message and a rebuilt list, and both messages offer a retry through reloadData. The date range
 * comes from newInstance or, failing that, from the host activity.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.ViewReportLoading;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.enums.DataType;
import vn.com.cyretro.cukcukstartertablet.entity.ReportRevenueByTime;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerAdapter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportDateRange;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.BarChartViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.LineChartViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.ReportTitleViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.RevenueReportViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.BarChartData;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.LineChartData;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.ReportTitleData;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueReportData2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueSummaryItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OverViewReportFragment extends LazyRecyclerFragment implements OverViewContract.OverViewView {

    /**
     * Set by newInstance, or to the host screen when the system rebuilds the fragment. Read when
     * the presenter is built and again in showRevenue for isSameDay.
     */
    private ReportDateRange reportFilter;

    @BindView(R.id.vLoading)
    ViewReportLoading viewLoading;

    /**
     * Each chart keeps one row object for the fragment's life; each successful load replaces its
     * entries and adds the same instance back to the list.
     */
    private final LineChartData lineChartItem = new LineChartData(null);
    private final BarChartData barChartItem = new BarChartData(null);

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_over_view_report;
    }

    /**
     * The range goes into a field and the bundle stays empty, so nothing about the range is kept
     * in the arguments.
     */
    public static OverViewReportFragment newInstance(ReportDateRange filter) {
        Bundle args = new Bundle();

        OverViewReportFragment fragment = new OverViewReportFragment();
        fragment.reportFilter = filter;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        reloadData();
    }

    public void reloadData() {
        try {
            if (presenter != null) {
                // Connectivity is checked on every reload, so a retry after the network returns
                // goes to the server.
                if (AppUtils.isNetworkConnected(getActivity())) {
                    ((OverViewContract.OverViewPresenter) presenter).loadRevenueFromServer();
                } else {
                    ((OverViewContract.OverViewPresenter) presenter).loadRevenueFromDb();
                }
            }
            // The pull-to-refresh spinner stops as soon as the load starts; the loading view
            // covers the wait.
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        try {
            adapter.register(RevenueSummaryItem.class, new RevenueReportViewBinder());
            adapter.register(DividerItem.class, new DividerAdapter());
            adapter.register(LineChartData.class, new LineChartViewBinder(getContext(), DataType.Minion, "Ngày", "Triệu đồng"));
            adapter.register(ReportTitleData.class, new ReportTitleViewBinder());
            adapter.register(BarChartData.class, new BarChartViewBinder(getContext(), DataType.Minion, "Giờ", "Triệu đồng"));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    protected OverViewContract.OverViewPresenter buildPresenter() {
        // When no range was given, the host activity is cast to ReportDateRange, so this fragment
        // can only be hosted by an activity that implements it.
        if (reportFilter == null) reportFilter = (ReportDateRange) getActivity();
        return new OverViewPresenterImpl(this, new OverViewRepositoryImpl(), reportFilter);
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void showLoading() {
        // The null checks cover calls that arrive while viewLoading is unbound, since unbind sets
        // it to null.
        if (viewLoading != null) {
            viewLoading.showLoading();
        }
    }

    @Override
    public void setupSwipeRefresh() {
        if (viewLoading != null) {
            viewLoading.hideLoading();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showRevenue(RevenueReportData2 report) {
        try {
            if (report == null) {
                viewLoading.showError(getString(R.string.common_msg_something_wrong), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadData();
                    }
                });
            } else if (report.getRevenueByTimes() == null
                    || (report.getRevenueByTimes().isEmpty() && (report.getPreviousRevenueByTimes() == null
                    || report.getPreviousRevenueByTimes().isEmpty()))) {
                viewLoading.showError(getString(R.string.no_data), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadData();
                    }
                });
            } else {
                // The rows are rebuilt on each success: the summary, then optionally a divider,
                // title and line chart, then a divider, title and bar chart.
                dataList.clear();

                RevenueSummaryItem summaryItem = new RevenueSummaryItem(report.getTotalRevenue(),
                        report.getTotalDiscount(), report.getTotalProfit());
                dataList.add(summaryItem);

                // The daily chart is only shown for ranges spanning more than one day.
                if (!reportFilter.isSameDay()) {
                    dataList.add(new DividerItem());

                    ReportTitleData reportTitleData = new ReportTitleData("Doanh thu theo ngày");
                    dataList.add(reportTitleData);

                    lineChartItem.setEntries(toLineEntries(report.getRevenueByTimes()));
                    dataList.add(lineChartItem);
                }

                dataList.add(new DividerItem());

                ReportTitleData reportTitleData = new ReportTitleData("Doanh thu trung bình theo giờ");
                dataList.add(reportTitleData);

                // The bar chart is fed from getPreviousRevenueByTimes, while the line chart above
                // uses getRevenueByTimes.
                barChartItem.setEntries(toBarEntries(report.getPreviousRevenueByTimes()));
                dataList.add(barChartItem);

                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Maps each item to an Entry with its list index as x, its total amount narrowed to float as y
     * and its time name as the attached data; e.g. amounts 100 and 250 named A and B give (0, 100,
     * A) and (1, 250, B). A null list gives no entries.
     */
    private List<Entry> toLineEntries(List<ReportRevenueByTime> items) {
        List<Entry> entries = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ReportRevenueByTime item = items.get(i);
                entries.add(new Entry(i, (float) item.getTotalAmount(), item.getTimeName()));
            }
        }
        return entries;
    }

    /**
     * Same mapping as toLineEntries but producing bar entries, so the bars are placed by list
     * position, not by time value.
     */
    private List<BarEntry> toBarEntries(List<ReportRevenueByTime> items) {
        List<BarEntry> entries = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ReportRevenueByTime item = items.get(i);
                entries.add(new BarEntry(i, (float) item.getTotalAmount(), item.getTimeName()));
            }
        }
        return entries;
    }
}
