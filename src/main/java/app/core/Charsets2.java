/*
 * Shared Charset constants, where DEFAULT is the same UTF-8 instance.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class Charsets2 {
    public static final Charset DEFAULT;
    public static final Charset UTF8;

    static {
        UTF8 = Charset.forName("UTF-8");
        DEFAULT = UTF8;
    }
}
