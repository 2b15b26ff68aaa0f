/*
 * Contract that turns a request call into a result and reports that result's type.
 */
package app.core;

import java.lang.reflect.Type;

public interface TypeResolver {

    Object deserialize(RequestCall arg1);

    Type getResultType();
}
