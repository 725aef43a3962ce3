package vn.com.cyretro.cukcukstartertablet.helper;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.OrderDetailTypeEnum;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceDetailBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoicePaymentBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SynchronizeDataBase;
import vn.com.cyretro.cukcukstartertablet.entity.request.Invoice;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;

/**
 * +Khởi tạo dữ liệu đồng bộ hóa hóa đơn để gửi lên server
 */
public class InvoiceSyncBuilder {


    /**
     * +Tạo dữ liệu hóa đơn để gửi lên server
     *
     * @param invoice            Hóa đơn cần tạo
     * @param saInvoiceDetails   Danh sách chi tiết hóa đơn đi kèm
     * @param saInvoicePayments  Danh sách thanh toán đi kèm
     * @return  Object chứa dữ liệu hóa đơn để gửi lên server
     */
    public static SynchronizeDataBase createInvoiceSyncData(SAInvoiceBase invoice, List<SAInvoiceDetailBase> saInvoiceDetails, List<SAInvoicePaymentBase> saInvoicePayments) {
        SynchronizeDataBase invoiceSyncData = null;
        List<SynchronizeDataBase> listSyncData = new ArrayList<>();
        // Tạo dữ liệu đồng bộ cho hóa đơn
        invoiceSyncData = buildInvoiceSyncData(invoice);

        // This is null when the invoice is null or its serialization threw. In that case the
        // invoice row is left out and only detail and payment rows are sent.
        if (invoiceSyncData != null) {
            listSyncData.add(invoiceSyncData);
        }
        // Tạo dữ liệu đồng bộ cho chi tiết hóa đơn
        List<SynchronizeDataBase> invoiceDetailData = buildDetailSyncData(saInvoiceDetails, invoice.isCancelInvoice());
        if (invoiceDetailData != null && !invoiceDetailData.isEmpty()) {
            listSyncData.addAll(invoiceDetailData);
        }
        // Tạo dữ liệu đồng bộ cho chi tiết thanh toán
        List<SynchronizeDataBase> invoicePayments = buildPaymentSyncData(saInvoicePayments);
        if (invoicePayments != null && !invoicePayments.isEmpty()) {
            listSyncData.addAll(invoicePayments);
        }

        // Gán dữ liệu hóa đơn + chi tiết hóa đơn + thanh toán vao object synchronize
        SynchronizeDataBase synData = new SynchronizeDataBase();
        // The invoice row, then detail rows, then payment rows are serialized together into a
        // single JSON string. This wrapper, under table "SAInvoiceData", is the one record that
        // gets saved.
        synData.setData(GsonHelper.getGson().toJson(listSyncData));
        synData.setTableName("SAInvoiceData");
        synData.setSynchronizeID(AppUtils.generateUuid());
        // RefID and ObjectID both carry the invoice RefID, so the wrapper is keyed by the invoice
        // it bundles.
        synData.setRefID(invoice.getRefID());

        synData.setObjectID(invoice.getRefID());

        return synData;
    }

    /**
     * +Lưu hóa đơn vào synchronize data
     *
     * @param syncData Dữ liệu đồng bộ cần lưu
     */
    public static void saveSyncData(SynchronizeDataBase syncData) {

        // Exceptions are logged and swallowed, so the caller is never told whether the save
        // failed.
        try {
            SynchronizeDataDL.getInstance().saveSyncData(syncData);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Tạo dữ liệu đồng bộ cho hóa đơn
     *
     * @param invoice Hóa đơn
     * @return Dữ liệu đồng bộ hóa đơn
     */
    private static SynchronizeDataBase buildInvoiceSyncData(SAInvoiceBase invoice) {
        SynchronizeDataBase result = null;
        try {
            if (invoice != null) {
                result = new SynchronizeDataBase();
                result.setTableName("SAInvoice");
                result.setObjectID(invoice.getRefID());
                result.setRefID(invoice.getRefID());

                // Tổng tiền khuyến mại = khuyến mại hóa đơn + khuyến mại mặt hàng
                invoice.setDiscountAmount(invoice.getPromotionAmount() + invoice.getPromotionItemsAmount());
                // Tổng tiền thanh toán = tiền trước thuế + tiền thuế
                invoice.setTotalAmount(invoice.getPreTaxAmount() + invoice.getTaxAmount());
                // Tổng doanh thu = thành tiền + tiền thuế + phí dịch vụ
                invoice.setSaleAmount(invoice.getAmount() + invoice.getTaxAmount() + invoice.getServiceAmount());

                // Đặt dữ liệu hóa đơn vào object synchronize
                result.setData(GsonHelper.getGson().toJson(invoice));
                // The sync action follows the invoice's own edit mode.
                result.setAction(invoice.getEditMode());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return result;
    }

    /**
     * Tạo dữ liệu đồng bộ cho chi tiết hóa đơn
     *
     * @param details      Danh sách chi tiết hóa đơn
     * @param isCancelType TRue/False
     * @return Danh sách chi tiêt hóa đồng cần đồng bộ
     */
    private static List<SynchronizeDataBase> buildDetailSyncData(List<SAInvoiceDetailBase> details, boolean isCancelType) {
        // The result is never null. It is empty for null or empty input. If an exception occurs
        // mid-loop, the rows built so far are still returned.
        List<SynchronizeDataBase> result = new ArrayList<>();
        try {
            if (details != null && details.size() > 0) {
                SynchronizeDataBase subData;
                SAInvoiceDetailBase updData;
                SAInvoiceDetailBase insertData;
                int sortOrder = 1;
                for (SAInvoiceDetailBase item : details) {
                    if (item != null) {
                        // Chi tiết hóa đơn
                        updData = JsonConverter.getInstance().convert(item, SAInvoiceDetailBase.class);

                        subData = new SynchronizeDataBase();

                        subData.setTableName("SAInvoiceDetail");
                        subData.setObjectID(updData.getRefDetailID());
                        subData.setRefID(updData.getRefID());
                        // Khởi tạo amonut (thành tiền) = sl * đơn giá
                        updData.setAmount(updData.getQuantity() * updData.getUnitPrice());
                        updData.setInventoryItemType(1);
                        updData.setSortOrder(sortOrder);
                        // Nếu loại chi tiết là ADDITION_ITEM
                        if (updData.getRefDetailType() == OrderDetailTypeEnum.ADDITION_ITEM.getValue()) {
                            // For an addition item, the item ID is moved into
                            // InventoryItemAdditionID and ItemID is cleared.
                            updData.setInventoryItemAdditionID(updData.getItemID());
                            updData.setItemID(null);
                        }
                        // Nếu chi tiết hóa đơn có khuyến mại thì thêm dòng khuyến mại cho item này
                        if (updData.getPromotionAmount() != 0 || updData.getPromotionRate() > 0) {
                            insertData = new SAInvoiceDetailBase();
                            insertData.setRefDetailID(AppUtils.generateRandomId());
                            // Promotion rows use inventory type 0, while item rows use 1.
                            insertData.setInventoryItemType(0);
                            // Dòng này con của refDetailID vừa khởi tạo
                            insertData.setRefID(updData.getRefID());
                            // The promotion row links to its item through the item's RefDetailID,
                            // not by position.
                            insertData.setParentID(updData.getRefDetailID());

                            // Nếu không có tiền khuyến mại thì tính theo % trên thành tiền, đảo dấu khi hủy hóa đơn
                            insertData.setAmount(updData.getPromotionAmount() != 0 ? updData.getPromotionAmount() : (isCancelType ? -1 : 1) * (updData.getAmount() * updData.getPromotionRate()) / 100);
                            insertData.setPromotionRate(updData.getPromotionRate());
                            insertData.setSortOrder(sortOrder);
                            insertData.setRefDetailType(OrderDetailTypeEnum.PROMOTION_FOOD.getValue());
                            insertData.setEditMode(EditMode.ADD.getValue());

                            SynchronizeDataBase subInsertData = new SynchronizeDataBase();
                            subInsertData.setTableName("SAInvoiceDetail");
                            subInsertData.setObjectID(insertData.getRefDetailID());
                            subInsertData.setRefID(insertData.getRefID());
                            subInsertData.setData(GsonHelper.getGson().toJson(insertData));
                            subInsertData.setAction(insertData.getEditMode());
                            // The promotion row is added before its item row and takes the current
                            // sort order. Example: promotion 1, item 2, next item 3.
                            result.add(subInsertData);

                            sortOrder++;
                            updData.setSortOrder(sortOrder);
                        }

                        // Xóa khuyến mại trên dòng chi tiết
                        updData.setPromotionRate(0.0);
                        updData.setPromotionAmount(0.0);

                        subData.setData(GsonHelper.getGson().toJson(updData));
                        subData.setAction(updData.getEditMode());
                        result.add(subData);
                        sortOrder++;
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return result;
    }

    /**
     * +Khởi tạo dữ liệu chi tiết thanh toán của hóa đơn
     *
     * @param saInvoicePayments Chi tiết thanh toán
     * @return Dữ liệu để đồng bộ hóa, put lên server
     */
    private static List<SynchronizeDataBase> buildPaymentSyncData(List<SAInvoicePaymentBase> saInvoicePayments) {
        List<SynchronizeDataBase> result = new ArrayList<>();
        try {
            if (saInvoicePayments != null && saInvoicePayments.size() > 0) {
                SynchronizeDataBase subData;
                for (SAInvoicePaymentBase payment : saInvoicePayments) {
                    if (payment != null) {
                        subData = new SynchronizeDataBase();
                        subData.setTableName("SAInvoicePayment");
                        subData.setObjectID(payment.getPaymentID());
                        subData.setRefID(payment.getRefID());
                        subData.setData(GsonHelper.getGson().toJson(payment));
                        subData.setAction(payment.getEditMode());
                        result.add(subData);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return result;
    }

    /**
     * +Khởi tạo hóa đơn hủy
     *
     * @param invoice Hóa đơn cần hủy
     * @param refNo   Mã hóa đơn
     * @return Hóa đơn hủy
     */
    public static SAInvoice createCancelInvoice(SAInvoice invoice, String refNo, String cancelReason) {
        SAInvoice cancelInvoice;

        // The copy takes a new RefID and OrderID and points back to the source through
        // ReferenceRefID and ReferenceRefNo.
        cancelInvoice = JsonConverter.getInstance().convert(invoice, SAInvoice.class);
        cancelInvoice.setRefID(AppUtils.generateUuid());
        cancelInvoice.setRefNo(refNo);
        cancelInvoice.setReferenceRefID(invoice.getRefID());
        cancelInvoice.setReferenceRefNo(invoice.getRefNo());
        cancelInvoice.setRefDate(AppUtils.getGmtDate());
        cancelInvoice.setCancelReason(cancelReason);
        cancelInvoice.setOrderID(AppUtils.generateUuid());

        // Only the amount fields listed here are negated, so that each value added to the source's
        // gives zero. Example: 150000 becomes -150000.
        cancelInvoice.setTotalItemAmount(-invoice.getTotalItemAmount());
        cancelInvoice.setTotalAmount(-invoice.getTotalAmount());
        cancelInvoice.setAmount(-invoice.getAmount());
        cancelInvoice.setPromotionAmount(-invoice.getPromotionAmount());
        cancelInvoice.setDiscountAmount(-invoice.getDiscountAmount());
        cancelInvoice.setPromotionItemsAmount(-invoice.getPromotionItemsAmount());
        cancelInvoice.setTaxAmount(-invoice.getTaxAmount());
        cancelInvoice.setPreTaxAmount(-invoice.getPreTaxAmount());
        cancelInvoice.setReturnAmount(-invoice.getReturnAmount());
        cancelInvoice.setReceiveAmount(-invoice.getReceiveAmount());
        cancelInvoice.setRemainAmount(-invoice.getRemainAmount());
        // Đánh dấu hóa đơn đang hủy
        cancelInvoice.setCancelInvoice(true);

        return cancelInvoice;
    }

    /**
     * +Khởi tạo SAInvoice từ dữ liệu hóa đơn Invoice
     */
    public static SAInvoice convertToInvoice(Invoice invoiceReplace) {
        // Only the fields below are copied from the request invoice. Every other field keeps its
        // SAInvoice default.
        SAInvoice invoice = new SAInvoice();
        invoice.setRefID(invoiceReplace.getRefID());
        invoice.setRefDate(invoiceReplace.getRefDate());
        invoice.setRefNo(invoiceReplace.getRefNo());
        invoice.setTotalAmount(invoiceReplace.getTotalAmount());

        invoice.setEditMode(invoiceReplace.getEditMode());
        invoice.setCreatedDate(invoiceReplace.getCreatedDate());
        invoice.setCreatedBy(invoiceReplace.getCreatedBy());
        invoice.setModifiedBy(invoiceReplace.getModifiedBy());
        invoice.setModifiedDate(invoiceReplace.getModifiedDate());
        invoice.setPaymentStatus(invoiceReplace.getPaymentStatus());
        return invoice;
    }

}
