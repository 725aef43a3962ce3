/*
 * Builds reversing payments for a new invoice: each input payment is converted by JsonConverter
 * into a new SAInvoicePayment, given a fresh payment ID, attached to the given invoice ID and has
 * its amount negated.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;

public class InvoicePaymentUtils {
    /**
     * Clone payments dựa trên danh sách payment truyền vào, đảo dấu số tiền
     */
    public static List<SAInvoicePayment> clonePayments(List<SAInvoicePayment> listPayment, String newRefid){
        List<SAInvoicePayment> result = new ArrayList<>();
        // A null or empty list gives an empty list, never null.
        if(listPayment != null && listPayment.size() > 0){
            for (SAInvoicePayment item: listPayment) {
                SAInvoicePayment paymentCopy = JsonConverter.getInstance().convert(item, SAInvoicePayment.class);
                paymentCopy.setPaymentID(AppUtils.generateUuid());
                paymentCopy.setRefID(newRefid);
                // Negates the source item's amount, so 150000 becomes -150000.
                paymentCopy.setAmount(-item.getAmount());

                result.add(paymentCopy);
            }
        }
        return result;
    }
}
