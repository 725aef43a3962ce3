/*
 * Prepares order lines for display. It removes canceled lines and nests child lines under their
 * parents. For each parent it builds text of free addition names and a list of paid additions.
 * groupChildDetails changes the list it is given, and it calls joinAdditionNames and
 * getNonFreeAdditions on each parent's children.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderDetailTypeEnum;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;

public class OrderDetailUtils {
    /**
     * Joins the names of additions that are not deleted and have a unit price of exactly 0,
     * separated by ", ". For example, free "No ice" and "Less sugar" give "No ice, Less sugar". If
     * none qualify, it returns "".
     */
    public static String joinAdditionNames(List<OrderDetail> additions) {
        StringBuilder additionsNameBuilder = new StringBuilder();
        for (OrderDetail orderDetail : additions) {
            if (EditMode.getEditMode(orderDetail.getEditMode()) != EditMode.DELETE) {
                OrderDetailTypeEnum type = OrderDetailTypeEnum.getOrderDetailType(orderDetail.getOrderDetailType());
                if (type != null && type == OrderDetailTypeEnum.ADDITION_ITEM && orderDetail.getUnitPrice() == 0) {
                    // A separator is added only when text is already present, so no leading comma
                    // appears.
                    if (!additionsNameBuilder.toString().isEmpty())
                        additionsNameBuilder.append(", ");
                    additionsNameBuilder.append(orderDetail.getItemName());
                }
            }
        }
        return additionsNameBuilder.toString();
    }

    /**
     * Removes canceled lines from the given list in place. It goes through the Iterator so that
     * removing while looping does not throw ConcurrentModificationException.
     */
    public static void removeCanceledDetails(List<OrderDetail> orderDetails) {
        Iterator<OrderDetail> orderDetailIterator = orderDetails.iterator();
        while (orderDetailIterator.hasNext()) {
            OrderDetail orderDetail = orderDetailIterator.next();
            SendStatus status = SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus());
            if (status == SendStatus.CANCELED)
                orderDetailIterator.remove();
        }
    }

    /**
     * Changes orderDetails: every line with a non-null ParentID is removed from it. Children are
     * kept in a map keyed by parent ID, in their original order. Children whose parent is not in
     * the list are dropped from the result.
     */
    public static List<OrderDetailWrapper> groupChildDetails(List<OrderDetail> orderDetails) {
        Map<String, List<OrderDetail>> childOrderDetailMap = new HashMap<>();
        Iterator<OrderDetail> orderDetailIterator = orderDetails.iterator();
        while (orderDetailIterator.hasNext()) {
            OrderDetail orderDetail = orderDetailIterator.next();
            String parentOrderDetailId = orderDetail.getParentID();
            if (orderDetail.getParentID() != null) {
                if (childOrderDetailMap.containsKey(orderDetail.getParentID())) {
                    List<OrderDetail> childOrderDetail = childOrderDetailMap.get(parentOrderDetailId);
                    childOrderDetail.add(orderDetail);
                    childOrderDetailMap.put(parentOrderDetailId, childOrderDetail);
                } else {
                    List<OrderDetail> childOrderDetail = new ArrayList<>();
                    childOrderDetail.add(orderDetail);
                    childOrderDetailMap.put(parentOrderDetailId, childOrderDetail);
                }
                // Child details are moved out of the list and nested under their parent
                orderDetailIterator.remove();
            }
        }

        List<OrderDetailWrapper> parentOrderDetailWrappers = new ArrayList<>();
        for (OrderDetail orderDetail : orderDetails) {
            // Lines with a null OrderID are left in orderDetails but get no wrapper, so they do
            // not appear in the returned list.
            if (orderDetail.getOrderID() != null) {
                OrderDetailWrapper orderDetailWrapper = new OrderDetailWrapper();
                List<OrderDetail> childDetails = childOrderDetailMap.get(orderDetail.getOrderDetailID());
                orderDetailWrapper.setOrderDetail(orderDetail);
                // AdditionDescription, the paid-addition list and the child list are set only for
                // parents that have children. Other wrappers keep their defaults.
                if (childDetails != null) {
                    String additionTitle = joinAdditionNames(childDetails);
                    orderDetail.setAdditionDescription(additionTitle);
                    List<OrderDetail> additionOrderDetails = getNonFreeAdditions(childDetails);
                    orderDetailWrapper.setAdditionNonFreeList(additionOrderDetails);
                    orderDetailWrapper.setChildOrderDetail(childDetails);
                }
                parentOrderDetailWrappers.add(orderDetailWrapper);
            }
        }
        return parentOrderDetailWrappers;
    }

    /**
     * Returns a new list, never null, of additions that are not deleted and have a unit price
     * above 0. A negative-priced addition appears neither here nor in joinAdditionNames.
     */
    @NonNull
    public static List<OrderDetail> getNonFreeAdditions(List<OrderDetail> orderDetails) {
        List<OrderDetail> result = new ArrayList<>();
        for (OrderDetail orderDetail : orderDetails) {
            if (EditMode.getEditMode(orderDetail.getEditMode()) != EditMode.DELETE) {
                OrderDetailTypeEnum type = OrderDetailTypeEnum.getOrderDetailType(orderDetail.getOrderDetailType());
                if (type != null && type == OrderDetailTypeEnum.ADDITION_ITEM && orderDetail.getUnitPrice() > 0) {
                    result.add(orderDetail);
                }
            }
        }
        return result;
    }
}
