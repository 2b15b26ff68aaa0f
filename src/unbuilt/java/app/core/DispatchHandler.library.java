// The members of the R8-merged DispatchHandler from library code (consent flags, ZXing, Firebase Analytics sessions, protobuf, Play services app set id, scheduling): they go back into
// DispatchHandler when those classes come in. Out of the build.
package app.core;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.widget.ViewPager2;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.SimilarWordItem;
import com.daldano.data.server.TopicsResponse;
import com.daldano.data.server.W2wActivateResponse;
import com.daldano.data.workers.UpdateW2wAccessWorker;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;
import com.daldano.presentation.base.BaseFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultModel;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;
import com.daldano.presentation.tutorial.paywall.TutorialPaywallBubbleView;
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;
import com.engbright.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Keeps a handler whose single target field changes meaning with kind. Kind 19 holds an EnumMap
 * from ConsentType to ConsentStatus, which toString writes out and parseConsent reads back. Kind
 * 20 holds a CodedWriter that writeMessageField drives. The remaining methods cast target to a
 * session host, barcode writer, result source, task helper or scheduler holder as they run, so
 * calling a method on a handler of the wrong kind fails with ClassCastException at the first cast.
 * startSessionIfForeground and handleForegroundTime share the event storage's foregroundFlag and
 * activationTime, both end in startSession, and each session method calls checkThread on the host
 * before touching storage.
 */
class DispatchHandlerLibraryParts {

    /**
     * Kind 19 starts with an empty consent map. Every other kind gets a fresh BarcodeWriter(0).
     */
    public DispatchHandler(int kind) {
        // Kind is fixed here and decides every later cast of target; no shown method assigns it
        // after construction.
        this.kind = kind;
        switch (kind) {
            case 19:
                this.target = new EnumMap(ConsentType.class);
                return;
            default:
                this.target = new BarcodeWriter(0);
                return;
        }
    }

    /**
     * The writer is linked back to this handler before the constructor returns.
     */
    public DispatchHandler(CodedWriter writer) {
        this.kind = 20;
        this.target = writer;
        writer.owner = this;
    }

    /**
     * The entries are copied into a new map, so later changes to the caller's map do not reach
     * this handler.
     */
    public DispatchHandler(EnumMap consentMap) {
        this.kind = 19;
        // A type missing from consentMap stays missing here; toString later writes it as UNSET,
        // and setConsent or setConsentFromCode can add it.
        this.target = new EnumMap(ConsentType.class);
        ((EnumMap)this.target).putAll(consentMap);
    }


    /**
     * Reads the format written by toString: a leading '1', then one status character per
     * ConsentType in declaration order. A string that does not start with '1' yields an empty map,
     * which toString writes as all UNSET. A null string throws NullPointerException.
     */
    public static DispatchHandler parseConsent(String consentString) {
        EnumMap consentMap = new EnumMap(ConsentType.class);
        // Position 0 holds the leading '1', so the status of the i-th ConsentType is read at
        // charAt(i + 1); the first type reads charAt(1), the second charAt(2).
        if (consentString.length() >= ConsentType.values().length && consentString.charAt(0) == '1') {
            int index = 1;
            ConsentType[] types = ConsentType.values();
            int typeCount = types.length;

            for(int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
                ConsentType consent = types[typeIndex];
                int nextIndex = index + 1;
                char status = consentString.charAt(index);
                ConsentStatus[] statuses = ConsentStatus.values();
                int statusCount = statuses.length;
                ConsentStatus consentStatus;
                int statusIndex = 0;

                // Linear search by code, where the first matching status wins. A character that
                // matches no code becomes UNSET.
                while(true) {
                    if (statusIndex >= statusCount) {
                        consentStatus = ConsentStatus.UNSET;
                        break;
                    }

                    ConsentStatus s = statuses[statusIndex];
                    if (s.code == status) {
                        consentStatus = s;
                        break;
                    }

                    ++statusIndex;
                }

                // Every ConsentType gets an entry in this branch, since a character that matches
                // no code still maps to UNSET, so the returned map is always full.
                consentMap.put(consent, consentStatus);
                index = nextIndex;
            }

            return new DispatchHandler(consentMap);
        } else {
            // The fallback is a kind-19 handler with an empty map rather than null, so callers
            // always get a handler they can query and write.
            return new DispatchHandler(19);
        }
    }

    @Override
    public void notifyProgress(DataRequest request) {
        ((ResultCallback4) this.target).notifyProgress(request);
    }


    /**
     * Only an empty origin is accepted, and it is logged as "_err" under origin "auto". Any
     * non-empty origin goes to failWithState.
     */
    @Override
    public void logEvent(String origin, String event, Bundle params) {
        // TextUtils.isEmpty is true for both null and "", so a null origin is logged the same way
        // as an empty one.
        boolean empty = TextUtils.isEmpty(origin);
        EventDispatcher2 disp = (EventDispatcher2) this.target;
        if (empty) {
            disp.logInternalEvent("auto", "_err", params, true, true, System.currentTimeMillis());
            return;
        }
        Preconditions2.failWithState("Unexpected call on client side");
    }

    /**
     * Uses the current wall-clock time, not a caller-supplied one, to ask whether a new session is
     * due; when none is due, nothing at all is changed.
     */
    public final void startSessionIfForeground() {
        SessionHost host = (SessionHost) this.target;
        host.checkThread();
        EventStorage storage = host.getEventStorage();
        if (storage.shouldStartNewSession(System.currentTimeMillis())) {
            // The flag is set before the foreground check. startSession clears it, so if the
            // process is not in the foreground it stays set, and the next handleForegroundTime
            // starts the session.
            host.getEventStorage().foregroundFlag.set(true);
            ActivityManager.RunningAppProcessInfo procInfo = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills procInfo in place, and only its importance field is read
            // afterwards.
            ActivityManager.getMyMemoryState(procInfo);
            if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                host.getLogger().verbose.log("Detected application was in foreground");
                this.startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * The caller's timestamp is used for the due check, for activationTime and for startSession
     * alike, so all three see the same instant.
     */
    public final void handleForegroundTime(long timestamp) {
        SessionHost host = (SessionHost) this.target;
        host.checkThread();
        host.checkResponseFlag();
        if (host.getEventStorage().shouldStartNewSession(timestamp)) {
            // updateFingerprint runs only when a new session is due, not on every foreground call.
            host.getEventStorage().foregroundFlag.set(true);
            ((AppConfig) host.config).getMeasurement().updateFingerprint();
        }
        // The activation time is updated on every call. A session starts whenever the flag is set,
        // including a flag left set by startSessionIfForeground.
        host.getEventStorage().activationTime.set(timestamp);
        // activationTime is already written just above, and startSession writes the same timestamp
        // again when it runs.
        if (host.getEventStorage().foregroundFlag.get()) {
            this.startSession(timestamp);
        }
    }

    @Override
    public BarcodeResult encodeBarcode(String contents, int format, EnumMap hints) {
        // Only format 15 is accepted. The contents get a leading "0" and are encoded as format 8.
        // String.valueOf turns null contents into "0null".
        if (format == 15) {
            // For example, contents "12345678901" with format 15 are passed on as "012345678901"
            // with format 8 and the unchanged hints.
            return ((BarcodeWriter) this.target).encode("0".concat(String.valueOf(contents)), 8, hints);
        }
        Preconditions2.failWithValue("Can only encode UPC-A, but got ".concat(Preconditions.describe(format)));
        return null;
    }

    /**
     * Overwrites any earlier status for the type, so the last call wins; for example, code -20 and
     * code 0 both give API, while code 5 gives UNSET.
     */
    public final void setConsentFromCode(final ConsentType consentType, final int code) {
        final ConsentStatus consentStatus;
        // Mapping: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION, and any
        // other code to UNSET.
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    consentStatus = ConsentStatus.MANIFEST;
                }
                else if (code != 0) {
                    if (code != 30) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    else {
                        consentStatus = ConsentStatus.INITIALIZATION;
                    }
                }
                else {
                    consentStatus = ConsentStatus.API;
                }
            }
            else {
                consentStatus = ConsentStatus.API;
            }
        }
        else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    /**
     * EnumMap accepts a null value here; toString then reads that type as UNSET, the same as a
     * type that was never set.
     */
    public final void setConsent(final ConsentType consentType, final ConsentStatus consentStatus) {
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    @Override
    public String toString() {
        // Only kind 19 has its own text form; every other kind falls back to the superclass
        // toString.
        switch (this.kind) {
            // Writes "1" and then one code per ConsentType in declaration order. Missing entries
            // are written as UNSET. parseConsent reads this format back.
            case 19:
                final StringBuilder sb = new StringBuilder("1");
                // values() is iterated in declaration order, the same order parseConsent reads, so
                // the i-th type always lands at position i + 1.
                for (final ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus;
                    if ((consentStatus = (ConsentStatus) ((EnumMap) this.target).get(consentType)) == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Length-delimited field (protobuf wire type 2): tag, then byte size, then body. The size must
     * be written before the body and must equal the bytes mergeFrom writes through this handler.
     */
    public final void writeMessageField(final int fieldNumber, final Object message, final FieldAccessor2 fieldAccessor2) {
        final CodedWriter codedWriter = (CodedWriter)this.target;
        final ProtoMessage protoMessage = (ProtoMessage)message;
        codedWriter.writeTag(fieldNumber, 2);
        // The size comes from the same fieldAccessor2 that writes the body next, so size and body
        // are both computed with one accessor.
        codedWriter.writeSize(protoMessage.getSerializedSize(fieldAccessor2));
        fieldAccessor2.mergeFrom(protoMessage, this);
    }

    /**
     * Does nothing while the config is disabled. The session id is the timestamp in whole seconds;
     * for example, 12345678 ms gives 12345.
     */
    public final void startSession(final long timestamp) {
        final SessionHost sessionHost = (SessionHost)this.target;
        sessionHost.checkThread();
        final AppConfig config = (AppConfig) sessionHost.config;
        // When the config is disabled nothing below runs, so foregroundFlag stays set and the next
        // handleForegroundTime calls this method again.
        if (config.isEnabled()) {
            sessionHost.getEventStorage().activationTime.set(timestamp);
            // elapsedRealtime is used only for the log line; the session id and every event use
            // the timestamp argument.
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            sessionHost.getLogger().verbose.logWithValue(elapsedRealtime, "Session started, time");
            final long sessionId = timestamp / 1000L;
            // The id is set on the sink and saved in storage before "_s" is logged, and the "_s"
            // bundle carries the same id.
            sessionHost.getEventSink().setSessionId(timestamp, sessionId, "auto", "_sid");
            sessionHost.getEventStorage().sessionId.set(sessionId);
            // Clearing the flag stops handleForegroundTime from starting another session until
            // shouldStartNewSession fires again.
            sessionHost.getEventStorage().foregroundFlag.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            sessionHost.getEventSink().logEvent(timestamp, bundle, "auto", "_s");
            // The referrer is read again at every session start; null and empty both skip "_ssr",
            // since TextUtils.isEmpty covers both.
            final String value = sessionHost.getEventStorage().referrer.get();
            if (!TextUtils.isEmpty((CharSequence)value)) {
                // A fresh bundle is used, so "_ssr" carries only the referrer and not "_sid". It
                // is logged only when the referrer is non-empty.
                bundle = new Bundle();
                bundle.putString("_ffr", value);
                sessionHost.getEventSink().logEvent(timestamp, bundle, "auto", "_ssr");
            }
        }
    }

    @Override
    public Object createWrappedResult() {
        final Object value = this.target;
        // Reads the source again on every call; nothing is cached.
        final Object value2 = ((ResultSource)value).get();
        return new WrappedResult((RawResult)value2);
    }

    @Override
    public Object handleAppSetIdFailure(Task task) {
        final MultiTaskHelper multiTaskHelper = (MultiTaskHelper)this.target;
        // The exception is examined only when both l() and j() return false. Otherwise the task is
        // returned unchanged.
        if (!task.l() && !task.j()) {
            final Exception error = task.getException();
            if (error instanceof StatusException) {
                // Only a StatusException is examined; any other exception, or a null one, fails
                // the instanceof test and the original task is returned.
                final int statusCode = ((StatusException)error).status.statusCode;
                // These status codes fall back to the secondary source's app set ID. 43000 and 15
                // are replaced by failed tasks with readable messages, and any other code returns
                // the original task.
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    // The secondary source's task replaces the failed one as it is, whether it
                    // later succeeds or fails.
                    return ((AppSetIdSource) multiTaskHelper.secondary).getAppSetIdInfo();
                }
                if (statusCode == 43000) {
                    // Tasks.forException gives a task that has already failed with this message.
                    return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                if (statusCode == 15) {
                    return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        return task;
    }

    @Override
    public void schedule(final long time, final Callback3 callback3) {
        // The time and callback are ignored. Both task flags are false, and nothing is posted
        // while value is null.
        final ValueHolder valueHolder = (HandlerValueHolder) ((SourceHolder)this.target).value;
        if (valueHolder != null) {
            final HandlerHolder handlerHolder = (HandlerHolder)valueHolder.source;
            handlerHolder.handler.post(new DelayedTask(4, valueHolder, false, false));
        }
    }

    @Override
    public void scheduleRepeating(final long time, final Callback3 callback3) {
        final Object target = this.target;
        final ValueHolder valueHolder = (HandlerValueHolder) ((SourceHolder)target).value;
        if (valueHolder != null) {
            final HandlerHolder handlerHolder = (HandlerHolder)valueHolder.source;
            // The time is ignored. The third task argument is true only for NORMAL and the fourth
            // only for SLOW.
            final boolean b = callback3 == Callback3.SLOW;
            final boolean b2 = callback3 == Callback3.NORMAL;
            handlerHolder.handler.post(new DelayedTask(4, valueHolder, b2, b));
        }
    }
}
