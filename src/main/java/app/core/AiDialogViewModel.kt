package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.daldano.data.server.AiDialogMessageResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.json.Json
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Keeps the conversation and input state in LiveData and mirrors both into SavedStateHandle as
 * JSON so they survive process death. The callbacks follow AiDialogResponseHandler, the compiled
 * form of this class's lambdas.
 */
class AiDialogViewModel(
    val repository: PaywallExperimentManager,
    val speechPlayer: EventTracker,
    val featureFlags: NetworkMonitor,
    val recorder: AudioRecorder,
    val savedStateHandle: SavedStateHandle,
    val errorReporter: AiPaywallTracker,
    appComponent: AppComponent2
) : BaseViewModel() {

    var audioFile: File? = null
    var aiRequestRetryCount = 0

    val stateLiveData = MutableLiveData<AiDialogTrainingState>()
    val navigationLiveData = EventChannel<AiDialogsScreenNavigationCommand>()
    val inputStateLiveData = MutableLiveData<AiDialogUserInputState>()

    /** Whether the keyboard is offered first while the microphone is not allowed yet. */
    var isShouldShowRecordPermissionDialog: Boolean by appComponent.shouldShowRecordPermissionDialogPref()

    val trainingState: MutableLiveData<AiDialogTrainingState> = stateLiveData
    val inputState: MutableLiveData<AiDialogUserInputState> = inputStateLiveData
    val navigationCommands: EventChannel<AiDialogsScreenNavigationCommand> = navigationLiveData

    /** What AiDialogTrainingFragment observes. */
    val state: MutableLiveData<AiDialogTrainingState> = stateLiveData
    val userInputState: MutableLiveData<AiDialogUserInputState> = inputStateLiveData
    val navigationEvent: EventChannel<AiDialogsScreenNavigationCommand> = navigationLiveData

    init {
        // The restore path reads saved JSON and does not start the conversation again.
        val restored = restoreState()
        if (restored == null) {
            // A missing conversationId argument falls back to 0L.
            val conversationId: Long = savedStateHandle.get<Long>("conversationId") ?: 0L
            disposables.add(
                (repository.analyticsTracker.observeScenario(conversationId) as Single<AiDialogScenarioModel>)
                    .subscribeOnMain(action = ::onScenario, onError = { it.printStackTrace() })
            )
        } else {
            // One of the pair may still be null and is then assigned as null.
            trainingState.value = restored.first
            inputState.value = restored.second
        }
    }

    override fun pause() {
        speechPlayer.release()
        stateLiveData.value = stateLiveData.value?.copy(
            speakingMessageId = null,
            speakingLoadingMessageId = null,
            speakingLoadingErrorMessageId = null
        )
    }

    /**
     * A fresh state from the stored scenario, so nothing from a previous conversation carries over;
     * the keyboard comes first when the microphone is not allowed and the dialog about it is still
     * to be shown. Then the conversation starts (AiDialogResponseHandler case 3).
     */
    private fun onScenario(scenario: AiDialogScenarioModel) {
        stateLiveData.value = AiDialogTrainingState(
            conversationId = scenario.conversationId,
            scenario = scenario.scenario,
            companionName = scenario.aiCharacterName,
            companionRole = scenario.aiCharacterRole,
            companionAvatar = scenario.avatar,
            tasksTotalCount = scenario.tasks.size,
            tasksCompletedCount = scenario.tasks.count { it.finishedAt != null },
            messages = emptyList(),
        )
        inputStateLiveData.value = AiDialogUserInputState(
            !NotificationPermissionChecker.hasPermission(featureFlags.context) && isShouldShowRecordPermissionDialog,
            false,
            RecordStateNone
        )
        startConversation()
    }

    fun restoreState(): Pair<AiDialogTrainingState?, AiDialogUserInputState?>? {
        // ignoreUnknownKeys lets JSON saved with extra fields still decode.
        val json = Json { ignoreUnknownKeys = true }
        val trainingState = savedStateHandle.get<String>("state")?.let { serialized ->
            json.decodeFromString(AiDialogTrainingState.serializer(), serialized)
        }
        val viewState = savedStateHandle.get<String>("input_state")?.let { serialized ->
            json.decodeFromString(AiDialogUserInputState.serializer(), serialized)
        }

        // Null is returned only when both keys are missing, so a caller can tell a fresh start
        // from a partial restore.
        if (trainingState == null && viewState == null) {
            return null
        }

        return trainingState to viewState
    }

    fun saveState() {
        val json = Json { ignoreUnknownKeys = true }

        // A null LiveData value leaves the saved key as it was, so an older snapshot can outlive a
        // cleared state.
        stateLiveData.value?.let { state ->
            savedStateHandle["state"] = json.encodeToString(AiDialogTrainingState.serializer(), state)
        }
        inputStateLiveData.value?.let { viewState ->
            savedStateHandle["input_state"] = json.encodeToString(AiDialogUserInputState.serializer(), viewState)
        }
    }

    fun startConversation() {
        val isOnline = ColorAnimator.isNetworkAvailable(featureFlags.context)

        if (isOnline) {
            stateLiveData.value = stateLiveData.value?.copy(isWaitingForAiMessage = true, loadingErrorMessageId = null)
            disposables.add(
                repository.startConversation(conversationId())
                    .subscribeOnMain(
                        action = { response ->
                            // A success here resets earlier retries (AiDialogResponseHandler case 0).
                            aiRequestRetryCount = 0
                            handleMessageResponse(response)
                        },
                        // A failed start is marked for a retry and reported; HTTP 400 also shows the
                        // error dialog.
                        onError = { error -> AiDialogResponseHandler(this, 2).invoke(error) }
                    )
            )
            return
        }

        // Offline, "conversation_start_message" is kept as the failed message, so a retry
        // through showNextMessage routes back to startConversation.
        stateLiveData.value = stateLiveData.value?.copy(isWaitingForAiMessage = false, loadingErrorMessageId = "conversation_start_message")

        AiPaywallTracker.reportFailure(
            errorReporter,
            conversationId(),
            HelpAction.AiAnswer,
            AiAnswerError.NetworkError,
            null
        )
    }

    /**
     * Returns 0L until the first state arrives from the DAO or from a restore.
     */
    fun conversationId(): Long = stateLiveData.value?.conversationId ?: 0L

    fun loadMessage(
        conversationId: Long,
        nextMessageId: String,
    ) {
        disposables.add(
            repository.loadMessage(conversationId, nextMessageId).subscribeOnMain(
                action = { message -> handleMessageResponse(message) },
                onError = { error -> ActionDispatcher(this, 2, nextMessageId).invoke(error) }
            )
        )
    }

    fun loadTip() {
        stateLiveData.value = stateLiveData.value?.copy(tipState = TipLoading)

        disposables.add(
            repository.loadTip(conversationId())
                .subscribeOnMain(
                    action = { response ->
                        // Each tip received raises hintsCount by one (AiDialogResponseHandler case 7).
                        val current = stateLiveData.value
                        stateLiveData.value = current?.copy(
                            tipState = Tip(response.tipText, response.translation),
                            hintsCount = current.hintsCount + 1
                        )
                        saveState()
                    },
                    onError = { error ->
                        // On a failure the tip becomes NoTip, so an earlier tip is not left showing.
                        stateLiveData.value = stateLiveData.value?.copy(tipState = NoTip)
                        AiPaywallTracker.reportFailure(errorReporter, conversationId(), HelpAction.AiAnswer, AiAnswerError.CantGetHint, error)
                    }
                )
        )
    }

    fun playMessageAudio(
        messageId: String,
    ) {
        speechPlayer.release()

        // A message with no speech, or an unknown id, returns early, but only after the current
        // playback is stopped.
        val speech = stateLiveData.value?.messages?.firstOrNull { message ->
            (message.id == messageId)
        }?.url ?: return

        stateLiveData.value = stateLiveData.value?.copy(speakingLoadingMessageId = messageId, speakingLoadingErrorMessageId = null)
        disposables.add(
            EventTracker.loadSpeech(speech)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { speechAudio ->
                    // The message shows as playing once its speech starts (PlaybackPreparedListener).
                    speechPlayer.play(speechAudio) {
                        stateLiveData.value = stateLiveData.value?.copy(
                            speakingMessageId = messageId,
                            speakingLoadingMessageId = null
                        )
                    }
                }
                .subscribe(
                    {
                        stateLiveData.value = stateLiveData.value?.copy(speakingMessageId = null)
                    },
                    {
                        // A speech that cannot be fetched marks the message (TypedHolder.reportAudioError).
                        stateLiveData.value = stateLiveData.value?.copy(
                            speakingLoadingMessageId = null,
                            speakingLoadingErrorMessageId = messageId
                        )
                        it.printStackTrace()
                    }
                )
        )
    }

    fun showNextMessage(nextMessageId: String) {
        val isOnline = ColorAnimator.isNetworkAvailable(featureFlags.context)

        if (isOnline) {
            stateLiveData.value = stateLiveData.value?.copy(isWaitingForAiMessage = true, loadingErrorMessageId = null)
            inputStateLiveData.value = inputStateLiveData.value?.copy(
                isUserInputEnabled = false
            )

            val actor = stateLiveData.value
            if (actor != null) {
                // This sentinel id marks a start that failed, not a real message id.
                if (nextMessageId == "conversation_start_message") {
                    startConversation()
                } else {
                    loadMessage(actor.conversationId, nextMessageId)
                }
            }
            return
        }

        stateLiveData.value = stateLiveData.value?.copy(isWaitingForAiMessage = false, loadingErrorMessageId = nextMessageId)
    }

    fun sendAudioFile(audioFile: File) {
        val isOnline = ColorAnimator.isNetworkAvailable(featureFlags.context)
        // This holds the LiveData itself, not a snapshot, so every copy reads the latest value.
        val currentViewState = inputStateLiveData

        if (isOnline) {
            currentViewState.value = currentViewState.value?.copy(voiceRecordState = LoadingState)

            disposables.add(
                repository.sendFileToStt(conversationId(), audioFile)
                    .subscribeOnMain(
                        action = { response ->
                            // The transcription is sent before the input returns to RecordStateNone
                            // (AiDialogResponseHandler case 4).
                            sendUserMessage(response.transcription)
                            currentViewState.value = currentViewState.value?.copy(voiceRecordState = RecordStateNone)
                        },
                        onError = { error -> onVoiceError(error) }
                    )
            )
            return
        }
        stateLiveData.value = stateLiveData.value?.copy(tipState = null, isSendVoiceMessageError = true)
        currentViewState.value = currentViewState.value?.copy(voiceRecordState = RecordStateNone)

        AiPaywallTracker.reportFailure(
            errorReporter,
            conversationId(),
            HelpAction.AiAnswer,
            AiAnswerError.NetworkError,
            null
        )
    }

    /** After an STT failure the recording state is cleared and CantGetStt is reported (case 5). */
    private fun onVoiceError(error: Throwable) {
        stateLiveData.value = stateLiveData.value?.copy(tipState = null, isSendVoiceMessageError = true)
        inputStateLiveData.value = inputStateLiveData.value?.copy(voiceRecordState = RecordStateNone)
        AiPaywallTracker.reportFailure(errorReporter, conversationId(), HelpAction.AiAnswer, AiAnswerError.CantGetStt, error)
    }

    /** Pressing the record button records once the microphone is allowed, else asks for it. */
    fun startAudioRecording() {
        if (!NotificationPermissionChecker.hasPermission(featureFlags.context)) {
            navigationLiveData.send(AiDialogsScreenNavigationCommand.ShowRecordPermission)
            return
        }
        val file = File(featureFlags.context.filesDir, "brightfiles/ai_dialogs/record_${System.currentTimeMillis()}.mp4")
        audioFile = file
        recorder.start(file)
        inputStateLiveData.value = inputStateLiveData.value?.copy(voiceRecordState = RecordStateRecording(0f))
    }

    fun finishAudioRecording() {
        val file = audioFile ?: return
        audioFile = null
        recorder.stop()
        sendAudioFile(file)
    }

    fun cancelAudioRecording() {
        audioFile?.delete()
        audioFile = null
        recorder.stop()
        inputStateLiveData.value = inputStateLiveData.value?.copy(voiceRecordState = RecordStateNone)
    }

    fun onSwitchToKeyboardButtonClicked() {
        inputStateLiveData.value = inputStateLiveData.value?.copy(isKeyboardInputMode = true)
    }

    fun onSwitchToMicrophoneButtonClicked() {
        inputStateLiveData.value = inputStateLiveData.value?.copy(isKeyboardInputMode = false)
    }

    fun onTasksClicked() {
        navigationLiveData.send(AiDialogsScreenNavigationCommand.ShowTasks(conversationId()))
    }

    /** Shows or hides the translation under a tutor's message (its translation icon). */
    fun onTranslationToggle(messageId: String) {
        stateLiveData.value = stateLiveData.value?.let { state ->
            state.copy(messages = state.messages.map { if (it.id == messageId) it.copy(isExpanded = !it.isExpanded) else it })
        }
        saveState()
    }

    /** The like or dislike of the finished dialog. */
    fun rate(isLiked: Boolean) {
        stateLiveData.value = stateLiveData.value?.copy(isLikeRated = isLiked)
        saveState()
    }

    /** Leaving a dialog under way asks first whether to abort it; a finished one just closes. */
    fun onExitButtonClicked() {
        navigationLiveData.send(
            if (stateLiveData.value?.isConversationOver == true) {
                AiDialogsScreenNavigationCommand.Close
            } else {
                AiDialogsScreenNavigationCommand.AbortRequest
            }
        )
    }

    fun finishConversation() {
        navigationLiveData.send(AiDialogsScreenNavigationCommand.Close)
    }

    fun handleMessageResponse(response: AiDialogMessageResponse) {
        // A message with the same id is replaced, which keeps a polled message from appearing
        // twice.
        val messages = stateLiveData.value?.messages?.toMutableList() ?: mutableListOf()
        val messageToUpdate = messages.find { message ->
            message.id == response.messageId
        }
        messageToUpdate?.let { messages.remove(it) }

        val message = Message(
            id = response.messageId,
            source = response.source,
            topText = response.highlightedText ?: response.text,
            shouldHighlightTopText = !(response.isTextCorrect ?: true),
            bottomText = response.translation,
            isExpanded = (messageToUpdate?.isExpanded ?: false),
            url = response.speech,
            userInputText = response.text,
            correctAnswer = response.correctedText,
            correction = response.correctionError
        )

        val isFromAi = response.source == "ai"
        val allMessages = messages.plus(message)

        // When the response has no tasks, the previous counts are kept, falling back to 0. The
        // dialog ends when the conversation is over or the message limit is reached
        // (MultiCaseCallback case 1).
        val isOver = response.isConversationOver || 60 <= allMessages.size - 1
        stateLiveData.value = stateLiveData.value?.let { state ->
            state.copy(
                tasksTotalCount = response.tasks?.size ?: state.tasksTotalCount,
                tasksCompletedCount = response.tasks?.count { it.finishedAt != null } ?: state.tasksCompletedCount,
                tipState = if (isFromAi) TipAvailable else null,
                messages = allMessages,
                outcomeMessage = null,
                isWaitingForAiMessage = !isFromAi || !response.aiRequestsAreFinished,
                loadingErrorMessageId = null,
                isConversationOver = state.isConversationOver || isOver
            )
        }
        if (isOver && stateLiveData.value?.isConversationOver == true) {
            // The dialog's hint count is logged (ActionDispatcher kind 3), then the dialog is stored
            // as done.
            ActionDispatcher(errorReporter, 3, {
                disposables.add(
                    (repository.analyticsTracker.completeDialog(stateLiveData.value!!.scenario) as Completable)
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, Throwable::printStackTrace)
                )
            }).invoke(stateLiveData.value!!.hintsCount)
        }

        // The user may type again once the tutor's answer is complete.
        inputStateLiveData.value = inputStateLiveData.value?.copy(
            isUserInputEnabled = isFromAi && response.aiRequestsAreFinished && !isOver
        )

        if (response.aiRequestsAreFinished) {
            aiRequestRetryCount = 0
        }

        // Poll the message again while the AI requests for it are still running
        if (!response.aiRequestsAreFinished && aiRequestRetryCount < 25) {
            aiRequestRetryCount++
            disposables.add(
                Completable.timer(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { SwitchFunction0(this, 2, response).invoke() }
            )
        }

        response.nextMessageId?.let {
            showNextMessage(it)
        }

        if (!response.speech.isNullOrBlank()) {
            playMessageAudio(response.messageId)
        }
        // State is saved after every response, including ones that trigger further polling.
        saveState()
    }

    fun sendUserMessage(text: String) {
        // Every sent message uses the fixed id "outcome", so only one pending user message can be
        // told apart at a time.
        val newMessage = Message(
            id = "outcome",
            source = "user",
            topText = text,
            userInputText = text,
        )

        stateLiveData.value = stateLiveData.value?.copy(
            tipState = null,
            outcomeMessage = newMessage,
            isSendTextMessageError = false,
            isSendVoiceMessageError = false,
            isWaitingForAiMessage = ColorAnimator.isNetworkAvailable(featureFlags.context)
        )

        inputStateLiveData.value = inputStateLiveData.value?.copy(isUserInputEnabled = false)

        disposables.add(
            repository.sendTextMessage(conversationId(), text)
                .subscribeOnMain(
                    action = { response -> handleMessageResponse(response) },
                    onError = { error ->
                        // After a send failure the state flag is raised and CantSendMessage is
                        // reported before the input is enabled again (case 6).
                        stateLiveData.value = stateLiveData.value?.copy(tipState = null, isSendTextMessageError = true, isWaitingForAiMessage = false)
                        AiPaywallTracker.reportFailure(errorReporter, conversationId(), HelpAction.AiAnswer, AiAnswerError.CantSendMessage, error)
                        inputStateLiveData.value = inputStateLiveData.value?.copy(isUserInputEnabled = true)
                    }
                )
        )
    }

    override fun onCleared() {
        speechPlayer.release()
        recorder.release()
        super.onCleared()
    }

    private fun <T : Any> Single<T>.subscribeOnMain(action: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(action, onError)
}

/** What the dialog screen opens or shows next (AiDialogTrainingFragment.onNavigationEvent). */
sealed class AiDialogsScreenNavigationCommand {
    object ShowRecordPermission : AiDialogsScreenNavigationCommand()
    data class ShowTasks(val conversationId: Long) : AiDialogsScreenNavigationCommand()
    /** The answer dialog of a user's message (SwitchFunction0 case 3). */
    data class ShowAnswerDialog(val correctAnswer: String?, val correction: String?) : AiDialogsScreenNavigationCommand()
    object Error : AiDialogsScreenNavigationCommand()
    object AbortRequest : AiDialogsScreenNavigationCommand()
    object Back : AiDialogsScreenNavigationCommand()
    object Close : AiDialogsScreenNavigationCommand()
}
