/*
 * Copies field values by name from one object to another through reflection. It walks only fields
 * declared directly on the destination's class and looks up a same-named field declared on the
 * source's class. Excluded names, missing source fields and type mismatches are skipped silently
 * by the per-field catch. The destination is changed in place and returned.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import java.lang.reflect.Field;
import java.util.List;

public class ObjectFieldCopier {

    public static <T, K> T copyFields(T destObj, K srcObj) throws Exception {
        return copyFieldsExcept(destObj, srcObj, null);
    }

    public static <T, K> T copyFieldsExcept(T destObj, K srcObj, List<String> exceptionFields) throws Exception {
        Field[] fields = destObj.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field destField = fields[i];
            try {
                String targetFieldName = destField.getName();

                if (exceptionFields != null &&
                        exceptionFields.contains(targetFieldName))
                    continue;

                Field srcField = srcObj.getClass().getDeclaredField(targetFieldName);

                srcField.setAccessible(true);
                destField.setAccessible(true);

                destField.set(destObj, srcField.get(srcObj));
            } catch (Exception ignored) {
            }
        }
        return destObj;
    }
}
