package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.daldano.data.server.AiDialogMessageResponse
import io.reactivex.Completable
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Keeps the conversation and input state in LiveData and mirrors both into SavedStateHandle as
 * JSON so they survive process death.
 */
class AiDialogViewModel(
    val repository: PaywallExperimentManager,
    val speechPlayer: EventTracker,
    val featureFlags: FeatureFlagsHolder,
    val recorder: NotificationPermissionChecker,
    val analytics: NotificationSwitchState,
    val config: AiDialogConfig,
    val savedStateHandle: SavedStateHandle,
    val errorReporter: AiDialogErrorHandler,
    appComponent: AppComponent2
) : BaseViewModel() {

    var audioFile: File? = null
    var aiRequestRetryCount = 0

    val stateLiveData = MutableLiveData<AiDialogTrainingState>()
    val navigationLiveData = SingleLiveEvent<AiDialogsScreenNavigationCommand>()
    val inputStateLiveData = MutableLiveData<AiDialogViewState>()

    var isShouldShowRecordPermissionDialog: Boolean by appComponent.recordPermissionDialogPreference()

    val trainingState: MutableLiveData<AiDialogTrainingState> = stateLiveData
    val inputState: MutableLiveData<AiDialogViewState> = inputStateLiveData
    val navigationCommands: SingleLiveEvent<AiDialogsScreenNavigationCommand> = navigationLiveData

    init {
        // The restore path reads saved JSON and never calls startAiDialog, so a restored
        // conversation is not observed from the DAO.
        if (restoreState() == null) {
            // A missing conversationId argument falls back to 0L.
            val conversationId: Long = savedStateHandle.get<Long>("conversationId") ?: 0L
            val aiDialogDao = repository.aiDialogDao
            aiDialogDao.startAiDialog(conversationId)
                .andThen(aiDialogDao.observeAiDialog(conversationId))
                .subscribeOnMain(
                    action = { conversationState ->
                        stateLiveData.value = conversationState
                    },
                    onError = {
                        it.printStackTrace()
                    }
                )
        } else {
            // restoreState runs a second time here and decodes the JSON again; one of the pair may
            // still be null and is then assigned as null.
            restoreState()?.let { (conversationState, viewState) ->
                trainingState.value = conversationState
                inputState.value = viewState
            }
        }
    }

    override fun reset() {
        speechPlayer.stop()
        stateLiveData.value = stateLiveData.value?.copy(
            playingMessageId = null,
            playingSpeechUrl = null,
            speechError = null
        )
    }

    fun restoreState(): Pair<AiDialogTrainingState?, AiDialogViewState?>? {
        // ignoreUnknownKeys lets JSON saved with extra fields still decode, but a malformed string
        // still throws inside init.
        val json = Json { ignoreUnknownKeys = true }
        val trainingState = savedStateHandle.get<String>("state")?.let { serialized ->
            json.decodeFromString(AiDialogTrainingState.serializer(), serialized)
        }
        val viewState = savedStateHandle.get<String>("input_state")?.let { serialized ->
            json.decodeFromString(AiDialogViewState.serializer(), serialized)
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
            savedStateHandle["input_state"] = json.encodeToString(AiDialogViewState.serializer(), viewState)
        }
    }

    fun startConversation() {
        val isOnline = ColorAnimator.isNetworkAvailable(featureFlags.context)

        if (isOnline) {
            stateLiveData.value = stateLiveData.value?.copy(
                fetchLoading = true,
                messageToSend = null
            )
            disposables.add(
                repository.startConversation(conversationId())
                    .subscribeOnMain(
                        action = { response ->
                            handleMessageResponse(response)
                        },
                        onError = {
                            stateLiveData.value = stateLiveData.value?.copy(fetchLoading = false)
                        }
                    )
            )

            return
        }

        // Offline, "conversation_start_message" is kept as messageToSend, so a retry through
        // showNextMessage routes back to startConversation.
        stateLiveData.value = stateLiveData.value?.copy(
            fetchLoading = false,
            messageToSend = "conversation_start_message"
        )

        errorReporter.reportError(
            conversationId(),
            AiDialogStage.AiAnswer,
            AiDialogErrorType.NetworkError,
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
                action = { message ->
                    handleMessageResponse(message)
                },
                onError = {
                    stateLiveData.value = stateLiveData.value?.copy(
                        fetchLoading = false,
                        messageToSend = nextMessageId
                    )
                }
            )
        )
    }

    fun loadTip() {
        stateLiveData.value = stateLiveData.value?.copy(
            tipState = TipLoading
        )

        // This subscription is not added to disposables, so onCleared does not cancel it; the same
        // holds for playMessageAudio and sendAudioFile.
        repository.loadTip(conversationId())
            .subscribeOnMain(
                action = { response ->
                    handleMessageResponse(response)
                },
                onError = {
                    stateLiveData.value = stateLiveData.value?.copy(tipState = null)
                }
            )
    }

    fun playMessageAudio(
        messageId: String,
    ) {
        speechPlayer.stop()

        // A message with no speech, or an unknown id, returns early, but only after the current
        // playback is stopped.
        val speech = stateLiveData.value?.messages?.firstOrNull { message ->
            (message.id == messageId)
        }?.speech ?: return

        EventTracker.loadSpeech(speech)
            .flatMap { speechAudio -> speechPlayer.play(speechAudio) }
            .map { }
            .flatMapCompletable {
                // postValue makes the playing flag wait for a main-thread dispatch, and it is set
                // only after play emits, not when playback starts.
                Completable.fromAction {
                    stateLiveData.postValue(
                        stateLiveData.value?.copy(
                            playingMessageId = messageId,
                            playingSpeechUrl = speech
                        )
                    )
                }
            }
            .subscribeOnMain(
                action = {
                    stateLiveData.value = stateLiveData.value?.copy(
                        playingMessageId = null,
                        playingSpeechUrl = null
                    )
                },
                onError = {
                    it.printStackTrace()
                }
            )
    }

    fun showNextMessage(nextMessageId: String) {
        val isOnline = ColorAnimator.isNetworkAvailable(featureFlags.context)

        if (isOnline) {
            stateLiveData.value = stateLiveData.value?.copy(
                fetchLoading = true,
                messageToSend = null
            )
            inputStateLiveData.value = inputStateLiveData.value?.copy(
                loadingRecord = false
            )

            // A null state means nothing is requested, yet fetchLoading has already been set to
            // true.
            val actor = stateLiveData.value
            if (actor != null) {
                val conversationId = actor.conversationId
                // This sentinel id marks a start that failed offline, not a real message id.
                if (nextMessageId == "conversation_start_message") {
                    startConversation()
                } else {
                    loadMessage(conversationId, nextMessageId)
                }
            }

            return
        }

        stateLiveData.value = stateLiveData.value?.copy(
            fetchLoading = false,
            messageToSend = nextMessageId
        )
    }

    fun sendAudioFile(audioFile: File) {
        val isOnline = ColorAnimator.isNetworkAvailable(featureFlags.context)
        // This holds the LiveData itself, not a snapshot, so every copy reads the latest value.
        val currentViewState = inputStateLiveData

        if (isOnline) {
            stateLiveData.value = stateLiveData.value?.copy(
                isShowTextMessage = false
            )

            currentViewState.value = currentViewState.value?.copy(
                audioState = AudioSending
            )

            repository.sendFileToStt(conversationId(), audioFile)
                .subscribeOnMain(
                    action = { response ->
                        handleMessageResponse(response)
                    },
                    onError = {
                        currentViewState.value = currentViewState.value?.copy(audioState = AudioSendFailed)
                    }
                )

            return
        }

        stateLiveData.value = stateLiveData.value?.copy(
            tipState = null,
            isShowTextMessage = true
        )

        currentViewState.value = currentViewState.value?.copy(
            audioState = AudioSendFailed
        )

        errorReporter.reportError(
            conversationId(),
            AiDialogStage.AiAnswer,
            AiDialogErrorType.NetworkError,
            null
        )
    }

    fun handleRecordState() {
        val isRecordPermissionAlreadyGranted = stateLiveData.value?.isRecordPermissionAlreadyGranted ?: false

        if (isRecordPermissionAlreadyGranted) {
            navigationLiveData.value = AiDialogsScreenNavigationCommand.ShowRecorder
        } else {
            navigationLiveData.value = AiDialogsScreenNavigationCommand.ShowRecordPermission
        }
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
            text = response.highlightedText ?: response.text,
            isTextIncorrect = !(response.isTextCorrect ?: true),
            translation = response.translation,
            isShowTranslation = (messageToUpdate?.isShowTranslation ?: false),
            speech = response.speech,
            raw = response.text,
            correctedText = response.correctedText,
            correctionError = response.correctionError
        )

        val isFromAi = response.source == "ai"

        // When the response has no tasks, the previous counts are kept, falling back to 0.
        stateLiveData.value = stateLiveData.value?.copy(
            messagesCount = response.tasks?.size
                ?: stateLiveData.value?.messagesCount
                ?: 0,
            completedExercisesCount = response.tasks?.count {
                it.finishedAt != null
            }
                ?: stateLiveData.value?.completedExercisesCount
                ?: 0,
            tipState = if (isFromAi) TipAvailable else null,
            messages = messages.plus(message),
            sentMessage = null,
            fetchLoading = false,
            messageToSend = null
        )

        inputStateLiveData.value = inputStateLiveData.value?.copy(
            loadingRecord = response.source == "ai" && response.aiRequestsAreFinished
        )

        if (response.source == "ai") {
            val conversationId = conversationId()
            val replicaText = response.text
            val previousMessage = stateLiveData.value?.messages
                ?.filter { it.source == "user" }
                ?.lastOrNull()
                ?.raw
            val isExerciseSubmitted = inputStateLiveData.value?.isExerciseSubmitted ?: false
            // onSuccess captures the messages list from above, so replies added after this point
            // are dropped when the evaluation arrives; the evaluated message goes before the AI
            // reply.
            val onSuccess = { evaluatedMessage: Message ->
                stateLiveData.value = stateLiveData.value?.copy(
                    messages = messages.plus(evaluatedMessage).plus(message)
                )
                saveState()
            }

            errorReporter.checkUserAnswer(
                conversationId,
                previousMessage,
                isExerciseSubmitted,
                replicaText,
                onSuccess
            )
        }

        // Poll the message again while the AI requests for it are still running
        if (!response.aiRequestsAreFinished && aiRequestRetryCount < 25) {
            aiRequestRetryCount++
            runDelayed(1000L) {
                loadMessage(conversationId(), response.messageId)
            }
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
            text = text,
            isTextIncorrect = false,
            translation = null,
            isShowTranslation = false,
            speech = null,
            raw = text,
            correctedText = null,
            correctionError = null
        )

        stateLiveData.value = stateLiveData.value?.copy(
            tipState = null,
            sentMessage = newMessage,
            enableButtons = ColorAnimator.isNetworkAvailable(featureFlags.context).not(),
            isShowTextMessage = false,
            fetchLoading = ColorAnimator.isNetworkAvailable(featureFlags.context),
            attemptCount = 0
        )

        inputStateLiveData.value = inputStateLiveData.value?.copy(
            loadingRecord = false
        )

        disposables.add(
            repository.sendTextMessage(conversationId(), text)
                .subscribeOnMain(
                    action = { response ->
                        handleMessageResponse(response)
                    },
                    onError = {
                        stateLiveData.value = stateLiveData.value?.copy(fetchLoading = false)
                    }
                )
        )
    }

    override fun onCleared() {
        speechPlayer.stop()
        recorder.release()
        super.onCleared()
    }
}
