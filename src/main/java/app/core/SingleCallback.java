/*
 * Callback contract with completion, error, subscription and success notifications.
 */
package app.core;

public interface SingleCallback {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Action action);

    void onSuccess(Object obj);
}
