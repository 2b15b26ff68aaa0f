/*
 * The paywall's destinations as a sealed hierarchy. It has three data-free singleton objects and
 * ToThankYou, which carries the paywall context, the chosen dialog and topic, and where the flow
 * started.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext

/** Where the AI dialogs paywall leads (AiDialogsPaywallActionHandler.ChangingProcessor). */
sealed class AiDialogsPaywallEffect {
    object ToTrainingFragment : AiDialogsPaywallEffect()

    object PopBack : AiDialogsPaywallEffect()

    /**
     * A plain class, not a data class, so two instances with equal values are not equal;
     * aiDialogId and placeStartedFrom may be null.
     */
    class ToThankYou(
        val paywallContext: AiDialogsPaywallContext,
        val aiDialogId: String?,
        val selectedTopicId: Long,
        val placeStartedFrom: TrainingTaskPlace?,
    ) : AiDialogsPaywallEffect()

    object ToVocabularyTest : AiDialogsPaywallEffect()
}
