package app.core;

import com.daldano.data.server.ServerModelsKt;
import com.google.mlkit.nl.languageid.LanguageIdentification;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

/**
 * Shared callback object for many interfaces: kind picks the branch, and payload and extra hold
 * the two captured values whose types each branch casts them to. A wrong kind or mismatched pair
 * fails with a ClassCastException only when the callback fires. (The kinds of code not built yet
 * wait in TaskDispatcher2.screens.java.) Its subscribe default (kind 22) is the translation
 * practice's answer language, by ML Kit's language identification.
 */
public final class TaskDispatcher2 implements Runnable, SingleOnSubscribe {
    public final int kind;
    public final Object extra;
    public final Object payload;

    /**
     * Argument order differs from field order: the first argument becomes payload and the third
     * becomes extra.
     */
    public TaskDispatcher2(Object payload, int kind, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            default:
                String text = (String) this.payload;
                TranslationPracticeConfig config = (TranslationPracticeConfig) this.extra;
                // Text shorter than 3 characters reports false, but execution does not return, so
                // identification still runs and the emitter can be called a second time.
                if (text.length() < 3) {
                    emitter.onSuccess(Boolean.FALSE);
                }
                ActionLambda actionLambda = new ActionLambda(config, 8, emitter);
                LanguageIdentification.getClient().identifyPossibleLanguages(text).addOnSuccessListener(actionLambda::invoke);
                return;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.payload;
        switch (i) {
            case 23:
                List list = (List) obj2;
                ServerListStore serverListStore = (ServerListStore) obj;
                // An empty list is not saved, so the last stored list is kept.
                if (!list.isEmpty()) {
                    String json = ServerModelsKt.toJson(list);
                    serverListStore.getClass();
                    serverListStore.preference.setValue(json, ServerListStore.properties[0]);
                    return;
                }
                return;
            default:
                // kind 15
                Boolean bool = (Boolean) obj2;
                PurchaseTracker purchaseTracker = (PurchaseTracker) obj;
                AppLogger2.instance.log(PurchaseTracker.TAG + " completed: hasPurchasesBeforeFirstVisit = " + bool.booleanValue());
                // The purchases flag is saved and the first visit is marked done before completion
                // is signalled, so anyone waiting sees both values stored.
                purchaseTracker.reinstallPrefs.reinstalledByCheckStatus.setValue(bool, ReinstallStatusPrefs.delegates[0]);
                purchaseTracker.appPrefs.reinstallCheckCompleted.setValue(Boolean.TRUE, AppComponent2.properties[0]);
                purchaseTracker.completion.onComplete();
                return;
        }
    }
}
