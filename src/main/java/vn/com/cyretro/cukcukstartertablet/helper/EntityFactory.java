/*
 * Builds new, unsaved entities with default values: order lines, orders, sales invoices and their
 * lines, numbering rows, print options and a branch record. Most builders stamp a fresh UUID, the
 * ADD edit mode, the device ID and the app key as branch ID. createSAInvoice and
 * createSAInvoiceDetails convert an order and its lines into an invoice. The details must be
 * passed in parent-then-children order so that each child is linked to the invoice line of its
 * parent.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.AutoID;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.PrintOptionBase;
import vn.com.cyretro.cukcukstartertablet.enums.DocumentType;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.enums.OrderDetailTypeEnum;
import vn.com.cyretro.cukcukstartertablet.enums.OrderStatus;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentStatus;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;

public class EntityFactory {
    /**
     * Wraps a single new order line for the item. The wrapper gets no child or addition lists
     * here.
     */
    public static OrderDetailWrapper createOrderDetailWrapper(InventoryItem inventoryItem) {
        OrderDetailWrapper orderDetailWrapper = new OrderDetailWrapper();
        OrderDetail orderDetail = createOrderDetail(inventoryItem);
        orderDetailWrapper.setOrderDetail(orderDetail);
        return orderDetailWrapper;
    }

    /**
     * A top-level line (null parent) with quantity 1. For example, a price of 20000 gives an
     * amount of 20000.
     */
    public static OrderDetail createOrderDetail(InventoryItem inventoryItem) {
        OrderDetail orderDet = createInventoryOrderDetail(inventoryItem, null, 1);
        return orderDet;
    }

    /**
     * Builds an extra (addition) line attached to an existing order line. It has no unit and no
     * size, and always has quantity 1.
     */
    public static OrderDetail createAdditionOrderDetail(InventoryItemAddition additionItem, OrderDetail addedOrderDetail) {
        OrderDetail orderDet = new OrderDetail();
        orderDet.setOrderDetailID(AppUtils.generateUuid());
        orderDet.setItemID(additionItem.getInventoryItemAdditionID());
        orderDet.setItemName(additionItem.getDescription());
        orderDet.setUnitID(null);
        orderDet.setUnitName(null);
        orderDet.setUnitPrice(additionItem.getUnitPrice());
        orderDet.setItemSizeID(null);
        // Links the addition to its parent by the parent's OrderDetailID. groupChildDetails later
        // uses this link to nest the addition under that parent.
        orderDet.setParentID(addedOrderDetail.getOrderDetailID());
        orderDet.setQuantity(1);
        orderDet.setPromotionRate(0);
        orderDet.setPromotionAmount(0);
        orderDet.setDiscountAmount(0);
        // Amount is unit price × 1, so it equals the addition's unit price. A free addition (price
        // 0) therefore has amount 0.
        orderDet.setAmount(DecimalValue.multiplyValues(additionItem.getUnitPrice(), 1).getValue());
        orderDet.setEditMode(EditMode.ADD.getValue());
        orderDet.setDetailStatus(0);
        orderDet.setPrintStatus(false);
        orderDet.setDeviceID(AppUtils.getOrCreateDeviceId());
        orderDet.setOrderDetailType(OrderDetailTypeEnum.ADDITION_ITEM.getValue());
        return orderDet;
    }

    /**
     * Builds an ordinary item line. parentOrderDetailId may be null for a top-level line or an
     * existing OrderDetailID to make it a child.
     */
    public static OrderDetail createInventoryOrderDetail(InventoryItem inventoryItem, String parentOrderDetailId, int quantity) {
        OrderDetail orderDet = new OrderDetail();
        orderDet.setOrderDetailID(AppUtils.generateUuid());
        orderDet.setItemID(inventoryItem.getInventoryItemID());
        orderDet.setItemName(inventoryItem.getInventoryItemName());
        orderDet.setUnitID(inventoryItem.getUnitID());
        orderDet.setUnitName(inventoryItem.getUnitName());
        orderDet.setUnitPrice(inventoryItem.getPriceItem());
        orderDet.setItemSizeID(inventoryItem.getItemSizeID());
        orderDet.setParentID(parentOrderDetailId);
        orderDet.setQuantity(quantity);
        orderDet.setPromotionRate(0);
        orderDet.setPromotionAmount(0);
        orderDet.setDiscountAmount(0);
        // Amount is price × quantity with no promotion or discount applied, e.g. 20000 × 3 =
        // 60000. Promotion and discount are set to zero just above.
        orderDet.setAmount(DecimalValue.multiplyValues(inventoryItem.getPriceItem(), quantity).getValue());
        orderDet.setEditMode(EditMode.ADD.getValue());
        // New lines start with detail status 0 and are not yet printed.
        orderDet.setDetailStatus(0);
        orderDet.setPrintStatus(false);
        orderDet.setDeviceID(AppUtils.getOrCreateDeviceId());
        orderDet.setOrderDetailType(OrderDetailTypeEnum.INVENTORY_ITEM.getValue());
        orderDet.setInventoryItemCategoryID(inventoryItem.getInventoryItemCategoryID());
        orderDet.setUseSize(inventoryItem.isUseSize());
        orderDet.setItemSizeName(inventoryItem.getItemSizeName());
        return orderDet;
    }

    /**
     * A new in-restaurant order in serving status with zero people. It has no order number, table
     * or amounts; those are filled in elsewhere.
     */
    public static Order createOrder() {
        Order order = new Order();
        order.setOrderID(AppUtils.generateUuid());
        order.setNumberOfPeople(0);
        order.setOrderType(OrderChannel.AT_RESTAURANT.getValue());
        order.setOrderStatus(OrderStatus.SERVING.getValue());
        order.setDeviceID(AppUtils.getOrCreateDeviceId());
        order.setBranchID(AppUtils.getAppKey());
        order.setEditMode(EditMode.ADD.getValue());
        return order;
    }

    /**
     * Returns null when order is null. Otherwise it returns an unpaid invoice whose totals,
     * payment amounts, customer and table fields are copied from the order.
     */
    public static SAInvoice createSAInvoice(Order order) {
        SAInvoice saInvoice = null;
        if (order != null) {
            saInvoice = new SAInvoice();
            saInvoice.setRefID(AppUtils.generateUuid());
            // RefDate and CreatedDate are each read from getGmtDate in separate calls.
            saInvoice.setRefDate(AppUtils.getGmtDate());

            // The invoice totals are copied as-is from the order and not recomputed here, so the
            // order's totals must already be up to date.
            saInvoice.setAmount(order.getAmount());
            saInvoice.setPromotionItemsAmount(order.getPromotionItemsAmount());
            saInvoice.setTotalItemAmount(order.getTotalItemAmount());
            saInvoice.setPromotionRate(order.getPromotionRate());
            saInvoice.setPromotionAmount(order.getPromotionAmount());
            saInvoice.setDiscountAmount(order.getDiscountAmount());
            saInvoice.setPreTaxAmount(order.getPreTaxAmount());
            saInvoice.setTaxRate(order.getTaxRate());
            saInvoice.setTaxAmount(order.getTaxAmount());
            saInvoice.setTotalAmount(order.getTotalAmount());

            saInvoice.setRefType(DocumentType.INVOICE.getValue());
            saInvoice.setPaymentStatus(PaymentStatus.NOT_PAY.getValue());
            saInvoice.setRemainAmount(order.getRemainAmount());
            saInvoice.setReturnAmount(order.getReturnAmount());
            saInvoice.setReceiveAmount(order.getReceiveAmount());

            saInvoice.setCustomerID(order.getCustomerID());
            saInvoice.setCustomerName(order.getCustomerName());
            saInvoice.setCustomerTel(order.getCustomerTel());
            saInvoice.setNumberOfPeople(order.getNumberOfPeople());
            saInvoice.setOrderID(order.getOrderID());
            saInvoice.setOrderNo(order.getOrderNo());
            saInvoice.setOrderType(order.getOrderType());
            saInvoice.setTableID(order.getTableID());
            saInvoice.setTableName(order.getTableName());

            // Employee, branch and device come from the current app session, not from the order.
            saInvoice.setEmployeeID(AppUtils.getEmployeeUserId());
            saInvoice.setBranchID(AppUtils.getAppKey());
            saInvoice.setDeviceID(AppUtils.getOrCreateDeviceId());
            saInvoice.setCreatedDate(AppUtils.getGmtDate());
            saInvoice.setCreatedBy(AppUtils.getEmployeeUserName());

            saInvoice.setEditMode(EditMode.ADD.getValue());
        }
        return saInvoice;
    }

    /**
     * Default invoice numbering row: prefix "YY", starting value 1, value length 1, book number 0,
     * marked as used.
     */
    public static AutoID createInvoiceAutoID() {
        AutoID autoID = new AutoID();
        autoID.setID(AppUtils.generateUuid());
        autoID.setRefType(DocumentType.INVOICE.getValue());
        autoID.setRefTypeName("Hóa đơn");
        // Only the prefix and starting value differ from the order row built by createOrderAutoID.
        autoID.setPrefix("YY");
        autoID.setValue(1);
        autoID.setLengthOfValue(1);
        autoID.setSuffix(null);
        autoID.setEmployeeID(null);
        autoID.setLastDeviceID(null);
        autoID.setLastDeviceName(null);
        autoID.setLastUserName(null);
        autoID.setBookNumber(0);
        autoID.setIsUsed(true);
        autoID.setBranchID(AppUtils.getAppKey());
        autoID.setCreatedDate(AppUtils.getGmtDate());
        autoID.setModifiedDate(AppUtils.getGmtDate());
        return autoID;
    }

    /**
     * Default order numbering row: prefix "1.", starting value 0, value length 1. It uses the same
     * other defaults as the invoice row.
     */
    public static AutoID createOrderAutoID() {
        AutoID autoID = new AutoID();
        autoID.setID(AppUtils.generateUuid());
        autoID.setRefType(DocumentType.ORDER.getValue());
        autoID.setRefTypeName("Order");
        autoID.setPrefix("1.");
        autoID.setValue(0);
        autoID.setLengthOfValue(1);
        autoID.setSuffix(null);
        autoID.setEmployeeID(null);
        autoID.setLastDeviceID(null);
        autoID.setLastDeviceName(null);
        autoID.setLastUserName(null);
        autoID.setBookNumber(0);
        autoID.setIsUsed(true);
        autoID.setBranchID(AppUtils.getAppKey());
        autoID.setCreatedDate(AppUtils.getGmtDate());
        autoID.setModifiedDate(AppUtils.getGmtDate());
        return autoID;
    }

    /**
     * Converts order lines to invoice lines in two passes. The first copies each line. The second
     * assigns new RefDetailIDs and rewires each child's ParentID from an order detail ID to an
     * invoice detail ID. orderDetails must not be null; an empty list gives an empty result.
     */
    public static List<SAInvoiceDetail> createSAInvoiceDetails(String refID, List<OrderDetail> orderDetails) {
        List<SAInvoiceDetail> saInvoiceDetails = new ArrayList<>();
        for (OrderDetail orderDetail : orderDetails) {
            SAInvoiceDetail saInvoiceDetail = createSAInvoiceDetail(refID, orderDetail);
            saInvoiceDetails.add(saInvoiceDetail);
        }

        // Child details follow their parent: link them to the parent's new RefDetailID and type
        String inventoryItemParentID = "";
        // The defaults "" and 0 are what a child line receives if it appears before any parent
        // line.
        int inventoryItemType = 0;
        for (SAInvoiceDetail saInvoiceDetail : saInvoiceDetails) {
            // This overwrites the RefDetailID set in createSAInvoiceDetail. A parent's final ID is
            // therefore known only here, which is why the linking happens in this pass.
            saInvoiceDetail.setRefDetailID(AppUtils.generateUuid());
            // The copied ParentID is only tested for null, not matched against any ID. Each child
            // is linked to the nearest preceding top-level line. Example: [A, B(child), C,
            // D(child)] gives B the parent A.RefDetailID and D the parent C.RefDetailID. D also
            // takes C's InventoryItemType.
            if (saInvoiceDetail.getParentID() != null) {
                saInvoiceDetail.setParentID(inventoryItemParentID);
                saInvoiceDetail.setInventoryItemType(inventoryItemType);
            } else {
                // A top-level line becomes the current parent for all following child lines until
                // the next top-level line.
                inventoryItemType = saInvoiceDetail.getInventoryItemType();
                inventoryItemParentID = saInvoiceDetail.getRefDetailID();
            }
        }
        return saInvoiceDetails;
    }

    /**
     * Copies one order line into an invoice line under refID. When called from
     * createSAInvoiceDetails, ParentID still holds the order detail's parent ID until the second
     * pass replaces it.
     */
    public static SAInvoiceDetail createSAInvoiceDetail(String refID, OrderDetail orderDetail) {
        SAInvoiceDetail saInvoiceDetail = new SAInvoiceDetail();
        saInvoiceDetail.setRefID(refID);
        saInvoiceDetail.setRefDetailID(AppUtils.generateUuid());
        saInvoiceDetail.setItemID(orderDetail.getItemID());
        saInvoiceDetail.setItemName(orderDetail.getItemName());
        saInvoiceDetail.setInventoryItemType(orderDetail.getInventoryItemType());
        saInvoiceDetail.setRefDetailType(orderDetail.getOrderDetailType());
        saInvoiceDetail.setUnitID(orderDetail.getUnitID());
        saInvoiceDetail.setUnitName(orderDetail.getUnitName());
        saInvoiceDetail.setItemSizeID(orderDetail.getItemSizeID());
        saInvoiceDetail.setItemSizeName(orderDetail.getItemSizeName());
        saInvoiceDetail.setQuantity(orderDetail.getQuantity());
        saInvoiceDetail.setUnitPrice(orderDetail.getUnitPrice());
        saInvoiceDetail.setPromotionRate(orderDetail.getPromotionRate());
        saInvoiceDetail.setPromotionAmount(orderDetail.getPromotionAmount());
        saInvoiceDetail.setDiscountAmount(orderDetail.getDiscountAmount());
        saInvoiceDetail.setAmount(orderDetail.getAmount());
        saInvoiceDetail.setAllocationAmount(orderDetail.getAllocationAmount());
        saInvoiceDetail.setTakeAwayItem(orderDetail.isTakeAwayItem());
        saInvoiceDetail.setDescription(orderDetail.getDescription());
        saInvoiceDetail.setSortOrder(orderDetail.getSortOrder());
        saInvoiceDetail.setParentID(orderDetail.getParentID());
        saInvoiceDetail.setEditMode(EditMode.ADD.getValue());
        return saInvoiceDetail;
    }

    /**
     * Default print settings as 15 key/value rows. The unsuffixed keys, the _Kitchen keys and the
     * _Stamp keys form three separate groups. Every value is stored as a string, and each row gets
     * its own UUID.
     */
    public static List<PrintOptionBase> createPrintOptions() {
        List<PrintOptionBase> printOptions = new ArrayList<>();
        printOptions.add(createPrintOption("PrinterName", ""));
        printOptions.add(createPrintOption("PaperType", "1"));
        printOptions.add(createPrintOption("NumberOfCopies", "1"));
        printOptions.add(createPrintOption("MarginLeft", "0"));
        printOptions.add(createPrintOption("MarginRight", "0"));
        printOptions.add(createPrintOption("IsDisplayRow", "0"));
        printOptions.add(createPrintOption("IsDisplayColumn", "0"));
        printOptions.add(createPrintOption("InvoiceFooter", ""));
        printOptions.add(createPrintOption("PrinterName_Kitchen", ""));
        printOptions.add(createPrintOption("PaperType_Kitchen", "1"));
        printOptions.add(createPrintOption("MarginLeft_Kitchen", "0"));
        printOptions.add(createPrintOption("MarginRight_Kitchen", "0"));
        printOptions.add(createPrintOption("PrinterName_Stamp", ""));
        printOptions.add(createPrintOption("PaperType_Stamp", "2"));
        printOptions.add(createPrintOption("IsPrintKitchen", "0"));
        return printOptions;
    }

    /**
     * One unsynced print option row for this branch and device, with empty description and creator
     * and both dates set to now.
     */
    public static PrintOptionBase createPrintOption(String optionID, String optionValue) {
        PrintOptionBase printOption = new PrintOptionBase();
        printOption.setPrintOptionID(AppUtils.generateUuid());
        printOption.setOptionID(optionID);
        printOption.setOptionValue(optionValue);
        printOption.setValueType(0);
        printOption.setBranchID(AppUtils.getAppKey());
        printOption.setDeviceID(AppUtils.getOrCreateDeviceId());
        printOption.setDescription("");
        printOption.setIsSync(0);
        printOption.setPrintType(0);
        printOption.setCreatedDate(AppUtils.getGmtDate());
        printOption.setCreatedBy("");
        printOption.setModifiedDate(AppUtils.getGmtDate());
        printOption.setModifiedBy("");
        return printOption;
    }

    /**
     * A placeholder branch keyed by the app key, with every text field empty and the branch marked
     * active (Inactive 0).
     */
    public static Branch createBranch() {
        Branch branch = new Branch();
        branch.setBranchID(AppUtils.getAppKey());
        branch.setBranchCode("");
        branch.setBranchName("");
        branch.setRestaurantType("");
        branch.setRestaurantName("");
        branch.setTel("");
        branch.setAddress("");
        branch.setCountry("");
        branch.setProvinceOrCity("");
        branch.setDistrict("");
        branch.setWardOrCommune("");
        branch.setStreet("");
        branch.setTaxCode("");
        branch.setTimeZoneCode("");
        branch.setPostalCode("");
        branch.setInactive(0);
        branch.setCreatedDate(AppUtils.getGmtDate());
        branch.setCreatedBy(null);
        branch.setModifiedDate(AppUtils.getGmtDate());
        branch.setModifiedBy(null);
        return branch;
    }
}
