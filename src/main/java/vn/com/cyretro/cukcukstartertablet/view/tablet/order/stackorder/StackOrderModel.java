/*
 * Serves as the model for the stacked-order screen and passes each order query straight to the
 * OrderDL singleton, returning its Observables unchanged. isOrderInUse is the one method with its
 * own logic: it marks an order cancelled inside a database transaction. It commits only when the
 * update reports success. On every path it ends the transaction and then calls syncDataIfMissing.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder;

import android.content.Context;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderStatus;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class StackOrderModel implements StackOrderContract.Model {

    Context context;

    public StackOrderModel(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<Order>> getOrdersByTable(String tableId) throws Exception {
        // Exceptions thrown while the query is being built escape through the throws clause, not
        // through the returned stream.
        return OrderDL.getInstance().getOrdersByTableId(tableId);
    }

    @Override
    public Observable<List<Order>> getAllOrders() {
        return OrderDL.getInstance().getAllOrders();
    }

    @Override
    public Observable<Order> getOrder(String orderID) throws Exception {
        return OrderDL.getInstance().getOrderById(orderID);
    }

    /**
     * hủy đơn hàng
     *
     * @param orderID  id của đơn hàng
     */
    @Override
    public Boolean isOrderInUse(String orderID) throws Exception {
        // Starts false, so a missing order or a failed update leaves the transaction unmarked and
        // the method reports false.
        @SuppressWarnings("UnusedAssignment") boolean deleted = false;
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            // Looks up the base record by id; a null result skips the update entirely.
            OrderBase curOrder = OrderDL.getInstance().getOrderBaseById(orderID);
            if (curOrder != null) {
                curOrder.setOrderStatus(OrderStatus.CANCELLED.getValue());
                curOrder.setEditMode(EditMode.EDIT.getValue());
                deleted = OrderDL.getInstance().update(curOrder);
            }

            if (deleted) {
                // Success is marked only when the update returned true, so ending an unmarked
                // transaction rolls the change back.
                transaction.markSuccessful();
            }
            return deleted;
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the caller gets false instead of the
            // exception once the finally block has run.
            AppUtils.logException(e);
        } finally {
            // Ending the transaction in finally closes it on the return path and the exception
            // path alike, and the sync call then runs after it on both.
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return false;
    }
}
