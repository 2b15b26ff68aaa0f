/*
 * Drives the loading screen of one AI dialog through one-shot actions. Construction reads the
 * dialog id from the saved state and starts load at once. load either asks for a retry or runs
 * loadScenario on the io scheduler and reports the result on the main thread. close cancels a
 * request in flight before leaving.
 */
package app.core

import androidx.lifecycle.SavedStateHandle
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragmentArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Fetches the scenario of the dialog the loading screen was opened for (its "id" argument) and
 * stores it; then the dialog opens by its conversation id. Offline it offers a retry, a failed
 * request shows the error.
 */
class AiDialogsLoadingViewModel(
    val repository: PaywallExperimentManager,
    val network: NetworkMonitor,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val id = AiDialogsLoadingFragmentArgs.fromSavedStateHandle(savedStateHandle).id

    /** What the screen does next, each sent once. */
    val navigationEvent = EventChannel<LoadingAction>()

    /**
     * navigationEvent is declared above this block, so it already exists when load sends through
     * it during construction.
     */
    init {
        load()
    }

    fun load() {
        // When offline, no request is made; load is public, so the screen can call it again.
        if (!network.isConnected()) {
            navigationEvent.send(LoadingAction.Retry)
            return
        }
        // Each call adds one more subscription to disposables; the conversation id that
        // loadScenario emits becomes Open.
        disposables.add(
            repository.loadScenario(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ conversationId -> navigationEvent.send(LoadingAction.Open(conversationId)) }, {
                    it.printStackTrace()
                    navigationEvent.send(LoadingAction.Error)
                })
        )
    }

    /** The close button and back leave the loading screen (AiDialogsLoadingCallback: onCancel). */
    fun close() {
        // Clearing first disposes a pending loadScenario, so an Open or Error cannot follow Close.
        disposables.clear()
        navigationEvent.send(LoadingAction.Close)
    }
}

/** What the loading screen does next (AiDialogsLoadingFragment.onNavigationEvent). */
sealed class LoadingAction {
    data class Open(val id: Long) : LoadingAction()
    object Retry : LoadingAction()
    object Error : LoadingAction()
    object Close : LoadingAction()
}
