package vn.com.cyretro.cukcukstartertablet.helper;

import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Makes item codes from names, the same way CodeHelper makes category codes.
 */
public class ItemCodeHelper {

    /**
     * Like CodeHelper.generateCode, but unique among the items' codes.
     */
    public static String generateItemCode(String name) {
        String code = CodeHelper.toCode(name);
        try {
            for (int i = 1; InventoryItemDL.getInstance().isItemCodeExisting(code); i++) {
                code = CodeHelper.withNumber(CodeHelper.toCode(name), i);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return code;
    }
}
