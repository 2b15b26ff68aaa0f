package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * The AI dialogs tab: the categories and dialogs stored in bright-db (UpdateAiDialogWorker), shown
 * locked while the paywall mode is Lock; a tapped dialog opens the loading screen for a premium
 * user and a paywall otherwise, as does the upsale banner a locked user sees (ActionInvoker2 kind
 * 23).
 */
class AiDialogsViewModel(
    val scenarioStore: ScenarioStore,
    val paywallExperimentManager: PaywallExperimentManager,
    context: android.content.Context,
    val analytics: EventLogger,
) : BaseViewModel() {

    val mutableState = MutableLiveData<AiDialogsState>()
    val state: LiveData<AiDialogsState> = mutableState

    /** The next screen a tapped dialog leads to, sent once. */
    val events = EventChannel<PaywallAction>()

    init {
        // Clears cached AI dialog files on every creation of this view model.
        File(context.filesDir.absolutePath + "/brightfiles/ai_dialogs").deleteRecursively()
    }

    fun onCategoryClick(key: String) {
        loadDialogs(key)
    }

    /**
     * Recommend lists the dialogs of every category; any other key the dialogs of that category,
     * in their order. Without a key the chosen category is read again.
     */
    fun loadDialogs(selectedKey: String = mutableState.value?.selectedKey ?: RECOMMEND) {
        val categories = scenarioStore.observeCategories()
        val items = categories.flatMap { stored ->
            val keys = if (selectedKey == RECOMMEND) stored.map { it.id } else listOf(selectedKey)
            Single.concat(keys.map { scenarioStore.observeByType(it) as Single<List<AiDialogTopicModel>> }).toList()
                .map { lists -> lists.flatten() }
        }
        disposables.add(
            // "Recommend" goes first, ahead of the stored categories.
            Single.zip(categories.map(TypedDispatcher.RECOMMEND), items) { all, dialogs ->
                @Suppress("UNCHECKED_CAST")
                AiDialogsState(all as List<AiDialogCategoryModel>, selectedKey, dialogs,
                    paywallExperimentManager.getPaywallMode() == ScreenLockType.Lock)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableState.value = it }, Throwable::printStackTrace)
        )
    }

    fun onDialogClick(id: String) {
        openPaywall(id, mutableState.value?.selectedKey ?: RECOMMEND, AiDialogsPaywallContext.AiDialogs)
    }

    /**
     * Where a dialog of [category] (or, with no [id], the banner) leads: a premium user goes
     * straight to the dialog. Otherwise, inside the paywall experiment the AI dialogs paywall sells
     * the upsale; outside it the main paywall opens; both are told [paywallContext].
     */
    fun openPaywall(id: String?, category: String, paywallContext: AiDialogsPaywallContext) {
        events.send(
            when {
                paywallExperimentManager.isPremiumUser() && id != null -> PaywallAction.OpenDialog(id)
                paywallExperimentManager.isUpsaleEligible() -> PaywallAction.OpenUpsale(paywallContext, id)
                else -> PaywallAction.OpenPaywall(paywallContext, id)
            }
        )
    }

    companion object {
        const val RECOMMEND = "Recommend"
    }
}

/** What the AI dialogs tab shows: the categories (Recommend first), the chosen one and its dialogs. */
data class AiDialogsState(
    val categories: List<AiDialogCategoryModel>,
    val selectedKey: String,
    val items: List<AiDialogTopicModel>,
    val isLocked: Boolean,
)

/** Where a tapped dialog leads (AiDialogsFragment.onNavigationEvent). */
sealed class PaywallAction {
    data class OpenTrialPaywall(val paywallContext: AiDialogsPaywallContext, val id: String?) : PaywallAction()
    data class OpenPaywall(val paywallContext: AiDialogsPaywallContext, val id: String?) : PaywallAction()
    data class OpenDialog(val id: String) : PaywallAction()
    data class OpenUpsale(val paywallContext: AiDialogsPaywallContext, val id: String?) : PaywallAction()
}
