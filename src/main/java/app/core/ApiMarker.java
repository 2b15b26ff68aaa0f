/*
 * Empty annotation kept at runtime, so reflection can find it on annotated elements.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMarker {
}
