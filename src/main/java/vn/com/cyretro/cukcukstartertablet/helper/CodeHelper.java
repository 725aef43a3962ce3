package vn.com.cyretro.cukcukstartertablet.helper;

import java.util.Locale;

import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Makes category codes from names.
 */
public class CodeHelper {
    static final int MAX_LENGTH = 25;

    /**
     * The name's letters and digits without diacritics, upper-cased and cut to 25 characters. While
     * a category already has that code, a number is appended: "Đồ uống" gives "DOUONG", then
     * "DOUONG1".
     */
    public static String generateCode(String name) {
        String code = toCode(name);
        try {
            for (int i = 1; InventoryItemCategoryDL.getInstance().isCategoryCodeExisting(code); i++) {
                code = withNumber(toCode(name), i);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return code;
    }

    static String toCode(String name) {
        String code = AppUtils.removeDiacritics(name).toUpperCase(Locale.US).replaceAll("[^A-Z0-9]", "");
        return code.length() > MAX_LENGTH ? code.substring(0, MAX_LENGTH) : code;
    }

    static String withNumber(String code, int number) {
        String suffix = String.valueOf(number);
        int keep = Math.min(code.length(), MAX_LENGTH - suffix.length());
        return code.substring(0, keep) + suffix;
    }
}
