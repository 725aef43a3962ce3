/*
 * Drives the stacked-order screen. It loads orders through the model on the io scheduler and hands
 * them to the view on the main thread. It also tracks which table symbols are taken, so new tabs
 * get free ones. usedTableSymbols is the shared state: loadOrdersByTable clears and refills it,
 * getOrderIdAt and isOrderEditable claim the first free entry of AppConstants.TABLE_SYMBOLS, and
 * deleteOrder releases a symbol after a successful cancel. Every subscription's Disposable is
 * added to the inherited disposables collection.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.AutoID;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.DocumentType;
import vn.com.cyretro.cukcukstartertablet.worker.database.AutoIDDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppConstants;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class StackOrderPresenter extends BasePresenter<StackOrderContract.View2>
        implements StackOrderContract.Presenter {
    StackOrderContract.Model model;
    /**
     * These defaults stay when no ORDER auto-number config exists; a config whose prefix is null
     * gets "#" instead, and a null suffix becomes empty.
     */
    private String prefix = "", suffix = "";
    private double autoIdValue = 0;
    /**
     * Holds symbols taken by loaded orders or claimed for new tabs; the claim methods skip
     * anything listed here.
     */
    private ArrayList<String> usedTableSymbols = new ArrayList<>();

    public StackOrderPresenter(StackOrderContract.View2 _view, StackOrderContract.Model _model) throws Exception {
        super(_view);
        model = _model;
        usedTableSymbols = new ArrayList<>();
        // Runs synchronously in the constructor, so a database exception from the config lookup
        // makes construction fail.
        loadAutoIdConfig();
    }

    private void loadAutoIdConfig() throws Exception {
        AutoID autoIDConfig = AutoIDDL.getInstance().getOrderAutoId(DocumentType.ORDER);
        if (autoIDConfig != null) {
            autoIdValue = autoIDConfig.getValue();
            prefix = (autoIDConfig.getPrefix() == null ? "#" : autoIDConfig.getPrefix());
            suffix = (autoIDConfig.getSuffix() == null ? "" : autoIDConfig.getSuffix());
        }
    }

    @Override
    public void loadOrdersByTable(String tableId) throws Exception {
        // Cleared before subscribing so symbols from a previously loaded table no longer block
        // reuse; the stream refills it as orders arrive.
        usedTableSymbols.clear();
        model.getOrdersByTable(tableId)
                .concatMap(new Function<List<Order>, io.reactivex.ObservableSource<List<Order>>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<Order>> apply(List<Order> orders) throws Exception {
                        // Runs on the io thread before observeOn, so symbols are recorded before
                        // the view receives the orders; blank symbols are skipped.
                        for (Order order : orders) {
                            if (!AppUtils.isBlank(order.getTableSymbol()))
                                usedTableSymbols.add(order.getTableSymbol());
                        }
                        return Observable.just(orders);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Order>>() {

                    @Override
                    public void onSubscribe(Disposable _d) {
                        disposables.add(_d);
                    }

                    @Override
                    public void onNext(List<Order> _orders) {
                        getView().showOrders(_orders);
                    }

                    @Override
                    public void onError(Throwable _e) {
                        // A failure in either the query or the symbol scan ends in the empty
                        // state.
                        getView().showEmptyState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadQuickOrder() {
        // Unlike loadOrdersByTable, this path neither clears nor refills usedTableSymbols.
        model.getAllOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Order>>() {

                    @Override
                    public void onSubscribe(Disposable _d) {
                        disposables.add(_d);
                    }

                    @Override
                    public void onNext(List<Order> _orders) {
                        getView().showOrders(_orders);
                    }

                    @Override
                    public void onError(Throwable _e) {
                        getView().showEmptyState();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * tải dữ liệu của hóa đơn
     *
     * @param orderIds id của hóa đơn
     */
    @Override
    public void loadOrder(String orderIds) throws Exception {
        model.getOrder(orderIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Order>() {

                    @Override
                    public void onSubscribe(Disposable _d) {
                        disposables.add(_d);
                    }

                    @Override
                    public void onNext(Order order) {
                        // Wraps the single order in a one-element list so showOrders handles it
                        // exactly as it handles table loads.
                        List<Order> _orders = new ArrayList<>();
                        _orders.add(order);
                        getView().showOrders(_orders);
                    }

                    @Override
                    public void onError(Throwable _e) {
                        getView().showEmptyState();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Lấy ra ký hiệu bàn chưa dùng cho tab tại vị trí index
     *
     * @param index vị trí của tab
     * @return ký hiệu bàn
     */
    @Override
    public String getOrderIdAt(int index) {
        // Returns the first symbol of TABLE_SYMBOLS not yet in usedTableSymbols and records it as
        // used. index only picks the fallback: TABLE_SYMBOLS[index], or the first symbol when
        // index is past the end, and index must not be negative. Example with symbols A, B, C
        // where A is taken: any index returns B. Once all three are taken, index 1 returns B and
        // index 5 returns A.
        int len = AppConstants.TABLE_SYMBOLS.length;
        String lastSymbol = AppConstants.TABLE_SYMBOLS[index >= len ? 0 : index];

        for (int i = 0; i < AppConstants.TABLE_SYMBOLS.length; i++) {
            String symbol = AppConstants.TABLE_SYMBOLS[i];
            if (!usedTableSymbols.contains(symbol)) {
                usedTableSymbols.add(symbol);
                return symbol;
            }
        }
        // Reached only when every symbol is taken; the fallback is not added to the list.
        return lastSymbol;
    }


    /**
     * đánh mã số bàn cho order
     *
     * @param order order
     * @return true nếu đã gán được ký hiệu bàn
     */
    @Override
    public boolean isOrderEditable(Order order) {
        // Only an order with a blank symbol gets one. An order that already has a symbol, or
        // arrives when all symbols are taken, is left unchanged and gets false.
        boolean isEditable = false;
        if (AppUtils.isBlank(order.getTableSymbol())) {
            for (int i = 0; i < AppConstants.TABLE_SYMBOLS.length; i++) {
                String sym = AppConstants.TABLE_SYMBOLS[i];
                if (!usedTableSymbols.contains(sym)) {
                    usedTableSymbols.add(sym);
                    order.setTableSymbol(sym);
                    isEditable = true;
                    break;
                }
            }
        }
        return isEditable;
    }

    /**
     * Lấy ra tên option bàn mới
     *
     * @return tên bàn mới
     */
    @Override
    public String getNewTabTitle() throws Exception {
        return AutoIDDL.getInstance().getNewOrderRefNo();
    }

    /**
     * kiểm tra xem hiện có nên hiện option thêm bàn không
     */
    @Override
    public boolean canAddOrderTab(int tabCount) {
        // With N symbols, tab counts 0 through N-1 allow another tab, which matches the number of
        // distinct symbols that can be claimed.
        return tabCount < AppConstants.TABLE_SYMBOLS.length;
    }

    /**
     * Hủy đơn hàng
     */
    @Override
    public void deleteOrder(final Order order, final List<OrderDetailWrapper> details) throws Exception {
        // isOrderInUse runs on the io thread when the stream is subscribed, and its Boolean
        // result goes through the stream.
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return model.isOrderInUse(order.getOrderID());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable _d) {
                        disposables.add(_d);
                    }

                    @Override
                    public void onNext(Boolean _deleted) {
                        // The symbol is freed only after a successful cancel, so a failed cancel
                        // keeps it reserved.
                        if (_deleted && !AppUtils.isBlank(order.getTableSymbol()))
                            usedTableSymbols.remove(order.getTableSymbol());
                        // onOrderClosed receives the outcome either way, while onOrderChanged is
                        // called only for a cancelled order.
                        getView().onOrderClosed(_deleted);

                        if (_deleted) getView().onOrderChanged(order, details);
                    }

                    @Override
                    public void onError(Throwable _e) {
                        // Exceptions that escape the callable end here as a failed close, leaving
                        // usedTableSymbols untouched.
                        getView().onOrderClosed(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
