/*
 * Applies one named print option in two ways. updateOption writes it through PrintOptionDL and
 * logs any failure instead of throwing. setOptionValue writes the same string, converted to the
 * field's type, into the matching field of the PrintOptionValues object held by PrinterSettings.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.text.TextUtils;

import java.lang.reflect.Field;

import vn.com.cyretro.cukcukstartertablet.entity.PrintOptionValues;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.worker.database.PrintOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePrinterModel implements InvoicePrinterContract.PrintOptionModel {
    @Override
    public void updateOption(String name, String value) {
        try {
            PrintOptionDL.getInstance().updateOption(name, value);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void setOptionValue(String name, String value) throws NoSuchFieldException, IllegalAccessException {
        // Throws NoSuchFieldException when name is not a field declared directly on
        // PrintOptionValues; inherited fields are not found this way.
        Field field = PrintOptionValues.class.getDeclaredField(name);
        PrintOptionValues optionValues = PrinterSettings.getOptionValues();
        if (field != null) {
            // Lets set() write the field even if it is private.
            field.setAccessible(true);
            // xem kiểu dữ liệu thuộc kiểu gì
            Class<?> typeClass = field.getType();
            // kiểu double
            if (typeClass.isAssignableFrom(double.class) || typeClass.isAssignableFrom(Double.class)) {
                // For example, a double field given "2.5" becomes 2.5. A string that does not
                // parse throws NumberFormatException, which is unchecked and passes to the caller.
                field.set(optionValues, Double.parseDouble(value));
            }
            // kiểu int
            else if (typeClass.isAssignableFrom(int.class) || typeClass.isAssignableFrom(Integer.class)) {
                field.set(optionValues, Integer.parseInt(value));
            }
            // kiểu boolean
            else if (typeClass.isAssignableFrom(boolean.class) || typeClass.isAssignableFrom(Boolean.class)) {
                Integer iValue = Integer.getInteger(value);
                // nếu không parse được ra int thì có khiển kiểu biến boolean thì cũng cho kiểu string = "1"
                boolean bValue = iValue == null ? TextUtils.equals(value, "1") : iValue == 1;
                field.set(optionValues, bValue);
            }
            // kiểu chuỗi
            else if (typeClass.isAssignableFrom(String.class)) {
                // A field of any type other than double, int, boolean or String is left unchanged
                // without error.
                field.set(optionValues, value);
            }
        }
    }
}
