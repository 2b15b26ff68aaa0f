/*
 * An annotation kept at run time, with one Class attribute, with, whose default is
 * KotlinClassRef.class.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Modules {
    Class with() default KotlinClassRef.class;
}
