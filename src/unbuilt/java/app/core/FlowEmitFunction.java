/*
 * Three-argument function that calls emit on a FlowCollector2. The first argument is the
 * collector, the second the value and the third the continuation, and emit's result is returned.
 */
package app.core;

public final class FlowEmitFunction extends FunctionReferenceBase implements kotlin.jvm.functions.Function3 {
    public static final FlowEmitFunction INSTANCE = new FlowEmitFunction(3, FlowCollector2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public FlowEmitFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((FlowCollector2) obj).emit(obj2, (CoroutineContinuation) obj3);
    }
}
