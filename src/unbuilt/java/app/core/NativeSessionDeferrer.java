/*
 * Holds an optional delegate in an atomic reference and forwards provider and session-state
 * queries to it. While the delegate is unset, queries get a fixed no-op provider or false. The
 * constructor registers a handler, built with this instance, to run once the deferred component is
 * available. Each open request is likewise queued on that component rather than run during the
 * call.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards to a delegate once one is set, falling back to a no-op provider until then; native
 * session opens are deferred to the component provider.
 */
public final class NativeSessionDeferrer {

  /**
   * Returned by resolveProvider whenever no delegate is set.
   */
  public static final DisplayHelper NO_OP_PROVIDER = new DisplayHelper(17);

  public final DeferredComponent deferredProvider;
  /**
   * Starts as null. Each query reads it once and falls back when it is still null.
   */
  public final AtomicReference delegate = new AtomicReference<>(null);

  public NativeSessionDeferrer(DeferredComponent deferredProvider) {
    this.deferredProvider = deferredProvider;
    deferredProvider.whenAvailable(new ActionHandler5(7, this));
  }

  public final DisplayHelper resolveProvider() {
    NativeSessionDeferrer provider = (NativeSessionDeferrer) delegate.get();
    return provider == null ? NO_OP_PROVIDER : provider.resolveProvider();
  }

  public final boolean isNativeSessionOpen() {
    NativeSessionDeferrer provider = (NativeSessionDeferrer) delegate.get();
    // Reports false, not an error, while no delegate is present.
    return provider != null && provider.isNativeSessionOpen();
  }

  public final boolean isNativeSessionFinalized() {
    NativeSessionDeferrer provider = (NativeSessionDeferrer) delegate.get();
    return provider != null && provider.isNativeSessionFinalized();
  }

  public final void openNativeSession(
      String sessionId,
      long startedAtSeconds,
      StaticSessionData sessionData) {
    String message = StringUtil.concat("Deferring native open session: ", sessionId);
    // Level 2 is Log.VERBOSE, so the message is logged only when the Crashlytics tag allows
    // verbose output.
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    // Packs the request into a task that the deferred component runs once available, so the open
    // happens later, not on this call.
    MultiTask task = new MultiTask(sessionId, startedAtSeconds, sessionData, 1);
    deferredProvider.whenAvailable(task);
  }
}
