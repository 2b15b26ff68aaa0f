/*
 * Implements one two-argument function whose behavior is picked by kind: kinds 0 and 1 forward a
 * product, a callback status and a purchase to helpers b and a, and every other kind appends a
 * coroutine context element to an array at a running counter.
 */
package app.core;

import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.CaltaliaInternal;
import com.caltalia.sdk.CaltaliaInternal_PurchasesKt;
import com.caltalia.sdk.domain.CaltaliaProduct;
import com.caltalia.sdk.internal.callback_status.PurchaseCallbackStatus;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class PurchaseFlowFunction implements Function2 {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public PurchaseFlowFunction(final Object owner, final int kind, final Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Object argument = this.argument;
        final Object owner = this.owner;
        switch (kind) {
            default: {
                // owner must be a CoroutineContext array large enough for every element passed;
                // argument supplies the next free slot.
                final CoroutineContext[] array = (CoroutineContext[])owner;
                final IntCounter2 intCounter2 = (IntCounter2)argument;
                final Unit unit = (Unit)o;
                final CoroutineContext.Element element = (CoroutineContext.Element)o2;
                // Both arguments are null-checked through getClass, which throws
                // NullPointerException on null.
                unit.getClass();
                element.getClass();
                // Post-increment stores before advancing: with the counter at 2, the element goes
                // to index 2 and the counter becomes 3.
                array[intCounter2.value++] = element;
                return Unit.INSTANCE;
            }
            case 1: {
                final CaltaliaInternal d = (CaltaliaInternal)owner;
                final CaltaliaProduct caltaliaProduct = (CaltaliaProduct)argument;
                return CaltaliaInternal_PurchasesKt.a(d, caltaliaProduct, (PurchaseCallbackStatus)o, (Purchase)o2);
            }
            case 0: {
                final CaltaliaInternal b = (CaltaliaInternal)owner;
                final CaltaliaProduct caltaliaProduct2 = (CaltaliaProduct)argument;
                return CaltaliaInternal_PurchasesKt.b(b, caltaliaProduct2, (PurchaseCallbackStatus)o, (Purchase)o2);
            }
        }
    }
}
