/*
 * Suspend lambda that takes one value. invoke casts the value to String, uses create to make a
 * fresh instance holding it in input with the given continuation, and runs invokeSuspend with
 * Unit. invokeSuspend rethrows a failed result through ResultKt.throwOnFailure and otherwise
 * completes with Unit without suspending.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringSuspendLambda extends SuspendLambdaBase implements Function2 {
    public Object input;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StringSuspendLambda stringSuspendLambda = new StringSuspendLambda(2, continuation);
        stringSuspendLambda.input = value;
        return stringSuspendLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-String value fails this cast with ClassCastException before any instance is
        // created.
        return ((StringSuspendLambda) create((String) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String text = (String) this.input;
        return Unit.INSTANCE;
    }

    public StringSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
