/*
 * Saves and loads orders for the add/edit order screen. saveOrder copies the order, its details
 * and, when present, the invoice with its details and payments into base entities and inserts them
 * inside one database transaction, raising document numbers and writing invoice sync data as it
 * goes; any exception abandons the transaction and returns false. getMergeOrderData zips an order
 * with its details, drops cancelled details, groups child details into wrappers, and then loads
 * invoice details when the merged data carries an invoice. getPrintInfo returns the kitchen and
 * bar printer settings.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.helper.InvoiceSyncBuilder;
import vn.com.cyretro.cukcukstartertablet.helper.OrderDetailUtils;
import vn.com.cyretro.cukcukstartertablet.enums.DocumentType;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.MergeOrderData;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderDetailBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceDetailBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoicePaymentBase;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.database.AutoIDDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoicePaymentDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class OrderModelImpl implements AddEditOrderContract.OrderModel {

    /**
     * Lưu đơn dữ toàn bộ dữ liêu (đơn hàng, chi tiết, thanh toán và sync data)
     */
    @Override
    public boolean saveOrder(Order order, List<OrderDetail> orderDetails,
                             SAInvoice saInvoice, List<SAInvoiceDetail> saInvoiceDetails,
                             List<SAInvoicePayment> payments) {

        // Every step up to markSuccessful runs inside this transaction; if markSuccessful is not
        // reached, end() rolls the transaction back instead of committing it.
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            // Lưu đơn hàng
            OrderBase orderBase = new OrderBase();
            // Copies field values from the order into a new OrderBase, and only that base entity
            // is passed to the data layer.
            ObjectFieldCopier.copyFields(orderBase, order);
            OrderDL.getInstance().insertEntity(orderBase);

            // Lưu chi tiết đơn hàng
            saveOrderDetails(orderDetails);

            // Tăng số chứng từ đơn hàng nếu không phải chế độ sửa
            if (orderBase.getEditMode() != EditMode.EDIT.getValue())
                getNextAutoId(DocumentType.ORDER);

            // Nếu có hóa đơn, lưu thông tin hóa đơn và thanh toán
            if (saInvoice != null && saInvoiceDetails != null && !saInvoiceDetails.isEmpty()) {
                // Lưu hóa đơn
                SAInvoiceBase saInvoiceBase = new SAInvoiceBase();
                // This branch runs only when saInvoice is non-null and has at least one detail; an
                // invoice with an empty detail list is skipped together with its payments.
                ObjectFieldCopier.copyFields(saInvoiceBase, saInvoice);
                SAInvoiceDL.getInstance().insertEntity(saInvoiceBase);

                // Lưu chi tiết hóa đơn
                List<SAInvoiceDetailBase> invoiceDetailBases = saveSAInvoiceDetails(saInvoiceDetails);

                // Lưu thanh toán
                List<SAInvoicePaymentBase> paymentBases = savePayments(payments);

                // Tăng mã
                getNextAutoId(DocumentType.INVOICE);

                // Lưu bản ghi đồng bộ
                InvoiceSyncBuilder.saveSyncData(InvoiceSyncBuilder.createInvoiceSyncData(saInvoiceBase, invoiceDetailBases, paymentBases));
            }

            // Hoàn tất
            transaction.markSuccessful();
        } catch (Exception ex) {
            // A failure in any copy or insert is logged and reported as false, and the transaction
            // then ends without being marked successful.
            AppUtils.logException(ex);
            return false;
        } finally {
            // Runs on both paths: after markSuccessful the transaction commits, otherwise it rolls
            // back.
            transaction.end();
            // Called after every save attempt, whether it succeeded or failed.
            DatabaseManager.getInstance().syncDataIfMissing();
        }

        // Reached only when the try block finished without an exception.
        return true;
    }

    /**
     * Lưu chi tiết đơn hàng
     */
    private void saveOrderDetails(List<OrderDetail> orderDetails) throws Exception {
        // A null list skips the detail insert with no error, while an empty list still reaches
        // insertEntities with nothing in it.
        if (orderDetails == null)
            return;
        List<OrderDetailBase> list = new ArrayList<>();
        for (OrderDetail detail : orderDetails) {
            OrderDetailBase detailBase = new OrderDetailBase();
            ObjectFieldCopier.copyFields(detailBase, detail);
            list.add(detailBase);
        }
        OrderDetailDL.getInstance().insertEntities(list);
    }

    /**
     * Lưu chi tiết hóa đơn
     */
    private List<SAInvoiceDetailBase> saveSAInvoiceDetails(List<SAInvoiceDetail> saInvoiceDetails) throws Exception {
        // The copies returned are the same objects that were inserted, and saveOrder passes them
        // on to the sync data builder.
        List<SAInvoiceDetailBase> invoiceDetailBases = new ArrayList<>();
        for (SAInvoiceDetail detail : saInvoiceDetails) {
            SAInvoiceDetailBase detailBase = new SAInvoiceDetailBase();
            ObjectFieldCopier.copyFields(detailBase, detail);
            invoiceDetailBases.add(detailBase);
        }
        SAInvoiceDetailDL.getInstance().insertEntities(invoiceDetailBases);
        return invoiceDetailBases;
    }

    /**
     * Lưu thanh toán
     */
    private List<SAInvoicePaymentBase> savePayments(List<SAInvoicePayment> payments) throws Exception {
        List<SAInvoicePaymentBase> paymentBases = new ArrayList<>();
        // Null or empty payments give an empty list and no insert, so an invoice can be saved with
        // no payment rows.
        if (payments == null || payments.isEmpty())
            return paymentBases;

        for (SAInvoicePayment payment : payments) {
            SAInvoicePaymentBase paymentBase = new SAInvoicePaymentBase();
            ObjectFieldCopier.copyFields(paymentBase, payment);
            paymentBases.add(paymentBase);
        }
        SAInvoicePaymentDL.getInstance().insertEntities(paymentBases);

        return paymentBases;
    }

    /**
     * Load dữ liệu đơn hàng, chi tiết và chi tiết hóa đơn cho add/edit order
     */
    @Override
    public Observable<MergeOrderData> getMergeOrderData(String refId) throws Exception {
        // zip pairs the first Order emission with the first detail list emission; if either source
        // emits nothing, no MergeOrderData is produced.
        return Observable.zip(getOrder(refId),
                getOrderDetails(refId),
                new BiFunction<Order, List<OrderDetail>, MergeOrderData>() {
                    @Override
                    public MergeOrderData apply(Order t1, List<OrderDetail> t2) throws Exception {
                        // Xóa các mục đã hủy
                        OrderDetailUtils.removeCanceledDetails(t2);
                        // Cancelled rows are removed before grouping, so they never show up among
                        // the wrappers.
                        List<OrderDetailWrapper> orderDetailWrappers = OrderDetailUtils.groupChildDetails(t2);
                        return new MergeOrderData(t1, orderDetailWrappers, null, null);
                    }
                })

                .flatMap(new Function<MergeOrderData, ObservableSource<MergeOrderData>>() {
                    @Override
                    public ObservableSource<MergeOrderData> apply(final MergeOrderData mergeOrderData) throws Exception {

                        // Load chi tiết hóa đơn nếu có hóa đơn
                        if (mergeOrderData.getSaInvoice() != null)
                            return getSAInvoiceDetails(mergeOrderData.getSaInvoice().getRefID())
                                    .flatMap(new Function<List<SAInvoiceDetail>, ObservableSource<MergeOrderData>>() {
                                        @Override
                                        public ObservableSource<MergeOrderData> apply(List<SAInvoiceDetail> saInvoiceDetails) throws Exception {
                                            mergeOrderData.setSaInvoiceDetailList(saInvoiceDetails);

                                            // The invoice details are set on the same object, so
                                            // the next step receives the one MergeOrderData that
                                            // now holds them.
                                            return Observable.just(mergeOrderData);
                                        }
                                    });
                        // With no invoice, the merged data passes on unchanged.
                        return Observable.just(mergeOrderData);
                    }
                });
    }

    /**
     * Load đơn hàng từ recordId
     */
    public Observable<Order> getOrder(String refId) throws Exception {
        return OrderDL.getInstance().getOrderById(refId);
    }

    /**
     * Load chi tiết đơn hàng từ recordId
     */
    public Observable<List<OrderDetail>> getOrderDetails(String refId) throws Exception {
        return OrderDetailDL.getInstance().getByMasterId(refId);
    }

    /**
     * Load chi tiết hóa đơn từ recordId
     */
    public Observable<List<SAInvoiceDetail>> getSAInvoiceDetails(String refId) throws Exception {
        return SAInvoiceDetailDL.getInstance().getByMasterId(refId);
    }

    /**
     * Load và cập nhật SQ chứng từ đơn hàng/hóa đơn
     */
    public Boolean getNextAutoId(DocumentType documentType) throws Exception {
        // Increments the stored counter for this document type; saveOrder calls it for ORDER when
        // the order is not in edit mode and for INVOICE whenever an invoice is written.
        return AutoIDDL.getInstance().incrementAutoId(documentType);
    }

    @Override
    public PrintInfo getPrintInfo() {
        return PrinterSettings.getKitchenBarInfo();
    }
}
