/*
 * Decides how the AI dialog feature is gated for the current user and wraps the server calls that
 * run an AI dialog. A supported native language gates everything, since isInExperiment requires
 * it. getPaywallMode then combines language support with premium status and the experiment check
 * to pick Lock, Pulse or None. Premium and upsale answers read the billing repository's access
 * state on every call instead of caching it.
 */
package app.core

import com.daldano.billing.data.AppAccessState
import com.daldano.data.server.AiDialogMessageResponse
import com.daldano.data.server.AiDialogSttResponse
import com.daldano.data.server.AiDialogTipResponse
import com.daldano.data.server.RemoteDataSource
import io.reactivex.rxjava3.core.Single
import java.io.File
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PaywallExperimentManager(
    val analyticsTracker: ScenarioStore,
    private val localeProvider: WordRepository,
    private val apiClient: RemoteDataSource,
    private val amplitudeHelper: SettingsStore,
    private val appSettings: LanguageLevelPrefs,
    private val userProfileStore: VocabularyRepository,
    private val scenarioPreferences: PreferenceStore,
    private val billingRepository: AppAccessRepository,
    private val remoteConfig: OffersStore,
    private val analyticsSender: UpdateSpeakingUseCase,
    appComponent: AppComponent2,
) {
    /**
     * Holds the access-state subscription created in init.
     */
    private val disposeBag = CompositeDisposable()
    private val userLanguageLanguagePref = appComponent.nativeLanguagePref()
    private val userLanguage by userLanguageLanguagePref

    private val startAppVersionLanguagePref = BooleanPref(appComponent.preferences, "startAppVersion", "")
    private val startAppVersion by startAppVersionLanguagePref

    // The "ab" preference holds the group's name, in "preferences-secondary" where AbGroupStore keeps it; no stored group reads as null.
    private val abGroupPrefs = appComponent.contextStore.context.getSharedPreferences("preferences-secondary", 0)
    /**
     * This is a getter, so the preference is read again on every access; a stored name that
     * matches no AbGroup entry also gives null.
     */
    private val abGroup get() = AbGroup.entries.firstOrNull { it.name == abGroupPrefs.getString("ab", null) }

    init {
        disposeBag.add(billingRepository.accessStateHolder.subscribe(::paywallEligibilityActions))
    }

    private fun paywallEligibilityActions(entitlementState: AppAccessState) {}

    fun isPremiumUser(): Boolean {
        // A checked billing repository counts as premium before any access state is looked at, and
        // isUpsaleEligible returns false in the same case.
        if (billingRepository.isChecked) return true
        else {
            if (isInExperiment()) {
                return (billingRepository.getAccessState()?.hasAiDialogUpsalePurchase()
                    ?: false) || (billingRepository.getAccessState() is AppAccessState.PaidAccess)
            } else {
                // Outside the experiment only expiry removes premium: a null access state passes,
                // because null is not Expired.
                return (billingRepository.getAccessState() !is AppAccessState.Expired)
            }
        }
    }

    fun getPaywallMode(): ScreenLockType {
        // Lock is tested first. Because isInExperiment already requires a supported language, Lock
        // needs a non-premium user in the experiment, and Pulse needs a premium user with
        // pulseEnabled set.
        return when {
            isSupportedLanguage() && !isPremiumUser() && isInExperiment() -> {
                ScreenLockType.Lock
            }

            isSupportedLanguage() && isPremiumUser() && scenarioPreferences.pulseEnabled -> {
                ScreenLockType.Pulse
            }

            else -> ScreenLockType.None
        }
    }

    fun isSupportedLanguage(): Boolean {
        // Matching is exact string equality, so a user language of es or zh-CN is not supported
        // while zh and zh-TW are; a null language never matches.
        return listOf(
            "ar",  // Arabic
            "cs",  // Czech
            "de",  // German
            "es-US",  // Spanish (United States)
            "fr",  // French
            "ja",  // Japanese
            "in",  // Indonesian
            "it",  // Italian
            "iw",  // Hebrew
            "ko",  // Korean
            "pl",  // Polish
            "pt",  // Portuguese
            "ru",  // Russian
            "th",  // Thai
            "tr",  // Turkish
            "uk",  // Ukrainian
            "vi",  // Vietnamese
            "zh",
            "zh-TW",
        ).let { supportedLanguages ->
            return FeatureFlags.isFeatureEnabled() && userLanguage in supportedLanguages
        }
    }

    /** AI dialogs (their menu item, worker and lock) exist only for the supported languages. */
    fun isAiDialogsEnabled(): Boolean = isSupportedLanguage()

    fun isInExperiment(): Boolean {
        // The 1.8.12 start version only takes part for users of AB group B
        return if (isSupportedLanguage()) {
            (FeatureFlags.le(startAppVersion, "1.8.15")) ||
                    (FeatureFlags.le(startAppVersion, "1.8.12") && abGroup == AbGroup.GroupB)
        } else {
            // Unsupported languages are never in the experiment, so for them getPaywallMode cannot
            // return Lock and isUpsaleEligible returns false.
            false
        }
    }

    fun isUpsaleEligible(): Boolean {
        if (billingRepository.isChecked) return false
        else if (isInExperiment()) {
            // This is the exact negation of isPremiumUser's experiment branch, so inside the
            // experiment a user is offered the upsale precisely when not premium.
            return !(billingRepository.getAccessState()?.hasAiDialogUpsalePurchase()
                ?: false) && (billingRepository.getAccessState() !is AppAccessState.PaidAccess)
        }
        return false
    }

    /**
     * This label is the first argument of every server call below.
     */
    fun amplitudeLabel(): String = "Ampl ${amplitudeHelper.userId}"

    /**
     * The AI tutor's scenario for dialog [id], fetched for the user's native language and level and
     * stored (AiDialogScenarioMapper); it gives the new conversation's id.
     */
    fun loadScenario(id: String): Single<Long> {
        // Ordinal plus one, so the first level is sent as 1.
        val level = appSettings.brightLevel2.ordinal + 1
        // The result waits for the mapper's Single, ignores its value and emits the scenario
        // response's id; a missing native language is sent as an empty string.
        return apiClient.getAiDialogScenario(amplitudeLabel(), id, userLanguage ?: "", level, emptyList())
            .flatMap { response -> (AiDialogScenarioMapper(this).apply(response) as Single<*>).map { response.id } }
    }

    fun startConversation(conversationId: Long): Single<AiDialogMessageResponse> =
        apiClient.createAiDialogConversation(amplitudeLabel(), conversationId)

    fun sendTextMessage(conversationId: Long, text: String): Single<AiDialogMessageResponse> =
        apiClient.sendAiDialogMessage(amplitudeLabel(), conversationId, text)

    fun loadMessage(conversationId: Long, messageId: String): Single<AiDialogMessageResponse> =
        apiClient.getAiDialogMessage(amplitudeLabel(), messageId)

    fun loadTip(conversationId: Long): Single<AiDialogTipResponse> =
        apiClient.getAiDialogTip(amplitudeLabel(), conversationId)

    fun sendFileToStt(conversationId: Long, file: File): Single<AiDialogSttResponse> =
        apiClient.sendFileToAiDialogStt(amplitudeLabel(), conversationId, file)
}
