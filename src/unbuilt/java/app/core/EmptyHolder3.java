package app.core;

/**
 * Single shared instance of an AbstractSingleton subclass with no state of its own.
 */
public final class EmptyHolder3 extends AbstractSingleton {
   public static final EmptyHolder3 INSTANCE = new EmptyHolder3();
}
