/*
 * Singleton DAO for orders that also implements OrderLoader. Its table name is written as [Order]
 * because ORDER is an SQL keyword. Most reads are Observable queries over order stored procedures,
 * given either a list of table names or null. getOrderBaseById returns one row synchronously, and
 * hasUnpaidOrder reduces a query to a boolean. loadOrders, getAllOrders and getOrderBaseById log
 * exceptions and return null, while the other methods declare throws Exception and pass failures
 * to the caller.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderDL extends BaseSyncDao<OrderBase> implements OrderLoader {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static OrderDL instance;

    private OrderDL() {
    }

    @Keep
    public static OrderDL getInstance() {
        if (instance == null) instance = new OrderDL();
        return instance;
    }

    @Override
    public String getTableName() {
        // Brackets around the name keep the reserved word Order from being parsed as an SQL
        // keyword.
        return String.format("[%s]", "Order");
    }

    @Override
    public String getKeyColumn() {
        return "OrderID";
    }

    @Override
    public Observable<List<Order>> loadOrders() {
        try {
            // Lists the bare and bracketed forms of Order together with OrderDetail as the
            // table-name argument, and passes null for the parameters.
            return queryListObservable(Arrays.asList("Order", "[Order]", "OrderDetail"),
                    "dbo.Proc_SelectListOrderByOrderStatus", null, Order.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public Observable<List<Order>> getAllOrders() {
        try {
            // Calls the same procedure as loadOrders, but with null in place of the table-name
            // list.
            return queryListObservable(null, "dbo.Proc_SelectListOrderByOrderStatus", null, Order.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public Observable<Order> getOrderById(String orderId) throws Exception {
        List<String> sqlParams = new ArrayList<>();
        sqlParams.add(orderId);
        // Uses queryObservable for a single Order, while getOrderListById calls the same procedure
        // through queryListObservable with no table names.
        return queryObservable(Arrays.asList("Order"), "dbo.Proc_GetOrderByOrderID", sqlParams, Order.class);
    }

    public Observable<List<Order>> getOrderListById(String orderId) throws Exception {
        List<String> sqlParams = new ArrayList<>();
        sqlParams.add(orderId);
        return queryListObservable(null, "dbo.Proc_GetOrderByOrderID", sqlParams, Order.class);
    }

    /***
     * Lấy order theo id
     * @param orderId
     */
    public OrderBase getOrderBaseById(String orderId) {
        try {
            List<String> sqlParams = new ArrayList<>();
            sqlParams.add(orderId);
            // Only the first row is used. An empty result, a null result or an exception all give
            // null.
            List<OrderBase> orders = queryList("dbo.Proc_GetOrderByOrderID", sqlParams, OrderBase.class);
            if (orders != null && !orders.isEmpty()) {
                return orders.get(0);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public Observable<List<Order>> getOrdersByTableId(String tableId) throws Exception {
        List<String> sqlParams = new ArrayList<>();
        sqlParams.add(tableId);
        return queryListObservable(Arrays.asList("Order"), "dbo.Proc_SelectListOrderTable_ByTableID", sqlParams, Order.class);
    }

    /**
     * Kiểm tra xem có hóa đơn chưa thanh toán không
     */
    public boolean hasUnpaidOrder() throws Exception {
        // True when the procedure returns at least one row. Exceptions propagate, and the
        // parameter list is empty.
        return !queryList("dbo.Proc_CheckExistOrderNonePayment", new ArrayList<String>(), Order.class).isEmpty();
    }

    @Override
    public Class<OrderBase[]> getArrayClass() {
        return OrderBase[].class;
    }
}
