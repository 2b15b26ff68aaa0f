// The other branches of the R8-merged Function1 AiDialogResponseHandler, AiDialogViewModel's
// callbacks: the start's and a message's responses (kinds 0, 1 and the default), the stored
// scenario's fresh state (3), the speech recognition's answer and failure (4, 5), the send failure
// (6), the tip and its failure (7, 8). AiDialogViewModel answers them with lambdas of its own;
// these name classes no file declares (PropertyReference, HttpStatusException, StateHolder2,
// AiDialogSttBundle, AiDialogWordItem, NoOpAction, TipSaver, ErrorLogger). Kind 2 (the conversation
// start's failure) stands in AiDialogResponseHandler.java. Out of the build.
package app.core;

import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.data.server.AiDialogSttResponse;
import com.daldano.data.server.AiDialogTipResponse;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single Function1 that serves nine AiDialogViewModel callbacks, with kind choosing the branch.
 * The argument type depends on kind: a message response, a Throwable, an STT bundle, an STT
 * response or a tip response. Any kind above 8 falls to the default, which handles a message
 * response.
 */
public final /* synthetic */ class AiDialogResponseHandler implements Function1 {
    /**
     * Chooses the branch in invoke and, with it, the type the argument must have. It is fixed at
     * construction, and any kind without its own case below, a negative one included, takes the
     * default branch.
     */
    public final /* synthetic */ int kind;
    /**
     * Every branch reads and writes through this one view model, mainly its stateLiveData and
     * inputStateLiveData holders. Handlers built for the same view model therefore share that
     * state.
     */
    public final /* synthetic */ AiDialogViewModel viewModel;

    /**
     * Nothing checks that kind matches the callback the handler is registered for. A mismatched
     * argument fails only at the cast inside invoke, with a ClassCastException.
     */
    public /* synthetic */ AiDialogResponseHandler(AiDialogViewModel aiDialogViewModel, int kind) {
        this.kind = kind;
        this.viewModel = aiDialogViewModel;
    }

    /**
     * Each branch casts obj to its kind's type and rejects null through
     * Intrinsics.checkNotNullParameter. It then updates the view model and yields Unit.INSTANCE,
     * so the result is always Unit whatever the kind.
     */
    @Override // kotlin.jvm.functions.Function1
    public final /* synthetic */ Object invoke(final Object obj) {
        // Only branch 3 sets this, and it stays 0 when the bundle has no word items.
        int translatedCount = 0;
        // Read once into a final local, so every branch works on the same view model reference.
        final AiDialogViewModel aiDialogViewModel = this.viewModel;
        return switch (this.kind) {
            // This branch, unlike 1 and the default, clears aiRequestRetryCount before handling
            // the response, so a success here resets earlier retries.
            case 0 -> {
                // The cast lets null through, so the null check two lines below is what stops a
                // null response before any field changes.
                AiDialogMessageResponse response = (AiDialogMessageResponse) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(response, "it");
                aiDialogViewModel.aiRequestRetryCount = 0;
                // Success handling is delegated to the view model. Branch 1 and the default make
                // the same call, so this branch differs from them only in the reset above.
                aiDialogViewModel.handleMessageResponse(response);
                yield Unit.INSTANCE;
            }
            // Does the same work as the default branch. The retry count is left as it is, so
            // failed attempts counted earlier still count after this response.
            case 1 -> {
                AiDialogMessageResponse response = (AiDialogMessageResponse) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(response, "it");
                aiDialogViewModel.handleMessageResponse(response);
                yield Unit.INSTANCE;
            }
            // Case 2 (the conversation start's failure) stands in AiDialogResponseHandler.java.
            case 3 -> {
                // The bundle's id, title, subtitle, topic and language go into the new training
                // state unchanged. Only its items are reduced, to two counts.
                AiDialogSttBundle bundle = (AiDialogSttBundle) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(bundle, "it");
                // Here the training state is replaced outright, while the other branches copy the
                // current one.
                StateHolder2 stateHolder = aiDialogViewModel.stateLiveData;
                long id = bundle.id;
                String title = bundle.title;
                String subtitle = bundle.subtitle;
                String topic = bundle.topic;
                List<AiDialogWordItem> list = bundle.items;
                // size counts every item, translated or not. It and translatedCount become the
                // sixth and seventh arguments of the new AiDialogTrainingState.
                int size = list.size();
                Iterable iterable = list;
                // An empty collection skips the count and leaves translatedCount at 0. An iterable
                // that is not a Collection is always iterated.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator iterator = iterable.iterator();
                    int count = 0;
                    while (iterator.hasNext()) {
                        // Counts only items with a non-null translation. If the count wraps below
                        // zero it throws rather than storing a negative number. For example,
                        // translations [a, null, b] give 2 out of a size of 3.
                        if (((AiDialogWordItem) iterator.next()).translation != null && (count = count + 1) < 0) {
                            CollectionOverflow.throwCountOverflow();
                            throw null;
                        }
                    }
                    translatedCount = count;
                }
                // Replaces any earlier state with a fresh one built from the bundle, so nothing
                // from a previous conversation carries over.
                stateHolder.setValue(new AiDialogTrainingState(id, title, subtitle, topic, bundle.language, size, translatedCount, null, EmptyCollections.INSTANCE, null, false, false, true, null, null, null, null, false, null, 0, true));
                // The input state is rebuilt as well, with the second flag false and
                // RecordStateNone. A new conversation therefore starts with a fresh recording
                // state.
                StateHolder2 inputStateHolder = aiDialogViewModel.inputStateLiveData;
                // The first flag is true only when NotificationPermissionChecker reports no
                // permission and preference property 0 is true. Both holders are set before
                // startConversation runs.
                inputStateHolder.setValue(new AiDialogUserInputState(!NotificationPermissionChecker.hasPermission(aiDialogViewModel.recorder.context) && ((Boolean) aiDialogViewModel.recordPermissionDialogPref.getValue(AiDialogViewModel.$$delegatedProperties[0])).booleanValue(), false, RecordStateNone.INSTANCE));
                aiDialogViewModel.startConversation();
                yield Unit.INSTANCE;
            }
            case 4 -> {
                AiDialogSttResponse response = (AiDialogSttResponse) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(response, "it");
                // The transcription is sent before the input state returns to RecordStateNone.
                aiDialogViewModel.sendUserMessage(response.getTranscription());
                StateHolder2 inputStateHolder = aiDialogViewModel.inputStateLiveData;
                AiDialogUserInputState inputState = (AiDialogUserInputState) inputStateHolder.getValue();
                // When no input state has been set yet, null is written back unchanged. Otherwise
                // a copy carrying RecordStateNone is written.
                if (inputState != null) {
                    inputState = AiDialogUserInputState.copy(inputState, false, false, RecordStateNone.INSTANCE, 3);
                }
                inputStateHolder.setValue(inputState);
                yield Unit.INSTANCE;
            }
            case 5 -> {
                // After an STT failure, the recording state is cleared and CantGetStt is reported.
                Throwable error = (Throwable) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(error, "it");
                StateHolder2 stateHolder = aiDialogViewModel.stateLiveData;
                // Both holders in this branch follow the same pattern: a null current value is
                // written back as null, and a present one is replaced by a copy.
                AiDialogTrainingState state = (AiDialogTrainingState) stateHolder.getValue();
                if (state != null) {
                    state = AiDialogTrainingState.copy(state, 0, 0, null, null, null, false, true, false, null, null, null, null, null, 0, 2094975);
                }
                stateHolder.setValue(state);
                StateHolder2 inputStateHolder = aiDialogViewModel.inputStateLiveData;
                AiDialogUserInputState inputState = (AiDialogUserInputState) inputStateHolder.getValue();
                if (inputState != null) {
                    inputState = AiDialogUserInputState.copy(inputState, false, false, RecordStateNone.INSTANCE, 3);
                }
                inputStateHolder.setValue(inputState);
                // All three failure branches report through the static
                // AiPaywallTracker.reportFailure, with the view model's errorReporter, the current
                // conversation id and HelpAction.AiAnswer. Only the AiAnswerError value and the
                // error differ between them.
                AiPaywallTracker.reportFailure(aiDialogViewModel.errorReporter, aiDialogViewModel.getConversationId(), HelpAction.AiAnswer, AiAnswerError.CantGetStt, error);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                Throwable error = (Throwable) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(error, "it");
                StateHolder2 stateHolder = aiDialogViewModel.stateLiveData;
                AiDialogTrainingState state = (AiDialogTrainingState) stateHolder.getValue();
                if (state != null) {
                    // After a send failure, the state flag is raised and CantSendMessage is
                    // reported before the input state is updated.
                    state = AiDialogTrainingState.copy(state, 0, 0, null, null, null, true, false, false, null, null, null, null, null, 0, 2091903);
                }
                // Runs even when the state is null, in which case null is simply stored again.
                stateHolder.setValue(state);
                AiPaywallTracker.reportFailure(aiDialogViewModel.errorReporter, aiDialogViewModel.getConversationId(), HelpAction.AiAnswer, AiAnswerError.CantSendMessage, error);
                StateHolder2 inputStateHolder = aiDialogViewModel.inputStateLiveData;
                AiDialogUserInputState inputState = (AiDialogUserInputState) inputStateHolder.getValue();
                if (inputState != null) {
                    // This copy passes true as its second flag where branches 4 and 5 pass false.
                    // It passes null where they pass RecordStateNone.
                    inputState = AiDialogUserInputState.copy(inputState, false, true, null, 5);
                }
                inputStateHolder.setValue(inputState);
                yield Unit.INSTANCE;
            }
            case 7 -> {
                AiDialogTipResponse response = (AiDialogTipResponse) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(response, "it");
                // The view model's errorReporter serves here for saving the tip, not only for
                // reporting.
                AiPaywallTracker paywallTracker = aiDialogViewModel.errorReporter;
                long conversationId = aiDialogViewModel.getConversationId();
                String tipText = response.getTipText();
                // The tip text is saved asynchronously through the paywall fetch for this
                // conversation, and its errors are only logged. The state update below does not
                // wait for it.
                NoOpAction noOpAction = new NoOpAction(23);
                // getClass() is called only so that a null tracker throws NullPointerException
                // before the fetch starts.
                paywallTracker.getClass();
                DeferredSource source = paywallTracker.scenarioStore.fetch(conversationId);
                // The fetched scenario is mapped through PaywallMapper, bound to the same tracker,
                // before TipSaver receives it.
                MapObservable mapObservable = new MapObservable(source, new PaywallMapper(paywallTracker, 1), 0);
                // Success goes to TipSaver with the tip text and the no-op action. Failures go to
                // ErrorLogger, so a failed save never reaches the view model's state.
                JsonAndRxUtils.subscribeSingleOnMain(mapObservable, new TipSaver(paywallTracker, tipText, noOpAction, 2), new ErrorLogger(17));
                final StateHolder2 stateHolder = aiDialogViewModel.stateLiveData;
                AiDialogTrainingState state = (AiDialogTrainingState) stateHolder.getValue();
                if (state != null) {
                    // The tip pairs the response's text with its translation.
                    Tip tip = new Tip(response.getTipText(), response.getTranslation());
                    // Each tip received raises tipCount by one, for example from 2 to 3. A missing
                    // state counts as 0.
                    final Object current = stateHolder.getValue();
                    state = AiDialogTrainingState.copy(state, 0, 0, tip, null, null, false, false, false, null, null, null, null, null, current == null ? 1 : 1 + ((AiDialogTrainingState) current).tipCount, 1572735);
                }
                // Also written when the state was null, in which case no tip is stored and the
                // count does not rise.
                stateHolder.setValue(state);
                yield Unit.INSTANCE;
            }
            case 8 -> {
                Throwable error = (Throwable) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(error, "it");
                StateHolder2 stateHolder = aiDialogViewModel.stateLiveData;
                AiDialogTrainingState state = (AiDialogTrainingState) stateHolder.getValue();
                if (state != null) {
                    // On a hint failure the tip becomes NoTip, so an earlier tip is not left
                    // showing.
                    state = AiDialogTrainingState.copy(state, 0, 0, NoTip.INSTANCE, null, null, false, false, false, null, null, null, null, null, 0, 2097023);
                }
                stateHolder.setValue(state);
                // Reported after the state update, so the NoTip state is already in place when the
                // failure goes out.
                AiPaywallTracker.reportFailure(aiDialogViewModel.errorReporter, aiDialogViewModel.getConversationId(), HelpAction.AiAnswer, AiAnswerError.CantGetHint, error);
                yield Unit.INSTANCE;
            }
            // Covers every kind without its own case and makes the same single call as branch 1.
            default -> {
                AiDialogMessageResponse response = (AiDialogMessageResponse) obj;
                PropertyReference[] properties = AiDialogViewModel.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(response, "it");
                aiDialogViewModel.handleMessageResponse(response);
                yield Unit.INSTANCE;
            }
        };
    }
}
