package vn.com.cyretro.cukcukstartertablet.helper;

import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Makes item codes from names, the same way CodeHelper makes category codes.
 */
public class ItemCodeHelper {

    /**
     * Like CodeHelper.generateCode, but unique among the items' codes. The edited item's own code
     * (null for a new item) is no clash, so saving an item under its old name keeps its code.
     */
    public static String generateItemCode(String name, String ownCode) {
        String code = CodeHelper.toCode(name);
        try {
            for (int i = 1; !code.equals(ownCode) && InventoryItemDL.getInstance().isItemCodeExisting(code); i++) {
                code = CodeHelper.withNumber(CodeHelper.toCode(name), i);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return code;
    }
}
