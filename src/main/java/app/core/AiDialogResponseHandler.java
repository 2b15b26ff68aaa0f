package app.core;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

/**
 * A single Function1 that serves nine AiDialogViewModel callbacks, with kind choosing the branch.
 * Kind 2, the conversation start's failure (AiDialogViewModel.startConversation), is here; the other
 * kinds wait in AiDialogResponseHandler.screens.java.
 */
public final /* synthetic */ class AiDialogResponseHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AiDialogViewModel viewModel;

    public /* synthetic */ AiDialogResponseHandler(AiDialogViewModel aiDialogViewModel, int kind) {
        this.kind = kind;
        this.viewModel = aiDialogViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final /* synthetic */ Object invoke(final Object obj) {
        final AiDialogViewModel aiDialogViewModel = this.viewModel;
        return switch (this.kind) {
            case 2 -> {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                HttpException httpException = error instanceof HttpException ? (HttpException) error : null;
                // Only HTTP 400 sends Error (the error dialog). Every failure still gets the state
                // update and the CantGetMessage report below.
                if (httpException != null && httpException.code() == 400) {
                    aiDialogViewModel.getNavigationLiveData().send(AiDialogsScreenNavigationCommand.Error.INSTANCE);
                }
                MutableLiveData<AiDialogTrainingState> stateHolder = aiDialogViewModel.getStateLiveData();
                AiDialogTrainingState state = stateHolder.getValue();
                // While no state has been set, null is written back unchanged instead of building
                // a new state; the other branches follow the same rule.
                if (state != null) {
                    state = state.copy(state.getConversationId(), state.getScenario(), state.getCompanionName(), state.getCompanionRole(), state.getCompanionAvatar(),
                            state.getTasksTotalCount(), state.getTasksCompletedCount(), state.getTipState(), state.getMessages(), state.getOutcomeMessage(), state.isSendTextMessageError(),
                            state.isSendVoiceMessageError(), false, state.getSpeakingMessageId(), state.getSpeakingLoadingMessageId(), state.getSpeakingLoadingErrorMessageId(), "conversation_start_message",
                            state.isConversationOver(), state.isLikeRated(), state.getHintsCount(), state.getShowTooltip());
                }
                stateHolder.setValue(state);
                AiPaywallTracker.reportFailure(aiDialogViewModel.getErrorReporter(), aiDialogViewModel.conversationId(), HelpAction.AiAnswer, AiAnswerError.CantGetMessage, error);
                yield Unit.INSTANCE;
            }
            // The other kinds wait in AiDialogResponseHandler.screens.java.
            default -> null;
        };
    }
}
