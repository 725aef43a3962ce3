/*
 * Reads and writes printer settings as JSON strings in PrefsManager, under separate keys for the
 * invoice printer, the kitchen/bar printer and the list of known printer IPs. Reads never return
 * null: a missing value, a null value or an unparsable value falls back to an empty list or a
 * PrintInfo object. Defaults for the paper, copy count and footer come from the in-memory
 * PrintOptionValues.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOptionValues;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Điều chỉnh cài đặt máy in
 */
public class PrinterSettings {
    /**
     * Held only in memory, not persisted by this class; created lazily by getOptionValues.
     */
    static private PrintOptionValues optionValues;

    /**
     * Nhận đối tượng tùy chọn máy in hiện tại
     */
    public static PrintOptionValues getOptionValues() {
        if (optionValues == null) optionValues = new PrintOptionValues();
        return optionValues;
    }

    /**
     * Gán đối tượng tùy chọn trở lại
     */
    public static void setOptionValues(PrintOptionValues optionValues) {
        PrinterSettings.optionValues = optionValues;
    }

    /**
     * Lấy danh sách IP đã từng quét thành công
     */
    public static List<String> getPrinterIpList() {
        List<String> results;
        try {
            // TypeToken keeps the generic type ArrayList<String> so Gson can rebuild the list.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            String value = PrefsManager.getInstance().getString("CACHED_LIST_IP_ADDRESS_PRINTER");
            // An empty stored value, JSON that decodes to null and a parse error all yield an
            // empty list.
            if (!TextUtils.isEmpty(value)) {
                results = GsonHelper.getGson().fromJson(value, listType);
            } else {
                results = null;
            }
            if (results == null) results = new ArrayList<>();
        } catch (Exception e) {
            results = new ArrayList<>();
            AppUtils.logException(e);
        }
        return results;
    }

    /**
     * Lấy ra info máy in hóa đơn
     */
    public static PrintInfo getInvoiceInfo() {
        // When nothing is stored, this blank PrintInfo is returned as is. The defaults below apply
        // only when stored JSON decodes to null.
        PrintInfo result = new PrintInfo();
        try {
            String value = PrefsManager.getInstance().getString("CACHED_PRINT_INVOICE_INFO");
            if (!AppUtils.isBlank(value)) result = GsonHelper.getGson().fromJson(value, PrintInfo.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        if (result == null) {
            result = new PrintInfo();
            // Defaults copy the copy count, paper type and invoice footer from the current option
            // values.
            result.setPageNumber(PrinterSettings.getOptionValues().getNumberOfCopies());
            result.setPageType(PrinterSettings.getOptionValues().getPaperType());
            result.setFooter(PrinterSettings.getOptionValues().getInvoiceFooter());
        }
        return result;
    }

    /**
     * Lấy ra info máy in bếp/bar
     */
    public static PrintInfo getKitchenBarInfo() {
        PrintInfo result = new PrintInfo();
        try {
            String value = PrefsManager.getInstance().getString("CACHED_PRINT_KITCHEN_BAR_INFO");
            if (!AppUtils.isBlank(value)) result = GsonHelper.getGson().fromJson(value, PrintInfo.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        if (result == null) {
            result = new PrintInfo();
            // The kitchen/bar fallback always uses one copy and the kitchen paper type, with no
            // footer.
            result.setPageNumber(1);
            result.setPageType(PrinterSettings.getOptionValues().getPaperType_Kitchen());
        }
        return result;
    }

    /**
     * Lưu lại info máy in hóa đơn
     */
    public static void saveInvoiceInfo(PrintInfo printInfo) {
        // A null value is ignored. Otherwise the stored invoice info is replaced entirely.
        if (printInfo != null) {
            try {
                String jsonData = GsonHelper.getGson().toJson(printInfo);
                PrefsManager.getInstance().putString("CACHED_PRINT_INVOICE_INFO", jsonData);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    /**
     * Lưu lại info máy in bếp/bar
     */
    public static void saveKitchenBarInfo(PrintInfo printInfo) {
        // Same as saveInvoiceInfo, but under the kitchen/bar key.
        if (printInfo != null) {
            try {
                String jsonData = GsonHelper.getGson().toJson(printInfo);
                PrefsManager.getInstance().putString("CACHED_PRINT_KITCHEN_BAR_INFO", jsonData);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    /**
     * Lưu lại IP máy in thành công
     */
    public static void addPrinterIp(String address) {
        try {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Appends the address only if it is not already present. TextUtils.equals also matches
            // null to null. The list is rewritten in either case, keeping its original order.
            List<String> ipList = getPrinterIpList();
            boolean has = false;
            for (String ip : ipList) {
                if (TextUtils.equals(ip, address)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                ipList.add(address);
            }
            PrefsManager.getInstance().putString("CACHED_LIST_IP_ADDRESS_PRINTER", GsonHelper.getGson().toJson(ipList, listType));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Kiểm tra chọn máy in cho bếp/bar hay chưa
     */
    public static boolean hasKitchenBarPrinter() {
        // Each call to getKitchenBarInfo re-reads and parses the stored JSON. The result depends
        // on whether its stored IP is a valid IPv4 address.
        return getKitchenBarInfo() != null && isValidIp(getKitchenBarInfo().getIpMac());
    }

    /**
     * Kiểm tra chọn máy in cho hóa đơn hay chưa
     */
    public static boolean hasInvoicePrinter() {
        // Same rule as hasKitchenBarPrinter, applied to the invoice printer info.
        return getInvoiceInfo() != null && isValidIp(getInvoiceInfo().getIpMac());
    }

    /**
     * Kiểm tra tính hợp lệ IP của máy in
     */
    public static boolean isValidIp(String ip) {
        try {
            if (AppUtils.isBlank(ip)) {
                return false;
            }
            String pattern =
                    "(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])";
            return ip.trim().matches(pattern);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }
}
