/*
 * Builds the data the print hub needs from the local database layers. loadPrintOrder zips an
 * order's detail rows with its order record and splits the details into unprinted sent rows and
 * unprinted cancelled rows. loadPrintInvoice zips an invoice header list with the detail rows
 * whose master id is the same ref id. markPrinted hands the order id to the detail data layer.
 * Both loaders return null only if building the Observable chain throws.
 */
package vn.com.cyretro.cukcukstartertablet.printer.hub;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInvoiceData;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOrderData;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDetailDL;

class PrintDataRepository implements PrintHubContract.PrintDataSource {

    @Override
    public Observable<PrintOrderData> loadPrintOrder(final String orderId) {
        // zipWith pairs the first emission of the detail query with the first emission of the
        // order query. It emits only when both have emitted, so if either source emits nothing, no
        // PrintOrderData is produced.
        try {
            //lấy các món theo Order hiện tại
            return OrderDetailDL.getInstance().getDetailsForPrint(orderId).zipWith(OrderDL.getInstance().getOrderListById(orderId), new io.reactivex.functions.BiFunction<List<OrderDetail>, List<Order>, PrintOrderData>() {
                @Override
                public PrintOrderData apply(List<OrderDetail> orderDetailList, List<Order> orders) throws Exception {
                    // The first matching order is used. An empty result passes a null order on to
                    // buildPrintData instead of failing.
                    Order order = orders.isEmpty() ? null : orders.get(0);
                    return buildPrintData(orderDetailList, order);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when creating one of the queries or the zip threw. The caller then receives
        // null instead of an Observable.
        return null;
    }

    @Override
    public Observable<PrintInvoiceData> loadPrintInvoice(String refId) {
        try {
            // The same refId selects the invoice headers and, as master id, their detail rows.
            // Only the first emission of each query is paired.
            return SAInvoiceDL.getInstance().getAllByRefId(refId).zipWith(SAInvoiceDetailDL.getInstance().getDetailsByMasterId(refId), new io.reactivex.functions.BiFunction<List<SAInvoice>, List<SAInvoiceDetail>, PrintInvoiceData>() {
                @Override
                public PrintInvoiceData apply(List<SAInvoice> saInvoices, List<SAInvoiceDetail> saInvoiceDetails) throws Exception {
                    PrintInvoiceData data = new PrintInvoiceData();
                    // With no invoice header, an empty PrintInvoiceData is emitted with neither
                    // invoice nor details set. The presenter's check then skips printing it.
                    if (saInvoices == null || saInvoices.isEmpty()) {
                        return data;
                    }
                    // Only the first header is printed, together with every detail row returned
                    // for the ref id.
                    data.setInvoice(saInvoices.get(0));
                    data.setInvoiceDetailList(saInvoiceDetails);
                    return data;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void markPrinted(String orderId) {
        try {
            OrderDetailDL.getInstance().markPrinted(orderId);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Always returns an object, even when filtering throws. In that case the fields not yet set
     * stay unset, for example both detail lists if filterProcessed fails.
     */
    @NonNull
    private PrintOrderData buildPrintData(List<OrderDetail> orderDetailList, Order order) {
        PrintOrderData printOrderData = new PrintOrderData();
        try {
            printOrderData.setOrder(order);
            List<OrderDetail> listProcess = filterProcessed(orderDetailList);
            printOrderData.setListDetailProcess(listProcess);

            List<OrderDetail> listCancel = filterCancelled(orderDetailList);
            printOrderData.setListDetailCancelled(listCancel);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return printOrderData;
    }

    /**
     * Keeps details whose status equals SENT and whose print flag is false. For example, [SENT
     * unprinted, SENT printed, CANCELED unprinted] yields only the first. A null input gives an
     * empty list, and an exception while iterating gives null.
     */
    private List<OrderDetail> filterProcessed(List<OrderDetail> orderDetails) {
        try {
            List<OrderDetail> orderDetailList = new ArrayList<>();
            if (orderDetails == null) {
                return orderDetailList;
            }
            for (OrderDetail detail : orderDetails) {
                if (detail.getDetailStatus() == SendStatus.SENT.getValue() && !detail.isPrintStatus()) {
                    orderDetailList.add(detail);
                }

            }
            return orderDetailList;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * Same rule as filterProcessed but for the CANCELED status. With [SENT unprinted, SENT
     * printed, CANCELED unprinted] only the third row is kept.
     */
    private List<OrderDetail> filterCancelled(List<OrderDetail> orderDetails) {
        try {
            List<OrderDetail> orderDetailList = new ArrayList<>();
            if (orderDetails == null) {
                return orderDetailList;
            }
            for (OrderDetail detail : orderDetails) {
                if (detail.getDetailStatus() == SendStatus.CANCELED.getValue() && !detail.isPrintStatus()) {
                    orderDetailList.add(detail);
                }

            }
            return orderDetailList;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }
}
