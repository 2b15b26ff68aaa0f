package app.core;

/**
 * Holds a ClassId for the experimental Kotlin coroutines Continuation class name.
 */
public abstract class CoroutineNames {
    public static final ClassId continuationName = new ClassId("kotlin.coroutines.experimental.Continuation");
}
