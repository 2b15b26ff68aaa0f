/*
 * Exposes DEFAULT_INDEX, which the class's static initializer sets to 0.
 */
package app.core;

import java.util.regex.Pattern;

public abstract class RegexConstants {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        Pattern.compile("");
    }
}
