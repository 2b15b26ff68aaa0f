/*
 * Runs one of several deferred actions, chosen by kind, with parts, index and settings holding
 * that action's arguments. Kinds 0 and 1 deliver activity results to a result registry. Kind 2
 * forwards a success to a callback dispatcher, and kind 3 connects a billing client for
 * subscriptions. Any other kind fills a keyboard view with keys.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard.WordsInSentencesKeyboardView;

import java.util.List;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object parts;
    public final int index;
    public final Object settings;

    /**
     * What o, index and value are depends on kind. run casts them, so a combination that does not
     * match the kind fails with ClassCastException.
     */
    public DispatchRunnable3(final Object o, final int index, final Object value, int kind) {
        this.kind = kind;
        this.parts = o;
        this.index = index;
        this.settings = value;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object settings = this.settings;
        final int index = this.index;
        final Object parts = this.parts;
        switch (kind) {
            case 0: {
                final ResultRegistry registry = (ActivityResultRegistryImpl) parts;
                final Object value = ((SynchronousResult) settings).value;
                // index is a request code. A code with no registered key drops the result.
                final String key = (String) registry.requestCodeToKey.get(index);
                if (key != null) {
                    final LauncherEntry launcherEntry = (LauncherEntry) registry.keyToLauncher.get(key);
                    Sink callback;
                    if (launcherEntry != null) {
                        callback = launcherEntry.callback;
                    }
                    else {
                        callback = null;
                    }
                    // With no callback registered, the result is stored under its key for later
                    // delivery, and it replaces any result stored there before.
                    if (callback == null) {
                        registry.pendingResults.remove(key);
                        registry.results.put(key, value);
                    }
                    else {
                        final Sink sink = launcherEntry.callback;
                        // The callback fires only if the key was still pending, and the removal
                        // stops a second result from reaching it until the key is pending again.
                        if (registry.pendingKeys.remove(key)) {
                            sink.onActivityResult(value);
                        }
                    }
                }
                return;
            }
            case 1: {
                final ResultRegistry registry = (ActivityResultRegistryImpl) parts;
                final IntentSender.SendIntentException exception = (IntentSender.SendIntentException) settings;
                // Result code 0, with the exception placed in an extra, reports the failed
                // intent-sender launch as an ordinary result for the same request code.
                registry.dispatchResult(index, 0,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            }
            case 2:
                ((CallbackDispatcher) ((ResultHolder4) parts).dispatcher).onSuccess(index, settings);
                return;
            case 3: {
                final ObjectBox objectBox = (ObjectBox) parts;
                final Context context = (Context) settings;
                // The whole step is skipped once SubscriptionsFeature is in the retained set. Any
                // error goes to CrashReporter instead of propagating.
                if (!CrashReporter.retainedObjects.contains(SubscriptionsFeature.class)) {
                    try {
                        if (index == 0) {
                            // When index is 0, throw null raises a NullPointerException, which the
                            // catch below reports.
                            throw null;
                        }
                        ((BillingClient2) objectBox.value).connect(ProductType2.SUBS, new SubscriptionListener(index, 1, context));
                    } catch (Throwable throwable) {
                        CrashReporter.reportCrash(SubscriptionsFeature.class, throwable);
                    }
                }
                return;
            }
            default:
                // Reached for every kind other than 0 to 3.
                WordsInSentencesKeyboardView.populateKeys((WordsInSentencesKeyboardView) parts, index, (List) settings);
                return;
        }
    }
}
