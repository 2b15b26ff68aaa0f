/*
 * One static ValueList holding three fixed field-name strings.
 */
package app.core;

public abstract class ResponseFields {
    public static final ValueList fieldNames = ValueList.of("nm", "mm", "hd");
}
