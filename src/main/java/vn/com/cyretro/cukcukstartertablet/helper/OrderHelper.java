/*
 * Builds invoice payment records and condenses a flat list of order lines. mergeOrderDetails
 * groups each parent line with its child lines through OrderDetailUtils.groupChildDetails. It then
 * folds each live parent into an earlier row that has the same item, price, description, size and
 * take-away flag, provided their children match in proportion. Finally it flattens the surviving
 * rows back into parent-then-children order. createPayment stands alone and fills its created and
 * modified fields from AppUtils at call time.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderHelper {

    /**
     * Returns a new payment in ADD edit mode with a fresh UUID, linked to the invoice through
     * refID. The type code and the display name both come from paymentType, so a null paymentType
     * throws.
     */
    public static SAInvoicePayment createPayment(String invoiceID, double amount, PaymentType paymentType) {
        SAInvoicePayment payment = new SAInvoicePayment();
        payment.setPaymentID(AppUtils.generateUuid());
        payment.setRefID(invoiceID);
        payment.setPaymentType(paymentType.getValue());
        payment.setAmount(amount);
        payment.setPaymentName(paymentType.getName());
        payment.setCreatedDate(AppUtils.getGmtDate());
        payment.setCreatedBy(AppUtils.getEmployeeUserName());
        payment.setEditMode(EditMode.ADD.getValue());
        payment.setModifiedDate(AppUtils.getGmtDate());
        payment.setModifiedBy(AppUtils.getEmployeeUserName());
        return payment;
    }

    /**
     * Returns a new list, empty for null or empty input. Any exception is logged rather than
     * thrown, and whatever was collected up to that point is returned.
     */
    public static List<OrderDetail> mergeOrderDetails(List<OrderDetail> orderDetails) {
        List<OrderDetail> lstItems = new ArrayList<>();
        try {
            if (orderDetails != null && !orderDetails.isEmpty()) {
                // Each wrapper holds a parent line and its child lines, so comparing and summing
                // happen per wrapper and children stay with their parent.
                List<OrderDetailWrapper> lstOrderDetailWrapper = OrderDetailUtils.groupChildDetails(orderDetails);
                List<OrderDetailWrapper> lstGroupedDetails = new ArrayList<>();

                for (OrderDetailWrapper orderDetailWrapper : lstOrderDetailWrapper) {
                    OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
                    // Lines without an item ID become their own row at once, never merged and not
                    // checked for cancellation here. The second pass still drops them if they are
                    // canceled or have zero quantity.
                    if (orderDetail.getItemID() == null) {
                        lstGroupedDetails.add(orderDetailWrapper);
                        continue;
                    }

                    // A canceled or zero-quantity parent is dropped together with its children and
                    // never joins or starts a row.
                    if (orderDetail.getDetailStatus() == SendStatus.CANCELED.getValue() || orderDetail.getQuantity() == 0) {
                        continue;
                    }

                    boolean isNewRow = true;
                    if (!lstGroupedDetails.isEmpty()) {
                        for (OrderDetailWrapper itemActual : lstGroupedDetails) {
                            OrderDetail orderDetailActual = itemActual.getOrderDetail();
                            // A grouped row is a merge candidate only if item, unit price,
                            // description, size and take-away flag all agree. Unit price is
                            // compared with ==, so prices must be exactly equal.
                            boolean isEntryLast = TextUtils.equals(orderDetail.getItemID(), orderDetailActual.getItemID()) &&
                                    orderDetail.getUnitPrice() == orderDetailActual.getUnitPrice() &&
                                    TextUtils.equals(orderDetail.getDescription(), orderDetailActual.getDescription()) &&
                                    TextUtils.equals(orderDetail.getItemSizeID(), orderDetailActual.getItemSizeID()) &&
                                    orderDetail.isTakeAwayItem() == orderDetailActual.isTakeAwayItem();
                            if (isEntryLast) {
                                // kiểm tra điều kiện tỷ lệ giữa child với cha
                                boolean isConditionMatch = false;

                                List<OrderDetail> newChildList = orderDetailWrapper.getChildOrderDetail();
                                List<OrderDetail> oldChildList = itemActual.getChildOrderDetail();
                                int newChildSize = (newChildList == null || newChildList.isEmpty()) ? 0 : newChildList.size();
                                int oldChildSize = (oldChildList == null || oldChildList.isEmpty()) ? 0 : oldChildList.size();
                                if (newChildSize != oldChildSize) {
                                    // a different number of children skips this row and the search goes on
                                    continue;
                                } else if (newChildSize > 0) {
                                    // Each new child must find an old child of the same addition
                                    // whose parent-to-child quantity ratio is equal. For example,
                                    // new parent 4 with child 2 gives 2, and old parent 2 with
                                    // child 1 gives 2, so they match. Children with zero quantity
                                    // are passed over, which keeps the divisions below from
                                    // dividing by zero.
                                    for (OrderDetail newChild : newChildList) {
                                        boolean isFound = false;
                                        for (OrderDetail oldChild : oldChildList) {
                                            if (newChild.equalInventoryItemAddition(oldChild) &&
                                                    newChild.getQuantity() != 0 && oldChild.getQuantity() != 0) {
                                                double newChildRatio = orderDetail.getQuantity() / newChild.getQuantity();
                                                double oldChildRatio = orderDetailActual.getQuantity() / oldChild.getQuantity();
                                                if (newChildRatio == oldChildRatio) {
                                                    isFound = true;
                                                }
                                                // only the first matching addition is compared
                                                break;
                                            }
                                        }

                                        if (!isFound) {
                                            isConditionMatch = false;
                                            break;
                                        } else {
                                            isConditionMatch = true;
                                        }
                                    }
                                } else {
                                    isConditionMatch = true;
                                }

                                if (isConditionMatch) {
                                    // Quantity, promotion amount and allocation amount are added
                                    // onto the row already in lstGroupedDetails, and the incoming
                                    // wrapper is discarded. With the example above, the kept
                                    // parent becomes 6 and its child becomes 3.
                                    orderDetailActual.increaseQuantity(orderDetail.getQuantity());
                                    orderDetailActual.increasePromotionAmount(orderDetail.getPromotionAmount());
                                    orderDetailActual.increaseAllocationAmount(orderDetail.getAllocationAmount());
                                    if (newChildSize > 0) {
                                        for (int i = 0; i < newChildSize; i++) {
                                            OrderDetail newChild = orderDetailWrapper.getChildOrderDetail().get(i);
                                            for (OrderDetail oldChild : oldChildList) {
                                                // Each new child's quantity goes to the first old
                                                // child of the same addition, without the
                                                // nonzero-quantity check used during matching.
                                                if (newChild.equalInventoryItemAddition(oldChild)) {
                                                    oldChild.increaseQuantity(newChild.getQuantity());
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // The search stops after the first merge, so a line is folded
                                    // into at most one row.
                                    isNewRow = false;
                                    break;
                                }
                            }
                        }
                    }

                    // An unmatched line starts a new row that later lines may merge into, so rows
                    // keep the order in which each group first appeared.
                    if (isNewRow) {
                        lstGroupedDetails.add(orderDetailWrapper);
                    }
                }

                for (OrderDetailWrapper orderDetailWrapper : lstGroupedDetails) {
                    OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
                    // This second filter reads the status through getOrderDetailStatus. It also
                    // removes rows that the null-item-ID shortcut added without checking.
                    if (orderDetail == null ||
                            SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus()) == SendStatus.CANCELED || orderDetail.getQuantity() == 0) {
                        continue;
                    }

                    // The output is flat, with each parent followed directly by its children.
                    lstItems.add(orderDetail);

                    List<OrderDetail> childDetails = orderDetailWrapper.getChildOrderDetail();
                    if (childDetails != null && !childDetails.isEmpty()) {
                        lstItems.addAll(childDetails);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return lstItems;
    }
}
