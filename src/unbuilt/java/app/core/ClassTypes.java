/*
 * Holds one shared ClassId constant, which names java.lang.Class.
 */
package app.core;

public abstract class ClassTypes {
    public static final ClassId JAVA_LANG_CLASS = new ClassId("java.lang.Class");
}
