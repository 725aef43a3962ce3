/*
 * Shows one channel's orders, dine-in or take-away, as a four-column grid whose first cell is a
 * header item for starting a new order. The fragment builds its presenter over an
 * OrderDataSourceImpl. loadData asks the presenter to load orders using the search box's current
 * text, and searchOrders re-filters whenever the search text settles. The presenter answers with
 * showOrders, which rebuilds dataList as the header plus the orders and reports the order count to
 * the host for its tab badge.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.viewbinder.OrderHeaderItem;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.viewbinder.OrderHeaderViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.viewbinder.OrderViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class OrderListFragment extends LazyRecyclerFragment implements OrderListContract.OrderListView, OrderViewBinder.OrderActionListener {
    /**
     * Callbacks to the owning screen: it receives the number of orders shown and supplies the
     * shared search box whose text filters this list.
     */
    public interface OrderListHost {
        void onCountChanged(int count);

        CCEditText getSearchBox();
    }

    private OrderChannel orderType;
    private OrderListHost host;

    private Disposable searchDisposable;

    /**
     * Shared by the grid layout manager and the spacing decoration, so changing it changes both
     * together.
     */
    private final int spanCount = 4;

    @Override
    protected Presenter createPresenter() {
        return initPresenter();
    }

    /**
     * Both values go straight onto fields. loadData reads the search text through host, and the
     * click handlers read orderType.
     */
    public static OrderListFragment newInstance(OrderChannel orderType, OrderListHost host) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.host = host;
        fragment.orderType = orderType;
        return fragment;
    }

    /**
     * Wires the presenter to this view and a fresh OrderDataSourceImpl; it is protected so a
     * subclass can supply another presenter.
     */
    protected OrderListContract.OrderListPresenter initPresenter() {
        OrderListContract.OrderDataSource dataSource = new OrderDataSourceImpl();
        return new OrderListPresenterImpl(this, dataSource);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), spanCount);
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // Register item view binder
        adapter.register(Order.class, new OrderViewBinder(getContext(), this));
        // The header cell opens a new, empty order in ADD mode, with the take-away flag taken from
        // this list's channel.
        adapter.register(OrderHeaderItem.class, new OrderHeaderViewBinder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    boolean takeAway = (orderType == OrderChannel.BRING_HOME);
                    ((MainActivity) getActivity()).openOrderById(null, takeAway, EditMode.ADD);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_item;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        // Lazy loading is turned off for this list.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (host != null) {
            // dataList holds the header plus the orders, so the order count is its size minus one,
            // clamped at zero while the list is empty; for example, 6 items means 5 orders.
            host.onCountChanged(dataList.size() - 1 < 0 ? 0 : dataList.size() - 1);
        }
    }

    @Override
    protected void loadData() {
        try {
            // Stops any pull-to-refresh spinner, since the reload below takes its place.
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }

            // The grid is emptied before the request so stale orders are not shown while the
            // presenter works. The current search text, or empty text when the box has no edit
            // text, is passed so a reload keeps the active filter.
            if (presenter != null) {
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ((OrderListContract.OrderListPresenter) presenter).loadOrders(orderType,
                        host.getSearchBox().getEditText() != null ?
                                host.getSearchBox().getEditText().getText().toString() : "");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initViews(View view) {
        try {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The spacing is split so each column gets equal outer edges and equal gaps.
                    // With spacing 40 and 4 columns: column 0 gets left 40/right 10, column 1 gets
                    // 30/20, column 2 gets 20/30 and column 3 gets 10/40. Every gap between cells
                    // is therefore 40, the same as the outer edges.
                    int position = parent.getChildAdapterPosition(view);
                    int column = position % spanCount;
                    int spacing = getResources().getDimensionPixelSize(R.dimen.margin_big);

                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                    // Only the first row gets top spacing; the bottom spacing on every cell
                    // supplies the gaps between later rows.
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }

                    outRect.bottom = spacing;
                }
            });

            observeSearchInput();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void observeSearchInput() {
        try {
            if (host != null && host.getSearchBox() != null) {
                // Watches the host's search box on the main thread. Text is debounced by 500 ms
                // and repeats are dropped. The first value is skipped because textChanges emits
                // the current text on subscription, and loadData already uses that text.
                searchDisposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(host.getSearchBox().getEditText())
                        .map(new Function<CharSequence, String>() {
                            @Override
                            public String apply(CharSequence charSequence) throws Exception {
                                return charSequence.toString();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .skip(1L)
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                            @Override
                            public void onNext(String filter) {
                                try {
                                    // Each settled query clears the grid and re-filters the orders
                                    // the presenter already holds, without going back to the
                                    // database.
                                    if (presenter != null) {
                                        dataList.clear();
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        ((OrderListContract.OrderListPresenter) presenter).searchOrders(filter);
                                    }
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the search subscription along with the view it was bound to, and nulls it so no
        // stale handle remains.
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showOrders(List<Order> orders) {
        try {
            // Position 0 is always the add-order header, followed by the orders in the order the
            // presenter gave them.
            if (dataList != null && adapter != null) {
                dataList.clear();

                // Header item
                dataList.add(new OrderHeaderItem());

                // Orders
                dataList.addAll(orders);
                adapter.notifyDataSetChanged();

                // Count changed callback
                if (host != null) {
                    // Reports the number of orders, not dataList's size, which also counts the
                    // header.
                    host.onCountChanged(orders.size());
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showError() {
        try {
            // Shows a generic error message as a toast.
            CustomToast.showMessage(getContext(), "Có lỗi xảy ra. Xin thử lại sau");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onOrderClick(String orderId) {
        try {
            // Existing orders open by id in EDIT mode, with take-away inferred from this list's
            // channel.
            boolean takeAway = (orderType == OrderChannel.BRING_HOME);
            ((MainActivity) getActivity()).openOrderById(orderId, takeAway, EditMode.EDIT);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
