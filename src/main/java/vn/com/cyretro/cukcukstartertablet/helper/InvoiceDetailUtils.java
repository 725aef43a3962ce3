package vn.com.cyretro.cukcukstartertablet.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;

public final class InvoiceDetailUtils {

    /**
     * Sắp xếp chi tiết hóa sao cho các item chạy theo sequences để hiển thị lên màn hình
     * parent - child luôn đi với nhau Ví dụ Base_ID -->1--->2--->3---->4-----5----6-----7-...
     */
    public @NonNull
    static List<SAInvoiceDetail> sortDetails(List<SAInvoiceDetail> listDetail) {
        try {
            if (listDetail != null && !listDetail.isEmpty()) {
                // Children are grouped by position, not by ParentID. Each child is placed with the
                // nearest parent above it, and children before the first parent come out first.
                List<SAInvoiceDetail> result = new ArrayList<>();
                List<SAInvoiceDetail> listEachParntDetail = new ArrayList<>();
                for (SAInvoiceDetail item : listDetail) {
                    if (TextUtils.isEmpty(item.getParentID())) {
                        // Gặp item cha mới: đưa nhóm con của item cha trước vào kết quả rồi mới thêm item cha
                        result.addAll(sortByUnitPriceDesc(listEachParntDetail));
                        result.add(item);
                        // Clearing is safe after addAll, because result now holds its own
                        // references to the children.
                        listEachParntDetail.clear();
                    } else {
                        listEachParntDetail.add(item);
                    }
                }
                // Đưa nhóm con của item cha cuối cùng vào kết quả
                result.addAll(sortByUnitPriceDesc(listEachParntDetail));
                // Gán lại sortorder trước khi xuất
                for (int i = 0; i < result.size(); i++) {
                    // Sort orders are renumbered from 0 and written back onto the caller's detail
                    // objects.
                    result.get(i).setSortOrder(i);
                }

                return result;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Null or empty input, or any exception, returns a new empty list and never null.
        return new ArrayList<>();
    }

    /**
     * Sắp xếp item có unitprice giảm dần
     */
    private static List<SAInvoiceDetail> sortByUnitPriceDesc(List<SAInvoiceDetail> listDetail) {
        Collections.sort(listDetail, new Comparator<SAInvoiceDetail>() {
            @Override
            public int compare(SAInvoiceDetail x, SAInvoiceDetail y) {
                // Children with the same price compare equal, and Collections.sort is stable, so
                // they keep their input order.
                return (x.getUnitPrice() > y.getUnitPrice() ? -1 : (x.getUnitPrice() == y.getUnitPrice() ? 0 : 1));
            }
        });
        return listDetail;
    }

    /**
     * Trả ngược detail ban đầu bằng đảo dấu toàn bộ các chỉ số của detail
     */
    public static List<SAInvoiceDetail> negateDetails(List<SAInvoiceDetail> listDetail, String refid) {
        // Details are copied with new IDs before negating. UnitPrice stays positive, so Amount
        // still equals Quantity × price. Example: -2 × 50000 = -100000.
        List<SAInvoiceDetail> result = copyDetailsWithNewIds(listDetail, refid);
        if (result != null && result.size() > 0) {
            for (SAInvoiceDetail item : result) {
                item.setQuantity(-item.getQuantity());
                item.setAmount(-item.getAmount());
                item.setPromotionAmount(-item.getPromotionAmount());
                item.setDiscountAmount(-item.getDiscountAmount());
                item.setAllocationAmount(-item.getAllocationAmount());
            }
        }
        return result;
    }

    /**
     * Nhân bản mới các detail với ID mới, mỗi detail cha đi kèm các detail con của nó
     */
    public static List<SAInvoiceDetail> copyDetailsWithNewIds(List<SAInvoiceDetail> listDetail, String refid) {
        List<SAInvoiceDetail> result = new ArrayList<>();
        if (listDetail != null && listDetail.size() > 0) {
            List<SAInvoiceDetail> promotions = new ArrayList<>();
            List<SAInvoiceDetail> items = new ArrayList<>();
            // "promotions" holds details with a blank ParentID and "items" holds details that have
            // one. A child whose parent is not in the list is dropped.
            for (SAInvoiceDetail item : listDetail) {
                if (!AppUtils.isBlank(item.getParentID())) {
                    items.add(item);
                } else {
                    promotions.add(item);
                }
            }
            SAInvoiceDetail copyDetail;
            for (SAInvoiceDetail detail : promotions) {
                // Làm mới detail
                copyDetail = cloneDetail(detail, refid);
                result.add(copyDetail);
                // Làm mới detail con của nó
                for (SAInvoiceDetail item : items) {
                    if (TextUtils.equals(detail.getRefDetailID(), item.getParentID())) {
                        SAInvoiceDetail detailChild = cloneDetail(item, refid);
                        // The parent already has a fresh ID, so the child must point to the copy's
                        // ID rather than the old one.
                        detailChild.setParentID(copyDetail.getRefDetailID());
                        result.add(detailChild);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Copy mới detail khi thực hiện hũy
     *
     * @param detail Chi tiết hóa đơn gốc
     * @param refid  ID hóa đơn mới
     * @return Detail mới
     */
    public static SAInvoiceDetail cloneDetail(SAInvoiceDetail detail, String refid) {
        SAInvoiceDetail res = new SAInvoiceDetail();
        // A null detail returns a blank SAInvoiceDetail with no new ID and no RefID.
        if (detail != null) {
            res = JsonConverter.getInstance().convert(detail, SAInvoiceDetail.class);
            res.setRefDetailID(AppUtils.generateUuid());
            res.setRefID(refid);
        }
        return res;
    }

}
