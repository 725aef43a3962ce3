/*
 * Marker for fields with no members, kept at run time so reflection can see it.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Indexed {
}
