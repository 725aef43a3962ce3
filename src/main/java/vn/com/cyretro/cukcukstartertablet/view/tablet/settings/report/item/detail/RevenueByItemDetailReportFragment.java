/*
 * Shows a category's best-selling items in a list with a header row, with the totals of amount and
 * quantity above it. newInstance writes the items as JSON into the fragment arguments; loadData
 * decodes them and passes them to the presenter, which ranks them and calls back showLoading,
 * setupSwipeRefresh and showBestSellItems. showBestSellItems chooses between an error message, a
 * no-data message and the filled list, and both messages offer a retry that reruns loadData from
 * the same arguments. The back button pops the activity's fragment back stack.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.ViewReportLoading;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.listener.SafeClickListener;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.BestSellItemsViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.HotSellItemsTitleViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItem;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellTitleData;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class RevenueByItemDetailReportFragment extends LazyRecyclerFragment implements RevenueByItemDetailContract.RevenueByItemDetailView {

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewLoading)
    ViewReportLoading viewLoading;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_revenue_by_item_detail_report;
    }

    /**
     * The list is stored as a Gson JSON string under BEST_SELL_ITEM_LIST and the title under
     * CATEGORY_NAME; loadData and initViews read back these same keys, so renaming one means
     * renaming both sides.
     */
    public static RevenueByItemDetailReportFragment newInstance(List<HotSellItem> items, String categoryName) {
        Bundle args = new Bundle();
        String json = GsonHelper.getGson().toJson(items);
        args.putString("BEST_SELL_ITEM_LIST", json);
        args.putString("CATEGORY_NAME", categoryName);
        RevenueByItemDetailReportFragment fragment = new RevenueByItemDetailReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        try {
            if (getArguments() != null) {
                String json = getArguments().getString("BEST_SELL_ITEM_LIST", null);
                // If the list key is absent, the string is null and Gson returns null for it; the
                // presenter turns that into an empty list, which ends in the no-data message.
                List<HotSellItem> items = GsonHelper.getGson().fromJson(json, new TypeToken<List<HotSellItem>>() {
                }.getType());
                ((RevenueByItemDetailContract.RevenueByItemDetailPresenter) presenter).loadBestSellItems(items);
            }
            // The pull-to-refresh spinner stops right after the request is handed off, without
            // waiting for the result; the loading view covers the wait instead.
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initViews(View view) {
        try {
            if (getArguments() != null) {
                // A missing or null name shows as an empty title.
                String categoryName = getArguments().getString("CATEGORY_NAME", "");
                tvTitle.setText(categoryName);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // There are two row types: HotSellTitleData is the header and each HotSellItem is an item
        // row; showBestSellItems puts exactly one header before the items.
        adapter.register(HotSellTitleData.class, new HotSellItemsTitleViewBinder());
        adapter.register(HotSellItem.class, new BestSellItemsViewBinder(getContext()));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    protected RevenueByItemDetailContract.RevenueByItemDetailPresenter buildPresenter() {
        return new RevenueByItemDetailPresenterImpl(this);
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Leaves the screen by popping the activity's fragment back stack; if no activity is attached,
     * the click does nothing.
     */
    @OnClick(R.id.ivBack)
    void ivBackClicked(View view) {
        try {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            viewLoading.showLoading();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void setupSwipeRefresh() {
        try {
            viewLoading.hideLoading();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showBestSellItems(List<HotSellItem> items) {
        try {
            // A null list is the presenter's failure signal and gets the generic error; both retry
            // actions rerun loadData, which decodes the arguments again.
            if (items == null) {
                viewLoading.showError(getString(R.string.common_msg_something_wrong), new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        loadData();
                    }
                });
            } else if (items.isEmpty()) {
                viewLoading.showError(getString(R.string.no_data), new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        loadData();
                    }
                });
            } else {
                // The rows are rebuilt from scratch on every success, header first, so a retry
                // never duplicates them.
                dataList.clear();
                dataList.add(new HotSellTitleData());
                dataList.addAll(items);
                adapter.notifyDataSetChanged();

                // The totals are summed over the given items, e.g. amounts 120000 and 80000 show
                // 200000; both totals go through formatQuantityValue.
                tvAmount.setText(NumberFormatter.formatQuantityValue(sumAmount(items)));
                tvQuantity.setText(NumberFormatter.formatQuantityValue(sumQuantity(items)));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Adds up getQuantity over the items as a double, e.g. 2, 3.5 and 1 give 6.5; a null list
     * gives 0.
     */
    private double sumQuantity(List<HotSellItem> items) {
        double result = 0;
        if (items != null) {
            for (HotSellItem item : items) {
                result += item.getQuantity();
            }
        }
        return result;
    }

    /**
     * Same sum over getReportAmount, so the amount shown above the list comes from these items and
     * not from a separate total.
     */
    private double sumAmount(List<HotSellItem> items) {
        double result = 0;
        if (items != null) {
            for (HotSellItem item : items) {
                result += item.getReportAmount();
            }
        }
        return result;
    }
}
