/*
 * Wraps the platform MeasurementManager in continuation-passing methods. The constructor looks up
 * the manager as a system service. getMeasurementApiStatus, registerSource and registerTrigger
 * each create a cancellable continuation on the caller's intercepted frame. Each hands the
 * platform call an executor and a receiver that resumes that continuation, then returns either the
 * finished result or the suspended marker.
 */
package app.core;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;

public final class MeasurementApiClient extends MeasurementBase {

    public final MeasurementManager measurementManager;

    public MeasurementApiClient(Context context) {
        // The service class and the conversion come from ErrorReporter helpers. A missing service
        // makes getClass throw NullPointerException here.
        Object systemService = context.getSystemService(ErrorReporter.measurementManagerClass());
        systemService.getClass();
        MeasurementManager manager = ErrorReporter.toMeasurementManager(systemService);
        manager.getClass();
        measurementManager = manager;
    }

    public Object deleteRegistrations(DeletionParams deletionParams, Continuation<? super Unit> frame) {
        new CancellableContinuation(1, CoroutineIntrinsics.intercepted(frame)).initCancellability();
        new DeletionRequest.Builder();
        throw null;
    }

    public Object getMeasurementApiStatus(Continuation<? super Integer> frame) {
        CancellableContinuation cancellationContinuation = new CancellableContinuation(1, CoroutineIntrinsics.intercepted(frame));
        // Cancellability is set up before the platform call, so cancelling the caller can reach
        // the continuation.
        cancellationContinuation.initCancellability();
        // ResultCallback(1) fills the platform's executor argument, and ResumeCallback is the
        // outcome receiver that resumes the continuation.
        measurementManager.getMeasurementApiStatus(new ResultCallback(1), new ResumeCallback(cancellationContinuation));
        // getResult gives the status if the receiver has already run, and COROUTINE_SUSPENDED
        // otherwise. Either one is returned as it is.
        Object t = cancellationContinuation.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return t;
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> frame) {
        CancellableContinuation cancellationContinuation = new CancellableContinuation(1, CoroutineIntrinsics.intercepted(frame));
        cancellationContinuation.initCancellability();
        measurementManager.registerSource(uri, inputEvent, new ResultCallback(1), new ResumeCallback(cancellationContinuation));
        Object t = cancellationContinuation.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspended marker is passed back unchanged. A call that has already completed reports
        // Unit, whatever the platform returned.
        if (t == coroutineSingletons) {
            return t;
        }
        return Unit.a;
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> frame) {
        CancellableContinuation cancellationContinuation = new CancellableContinuation(1, CoroutineIntrinsics.intercepted(frame));
        cancellationContinuation.initCancellability();
        measurementManager.registerTrigger(uri, new ResultCallback(1), new ResumeCallback(cancellationContinuation));
        Object t = cancellationContinuation.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (t == coroutineSingletons) {
            return t;
        }
        return Unit.a;
    }

    public Object registerWebSource(BaseSealedMarker handler, Continuation<? super Unit> frame) {
        new CancellableContinuation(1, CoroutineIntrinsics.intercepted(frame)).initCancellability();
        MeasurementStubs.createWebSourceRequest();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerParams targetInfo, Continuation<? super Unit> frame) {
        new CancellableContinuation(1, CoroutineIntrinsics.intercepted(frame)).initCancellability();
        MeasurementStubs.createWebTriggerRequest();
        throw null;
    }
}
