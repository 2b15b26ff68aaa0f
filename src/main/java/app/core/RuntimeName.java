/*
 * Runtime-retained annotation carrying a single string value, empty when omitted.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeName {
    String value() default "";
}
