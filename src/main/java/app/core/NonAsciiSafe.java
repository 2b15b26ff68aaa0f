/*
 * Runtime-retained annotation with a required string value and a flag defaulting to false.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiSafe {
    boolean allowUnsafeNonAsciiValues() default false;

    String value();
}
