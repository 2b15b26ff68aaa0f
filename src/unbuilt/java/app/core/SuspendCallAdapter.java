/*
 * Adapts a service call for a suspending caller. The converter turns the HTTP call into a
 * RemoteCall, and the last argument is taken as the continuation. returnsBody chooses between
 * awaiting completion and awaiting the call. Fatal VM and linkage errors are rethrown, and any
 * other throwable is handed to the continuation.
 */
package app.core;

public final class SuspendCallAdapter extends ServiceMethod {
    public final TypeResolver converter;
    public final boolean returnsBody;

    public SuspendCallAdapter(RequestTemplate factory, CallFactory parserFactory, BodyConverter objectConverter, TypeResolver converter, boolean returnsBody) {
        super(factory, parserFactory, objectConverter);
        this.converter = converter;
        this.returnsBody = returnsBody;
    }

    @Override
    public final Object adapt(HttpCall request, Object[] args) {
        RemoteCall call = (RemoteCall) converter.deserialize(request);
        // The continuation must be the last argument, and an empty args array throws
        // ArrayIndexOutOfBoundsException.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            if (returnsBody) {

                return CertificatePinUtils.suspendAndAwaitCompletion(call, continuation);
            }
            return CertificatePinUtils.suspendAndAwait(call, continuation);

        } catch (VirtualMachineError | ThreadDeath | LinkageError e) {
            // Fatal errors are never handed to the continuation.
            throw e;
        } catch (Throwable e) {
            // The failure goes to the continuation through emitFailure, and the method returns
            // COROUTINE_SUSPENDED instead of throwing.
            CertificatePinUtils.emitFailure(e, continuation);
            return CoroutineState.COROUTINE_SUSPENDED;
        }
    }
}
