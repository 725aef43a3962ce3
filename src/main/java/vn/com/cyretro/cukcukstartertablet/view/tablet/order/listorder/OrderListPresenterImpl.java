/*
 * Loads orders from the data source on a new thread, keeps only those of the requested channel,
 * and caches that list in the orders field. Each text search filters the cached list by order
 * number and pushes the result to the view on the main thread. loadOrders must therefore have
 * delivered once before searchOrders has a list to filter. Subscriptions are added to the base
 * presenter's disposables when that container exists.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderListPresenterImpl extends BasePresenter<OrderListContract.OrderListView>
        implements OrderListContract.OrderListPresenter {
    private OrderListContract.OrderDataSource dataSource;
    /**
     * The last channel-filtered list from loadOrders; searchOrders reads it, and it is null until
     * the first load arrives.
     */
    private List<Order> orders;

    public OrderListPresenterImpl(OrderListContract.OrderListView view, OrderListContract.OrderDataSource dataSource) {
        super(view);

        this.dataSource = dataSource;
    }

    @Override
    public void loadOrders(final OrderChannel orderType, final String filter) {
        try {
            if (dataSource != null) {
                dataSource.loadOrders()
                        .flatMap(new Function<List<Order>, ObservableSource<List<Order>>>() {
                            @Override
                            public ObservableSource<List<Order>> apply(List<Order> orders) throws Exception {
                                // Splits each emitted list, keeps orders whose type maps to the
                                // requested channel, and gathers them back into one list, so each
                                // input list yields exactly one output list.
                                return Observable.fromIterable(orders)
                                        .filter(new Predicate<Order>() {
                                            @Override
                                            public boolean test(Order order) throws Exception {
                                                return OrderChannel.getOrderType(order.getOrderType()) == orderType;
                                            }
                                        })
                                        .toList()
                                        .toObservable();
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<Order>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null) {
                                    disposables.add(d);
                                }
                            }

                            @Override
                            public void onNext(List<Order> orders) {
                                // Caches the channel's list, then applies the filter passed to
                                // loadOrders, so the view only ever receives filtered results.
                                OrderListPresenterImpl.this.orders = orders;
                                searchOrders(filter);
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().showError();
                            }

                            @Override
                            public void onComplete() {
                                Log.d("onComplete", "onComplete");
                            }
                        });
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void searchOrders(final String filter) {
        try {
            // The filter is lower-cased and trimmed, while order numbers are only lower-cased. For
            // example, " A12 " becomes "a12" and matches order "HD-A123". An empty filter keeps
            // every order, since every string contains the empty string.
            Observable.just(orders)
                    .flatMap(new Function<List<Order>, ObservableSource<Order>>() {
                        @Override
                        public ObservableSource<Order> apply(List<Order> orders) throws Exception {
                            return Observable.fromIterable(orders);
                        }
                    })
                    .filter(new Predicate<Order>() {
                        @Override
                        public boolean test(Order order) throws Exception {
                            return order.getOrderNo().toLowerCase().contains(filter.toLowerCase().trim());
                        }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new SingleObserver<List<Order>>() {
                        // subscribeOn takes effect wherever it sits in the chain, so filtering
                        // runs on a new thread while onSuccess is still delivered on the main
                        // thread.
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onSuccess(List<Order> orders) {
                            getView().showOrders(orders);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showError();
                        }
                    });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
