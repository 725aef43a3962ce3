/*
 * Singleton DAO for the OrderDetail table. It reads the details of one order as an Observable,
 * either by master ID or in the print-oriented form. It also marks an order's details as printed
 * through a stored procedure. All three operations declare throws Exception and leave error
 * handling to the caller.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderDetailBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;

public class OrderDetailDL extends BaseSyncDao<OrderDetailBase> {

    /**
     * Created lazily on the first getInstance call.
     */
    private static OrderDetailDL instance;

    private OrderDetailDL() {
    }

    @Keep
    public static OrderDetailDL getInstance() {
        if (instance == null) instance = new OrderDetailDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "OrderDetail";
    }

    @Override
    public String getKeyColumn() {
        return "OrderDetailID";
    }

    public Observable<List<OrderDetail>> getByMasterId(String masterId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(masterId);
        // Gives OrderDetail as the table-name argument with the master ID as the only parameter.
        return queryListObservable(Arrays.asList("OrderDetail"),
                "dbo.Proc_SelectOrderDetail_ByMasterID", params, OrderDetail.class);
    }

    public Observable<List<OrderDetail>> getDetailsForPrint(String orderId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(orderId);
        // Passes null for the table names. The order ID is the only parameter of the print
        // procedure.
        return queryListObservable(null, "dbo.Proc_GetOrderDetailForPrintByOrderID", params, OrderDetail.class);
    }

    /***
     * Đánh dấu đã in cho chi tiết của order
     * */
    public void markPrinted(String orderId) throws Exception {
        List<String> params = new ArrayList<>();
        params.add(orderId);
        // Sends only the order ID, so every detail row the procedure updates for that order is
        // affected; exceptions go to the caller.
        execSqlWithParams("dbo.Proc_UpdateOrderDetailIsPrint", params);
    }

    @Override
    public Class<OrderDetailBase[]> getArrayClass() {
        return OrderDetailBase[].class;
    }
}
