/*
 * Class annotation, kept at run time, naming an entity's table; synchronizable is false unless set
 * explicitly.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String tableName();

    boolean synchronizable() default false;
}
