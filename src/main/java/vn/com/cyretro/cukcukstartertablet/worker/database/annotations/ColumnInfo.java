/*
 * Pairs a column name, which can be read and set, with a reflected Field that this class only
 * stores.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import java.lang.reflect.Field;

public class ColumnInfo {
    private String name;
    private Field field;

    public void setField(Field field) {
        this.field = field;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
