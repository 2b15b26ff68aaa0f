package app.core;

import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt;

/**
 * One task type for several callback roles; kind picks the behaviour inside each method. The
 * error mapper is built; the library members wait in CrashHandlerTask.library.java.
 */
public final class CrashHandlerTask implements Function {
    public final int kind;

    public CrashHandlerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(final Object o) {
        final Throwable throwable = (Throwable) o;
        // Each branch throws on a null throwable. Kinds 26 and 27 print the stack trace and give
        // 0, and every other kind gives an empty list.
        switch (this.kind) {
            case 28: {
                throwable.getClass();
                return CollectionsKt.emptyList();
            }
            case 27: {
                throwable.getClass();
                throwable.printStackTrace();
                return 0;
            }
            case 26: {
                throwable.getClass();
                throwable.printStackTrace();
                return 0;
            }
            default: {
                throwable.getClass();
                return CollectionsKt.emptyList();
            }
        }
    }
}
