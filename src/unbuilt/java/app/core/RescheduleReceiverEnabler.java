/*
 * Suspend lambda body that enables or disables the RescheduleReceiver component according to a
 * boolean. invoke builds a fresh instance holding that boolean through create and runs its body at
 * once, so each call works on its own copy.
 */
package app.core;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RescheduleReceiverEnabler extends ContinuationImpl implements Function2 {
    public final Context context;
    public boolean enabled;

    public RescheduleReceiverEnabler(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RescheduleReceiverEnabler rescheduleReceiverEnabler = new RescheduleReceiverEnabler(context, continuation);
        rescheduleReceiverEnabler.enabled = ((Boolean) obj).booleanValue();
        return rescheduleReceiverEnabler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((RescheduleReceiverEnabler) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any failure carried in by the resume result is rethrown before the component is toggled.
        ResultKt.throwOnFailure(result);
        ComponentToggler.setComponentEnabled(context, RescheduleReceiver.class, enabled);
        return Unit.INSTANCE;
    }
}
