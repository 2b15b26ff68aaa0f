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
 * Behaviour depends on kind, and target holds a different type for each kind. Every method casts
 * target to the type it expects, so calling a method meant for another kind throws
 * ClassCastException. Kind 19 holds a ConsentType to ConsentStatus EnumMap, and kind 20 holds a
 * CodedWriter.
 */
public final class DispatchHandler implements Callback2, TaskErrorHandler, Mapper, PageNavigator, Dispatcher2, Priority, ResultWrapper, BarcodeEncoder, ValueTransformer, PairCombiner {
    public final int kind;
    public final Object target;

    /**
     * Kind 19 starts with an empty consent map. Every other kind gets a fresh BarcodeWriter(0).
     */
    public DispatchHandler(int kind) {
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
        this.target = new EnumMap(ConsentType.class);
        ((EnumMap)this.target).putAll(consentMap);
    }

    public DispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the format written by toString: a leading '1', then one status character per
     * ConsentType in declaration order. A string that does not start with '1' yields an empty map,
     * which toString writes as all UNSET. A null string throws NullPointerException.
     */
    public static DispatchHandler parseConsent(String consentString) {
        EnumMap consentMap = new EnumMap(ConsentType.class);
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

                consentMap.put(consent, consentStatus);
                index = nextIndex;
            }

            return new DispatchHandler(consentMap);
        } else {
            return new DispatchHandler(19);
        }
    }

    @Override
    public void notifyProgress(DataRequest request) {
        ((ResultCallback4) this.target).notifyProgress(request);
    }

    @Override
    public void accept(Object value) {
        // Any kind not listed falls through to the default branch, which casts value to Throwable.
        switch (this.kind) {
            // On error, the stack trace is printed and the intro screen is popped, but only while
            // the fragment reference is still set.
            case 0: {
                Throwable error = (Throwable) value;
                error.printStackTrace();
                TranslationPracticeIntroFragment fragment = (TranslationPracticeIntroFragment) ((TranslationIntroHolder) this.target).fragment;
                if (fragment != null) {
                    FragmentKt.findNavController(fragment).popBackStack();
                }
                return;
            }
            case 1: {
                List list = (List) value;
                WordListHolder holder = (WordListHolder) this.target;
                ArrayList words = holder.words;
                words.clear();
                words.addAll((Collection) list);
                TutorialPaywallFragment fragment = (TutorialPaywallFragment) holder.paywallView;
                // The bubbles are filled only when exactly four words arrive. Any other count
                // clears the old words and leaves the bubbles unchanged.
                if (fragment != null && words.size() == 4) {
                    final TutorialPaywallBinding binding = (TutorialPaywallBinding) ((BaseFragment) fragment).binding;
                    final TutorialPaywallBubbleView eighthBubbleView = binding.eighthBubbleView;
                    final TutorialPaywallBubbleView fifthBubbleView = binding.fifthBubbleView;
                    final TutorialPaywallBubbleView fourthBubbleView = binding.fourthBubbleView;
                    final TutorialPaywallBubbleView secondBubbleView = binding.secondBubbleView;
                    binding.firstBubbleView.setText(((WordsForPaywallBubbles) words.get(0)).writing);
                    secondBubbleView.setText(((WordsForPaywallBubbles) words.get(0)).translation);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(0), secondBubbleView);
                    binding.thirdBubbleView.setText(((WordsForPaywallBubbles) words.get(1)).writing);
                    fourthBubbleView.setText(((WordsForPaywallBubbles) words.get(1)).translation);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(1), fourthBubbleView);
                    // For the third word the order is swapped: the fifth bubble shows the
                    // translation and the sixth the writing. Visibility always follows the
                    // translation bubble.
                    fifthBubbleView.setText(((WordsForPaywallBubbles) words.get(2)).translation);
                    binding.sixthBubbleView.setText(((WordsForPaywallBubbles) words.get(2)).writing);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(2), fifthBubbleView);
                    binding.seventhBubbleView.setText(((WordsForPaywallBubbles) words.get(3)).writing);
                    eighthBubbleView.setText(((WordsForPaywallBubbles) words.get(3)).translation);
                    TutorialPaywallFragment.updateBubbleVisibility((WordsForPaywallBubbles) words.get(3), eighthBubbleView);
                }
                return;
            }
            case 10: {
                WordDetailsEntry entry = (WordDetailsEntry) value;
                final WordListPresenter wordListPresenter = (WordListPresenter) this.target;
                WordListType type = wordListPresenter.getWordListType();
                AppEvent.EveryDay.ContentPlace place;
                // Only these three list types are tracked. Any other type goes to
                // throwNotSupported and nothing is sent to analytics.
                switch (type) {
                    case KNOWN:
                        place = AppEvent.EveryDay.ContentPlace.StatsKnown;
                        break;
                    case REPEATING:
                        place = AppEvent.EveryDay.ContentPlace.StatsRepeat;
                        break;
                    case DIFFICULT:
                        place = AppEvent.EveryDay.ContentPlace.StatsProblem;
                        break;
                    default:
                        CrashHandlerTask.throwNotSupported();
                        return;
                }
                wordListPresenter.analytics.track(new ContentWordsKnownEvent(entry.text, entry.topicId, entry.wordPriority, place, wordListPresenter.router.getSubLevel()));
                return;
            }
            case 11: {
                final WordsInSentencesAnswerDialogFragment f = (WordsInSentencesAnswerDialogFragment) this.target;
                // Cycles the dot count 1, 2, 3, 1, so the status shows one to three dots after the
                // text.
                f.dotCount++;
                if (f.dotCount > 3) {
                    f.dotCount = 1;
                }
                final StringBuilder sb = new StringBuilder(f.getString(R.string.analyzing_your_answer));
                for (int i = 0; i < f.dotCount; i++) {
                    sb.append(".");
                }
                f.setStatusText(sb.toString());
                return;
            }
            case 12: {
                final boolean b = ((Boolean) value).booleanValue();
                final ExercisePresenterHolder holder = (ExercisePresenterHolder) this.target;
                ArrayList words = holder.words;
                final WordsInSentencesTrainingBinder binder = (WordsInSentencesTrainingBinder) holder.binding;
                // Both branches pass the same text built from words; only the callback differs.
                // Nothing is shown while binder is null.
                if (b) {
                    if (binder != null) {
                        String text = CollectionsKt.M(words, " ", null, null, null, 62);
                        binder.parentFragment.showCorrect(text);
                    }
                } else {
                    if (binder != null) {
                        String text = CollectionsKt.M(words, " ", null, null, null, 62);
                        binder.parentFragment.showIncorrect(text);
                    }
                }
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                error.printStackTrace();
                WordsInSentencesIntroFragment fragment = (WordsInSentencesIntroFragment) ((WordsInSentencesIntroPresenter) this.target).fragment;
                if (fragment != null) {
                    FragmentKt.findNavController(fragment).popBackStack();
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            // Each SimilarWordItem becomes a row of id and options. The rows are written through
            // QueryTask kind 26 on the dao's database.
            case 3: {
                List list = (List) value;
                SimilarWordsRepository repository = ((SimilarWordsHolder) this.target).modelHolder;
                Iterable iterable = (Iterable) list;
                ArrayList rows = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (SimilarWordItem item : (Iterable<SimilarWordItem>) iterable) {
                    rows.add(new SimilarWordRow(item.getId(), item.getOptions()));
                }
                SimilarWordsDao dao = repository.dao;
                return DatabaseCalls.run(dao.database, new QueryTask(dao, 26, rows));
            }
            case 4: {
                TopicsResponse response = (TopicsResponse) value;
                return ((TopicsMapper) this.target).map(response);
            }
            case 5: {
                W2wActivateResponse response = (W2wActivateResponse) value;
                // LinkedHashMap keeps the parameters in insertion order. The response is saved
                // before the event is reported.
                LinkedHashMap params = new LinkedHashMap();
                ((UpdateW2wAccessWorker) this.target).w2wUseCase.save(response);
                params.put("has_access", response.hasAccess());
                params.put("expire_at", response.getExpireDateMs());
                ParamsEvent event = new ParamsEvent(params);
                EventReporter.report(event);
                return new EventResult(event);
            }
            case 9: {
                VocabularyTestDataModel model = (VocabularyTestDataModel) value;
                IdiomsViewModel viewModel = (IdiomsViewModel) this.target;
                DeferredSource source = viewModel.userRepository.fetch(model.getId());
                // Fetches user data by the model id and maps it through PathInterpolator kind 21.
                PathInterpolator callback = new PathInterpolator(viewModel, 21, model);
                return new MapObservable(source, callback, 0);
            }
            case 15: {
                List list = (List) value;
                // True only when the number of distinct keys equals the target list size. For
                // example, a target of 3 and keys a, b, a, c gives 3 distinct keys, so the result
                // is true.
                int expectedSize = ((List) this.target).size();
                HashSet seenKeys = new HashSet<>();
                ArrayList distinct = new ArrayList<>();
                // keeps the first item for every key
                for (Object item : (Iterable) list) {
                    if (seenKeys.add(((KeyedItem) item).key)) {
                        distinct.add(item);
                    }
                }
                return expectedSize == distinct.size();
            }
            // Any other kind treats value as an Integer index and wraps it in OperationHolder kind
            // 6.
            default: {
                Integer index = (Integer) value;
                return ((MapObservable) this.target).transform(new OperationHolder(6, index));
            }
        }
    }

    @Override
    public boolean goToPreviousPage(View view) {
        // The index comes from the passed pager, while the move goes to the callback's pager. The
        // move is smooth, and it happens only while user input is enabled.
        ViewPager2 pager = (ViewPager2) view;
        androidx.viewpager2.widget.e callback = (androidx.viewpager2.widget.e) this.target;
        int previousItem = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = callback.d;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItemInternal(previousItem, true);
        }

        // Reports the event as handled even when the page did not move.
        return true;
    }

    /**
     * Only an empty origin is accepted, and it is logged as "_err" under origin "auto". Any
     * non-empty origin goes to failWithState.
     */
    @Override
    public void logEvent(String origin, String event, Bundle params) {
        boolean empty = TextUtils.isEmpty(origin);
        EventDispatcher2 disp = (EventDispatcher2) this.target;
        if (empty) {
            disp.logInternalEvent("auto", "_err", params, true, true, System.currentTimeMillis());
            return;
        }
        Preconditions2.failWithState("Unexpected call on client side");
    }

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
            ActivityManager.getMyMemoryState(procInfo);
            if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                host.getLogger().verbose.log("Detected application was in foreground");
                this.startSession(System.currentTimeMillis());
            }
        }
    }

    public final void handleForegroundTime(long timestamp) {
        SessionHost host = (SessionHost) this.target;
        host.checkThread();
        host.checkResponseFlag();
        if (host.getEventStorage().shouldStartNewSession(timestamp)) {
            host.getEventStorage().foregroundFlag.set(true);
            ((AppConfig) host.config).getMeasurement().updateFingerprint();
        }
        // The activation time is updated on every call. A session starts whenever the flag is set,
        // including a flag left set by startSessionIfForeground.
        host.getEventStorage().activationTime.set(timestamp);
        if (host.getEventStorage().foregroundFlag.get()) {
            this.startSession(timestamp);
        }
    }

    @Override
    public BarcodeResult encodeBarcode(String contents, int format, EnumMap hints) {
        // Only format 15 is accepted. The contents get a leading "0" and are encoded as format 8.
        // String.valueOf turns null contents into "0null".
        if (format == 15) {
            return ((BarcodeWriter) this.target).encode("0".concat(String.valueOf(contents)), 8, hints);
        }
        Preconditions2.failWithValue("Can only encode UPC-A, but got ".concat(Preconditions.describe(format)));
        return null;
    }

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

    public final void setConsent(final ConsentType consentType, final ConsentStatus consentStatus) {
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Writes "1" and then one code per ConsentType in declaration order. Missing entries
            // are written as UNSET. parseConsent reads this format back.
            case 19:
                final StringBuilder sb = new StringBuilder("1");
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
     * first is the upper level and second the lower. The estimate is correct / total * (upper -
     * lower) + lower. For example, 3 of 4 correct with levels 60 and 20 gives 0.75 * 40 + 20 = 50.
     */
    @Override
    public Object apply(Object first, Object second) {
        Integer upperLevel = (Integer) first;
        Integer lowerLevel = (Integer) second;
        float range = upperLevel.intValue() - lowerLevel.intValue();
        ConfirmationCalculator calculator = (ConfirmationCalculator) this.target;
        VocabularyTestResultModel result = calculator.result;
        // With a total of 0 the ratio is NaN. The estimate then casts to 0, and 0 == 0 counts as
        // all correct.
        float estimatedLevel = (float) result.getCorrectAnswer() / result.getTotalAnswer() * range + lowerLevel.intValue();
        boolean allCorrect;
        if (result.getCorrectAnswer() == result.getTotalAnswer()) {
            allCorrect = true;
        } else {
            allCorrect = false;
        }

        SpecialTasksConfirmation confirmation;
        if (allCorrect) {
            confirmation = SpecialTasksConfirmation.CONFIRMED;
        } else if (result.getCorrectAnswer() + 1 == result.getTotalAnswer()) {
            confirmation = SpecialTasksConfirmation.HALF_CONFIRMED;
        } else {
            confirmation = SpecialTasksConfirmation.NOT_CONFIRMED;
        }

        int correctAnswer = result.getCorrectAnswer();
        int totalAnswer = result.getTotalAnswer();
        // both levels are rounded to the nearest multiple of 5
        int roundedLowerLevel = (lowerLevel.intValue() + 2) / 5 * 5;
        // The estimate is truncated before rounding. For example, 52.9 becomes 52, and (52 + 2) /
        // 5 * 5 = 50, while 53 gives 55.
        int roundedEstimatedLevel = ((int) estimatedLevel + 2) / 5 * 5;
        LanguageLevel level = (LanguageLevel) CollectionsKt.F(calculator.levelSource.getLevels());
        return new VocabularyTestResult(confirmation, totalAnswer, correctAnswer, roundedLowerLevel, roundedEstimatedLevel, level);
    }

    /**
     * Length-delimited field (protobuf wire type 2): tag, then byte size, then body. The size must
     * be written before the body and must equal the bytes mergeFrom writes through this handler.
     */
    public final void writeMessageField(final int fieldNumber, final Object message, final FieldAccessor2 fieldAccessor2) {
        final CodedWriter codedWriter = (CodedWriter)this.target;
        final ProtoMessage protoMessage = (ProtoMessage)message;
        codedWriter.writeTag(fieldNumber, 2);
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
        if (config.isEnabled()) {
            sessionHost.getEventStorage().activationTime.set(timestamp);
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            sessionHost.getLogger().verbose.logWithValue(elapsedRealtime, "Session started, time");
            final long sessionId = timestamp / 1000L;
            sessionHost.getEventSink().setSessionId(timestamp, sessionId, "auto", "_sid");
            sessionHost.getEventStorage().sessionId.set(sessionId);
            // Clearing the flag stops handleForegroundTime from starting another session until
            // shouldStartNewSession fires again.
            sessionHost.getEventStorage().foregroundFlag.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            sessionHost.getEventSink().logEvent(timestamp, bundle, "auto", "_s");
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
                final int statusCode = ((StatusException)error).status.statusCode;
                // These status codes fall back to the secondary source's app set ID. 43000 and 15
                // are replaced by failed tasks with readable messages, and any other code returns
                // the original task.
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return ((AppSetIdSource) multiTaskHelper.secondary).getAppSetIdInfo();
                }
                if (statusCode == 43000) {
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
